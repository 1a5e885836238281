// Stand-in for the framework's saved state of a test composition (the framework is not served by any registry).
package dev.obdezo.testing

/** State saved by an earlier test composition, to restore in a new one. */
class TestSavedState
