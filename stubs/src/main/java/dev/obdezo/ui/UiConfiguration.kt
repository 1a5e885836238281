// Stand-in for the framework's UI configuration (the framework is not served by any registry).
package dev.obdezo.ui

/** The host's UI settings handed to a composition. */
class UiConfiguration
