// Stand-in for the framework's lazy-layout schema marker (the framework is not served by any registry).
package dev.obdezo.lazylayout

/** The lazy-layout schema (LazyList, RefreshableLazyList) that material depends on. */
interface RedwoodLazyLayout
