// Stand-in for the framework's modifier chain (the framework is not served by any registry).
package dev.obdezo

/** An immutable, ordered chain of modifier elements; the companion is the empty chain. */
interface Modifier {
  val elements: List<Element>

  infix fun then(other: Modifier): Modifier = when {
    other.elements.isEmpty() -> this
    elements.isEmpty() -> other
    else -> Chain(elements + other.elements)
  }

  fun forEachUnscoped(block: (UnscopedElement) -> Unit) {
    for (element in elements) if (element is UnscopedElement) block(element)
  }

  interface Element : Modifier {
    override val elements: List<Element> get() = listOf(this)
  }

  interface UnscopedElement : Element

  companion object : Modifier {
    override val elements: List<Element> get() = emptyList()
    override fun toString() = "Modifier"
  }

  private class Chain(override val elements: List<Element>) : Modifier {
    override fun equals(other: Any?) = other is Chain && other.elements == elements
    override fun hashCode() = elements.hashCode()
    override fun toString() = elements.joinToString(" then ")
  }
}
