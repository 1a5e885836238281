// Stand-in for the framework's layout schema marker (the framework is not served by any registry).
package dev.obdezo.layout

/** The layout schema (Box, Column, Row, Spacer) that material depends on. */
interface RedwoodLayout
