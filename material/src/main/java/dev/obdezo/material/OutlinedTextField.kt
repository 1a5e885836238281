package dev.obdezo.material

import dev.obdezo.schema.Property
import dev.obdezo.schema.Widget

/**
 * An outlined text field: the current [text], [placeholder], an [onValueChange] callback,
 * plus a [label], a [leadingText] string, a [keyboardType] code, [singleLine]/[maxLines]
 * layout bounds, error state ([isError] + [supportingText]), and outline styling
 * ([borderArgb], [cornerRadiusDp]).
 */
@Widget(tag = 23)
data class OutlinedTextField(
    @Property(tag = 1)
    val text: String,

    @Property(tag = 2)
    val placeholder: String = "",

    @Property(tag = 3)
    val onValueChange: ((String) -> Unit)? = null,

    @Property(tag = 4)
    val label: String = "",

    @Property(tag = 5)
    val leadingText: String = "",

    @Property(tag = 6)
    val keyboardType: Int = 0,

    @Property(tag = 7)
    val singleLine: Boolean = true,

    @Property(tag = 8)
    val maxLines: Int = 1,

    @Property(tag = 9)
    val isError: Boolean = false,

    @Property(tag = 10)
    val supportingText: String = "",

    @Property(tag = 11)
    val borderArgb: Int = 0,

    @Property(tag = 12)
    val cornerRadiusDp: Int = 0,
)
