/*
 * Declares the ListItem widget schema with text lines, icon strings and a nullable click callback.
 */
package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * Only headline must be passed, because every other property has a default.
 */
@Widget(tag = 62)
data class ListItem(
    @Property(tag = 1) val headline: String,
    @Property(tag = 2) val supporting: String = "",
    @Property(tag = 3) val overline: String = "",
    @Property(tag = 4) val leadingIcon: String = "",
    @Property(tag = 5) val trailingIcon: String = "",
    @Property(tag = 6) val onClick: (() -> Unit)? = null,
)
