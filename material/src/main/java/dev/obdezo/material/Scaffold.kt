package dev.obdezo.material

import dev.obdezo.schema.Children
import dev.obdezo.schema.Widget

/** A screen frame: a [topBar] slot above the [content] slot. */
@Widget(tag = 29)
public data class Scaffold(
  @Children(tag = 1) val topBar: () -> Unit,
  @Children(tag = 2) val content: () -> Unit,
)
