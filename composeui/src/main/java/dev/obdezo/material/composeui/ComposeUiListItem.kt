/*
 * Holds one list row's content in Compose snapshot state and renders it through the `value`
 * lambda. The setter methods write that state, and `value` reads it during composition, so a
 * setter called after the row is shown recomposes it. No call order is needed, because every field
 * starts empty or null.
 */
package dev.obdezo.material.composeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.ListItem

/**
 * Compose UI list row: a headline plus optional supporting/overline text, leading/trailing icons
 * (by glyph name via [iconOrPlaceholder]), and an `onClick` that makes the row clickable.
 * Empty strings leave the corresponding slot out.
 */
class ComposeUiListItem : ListItem<@Composable (Modifier) -> Unit> {
    /**
     * Unlike the optional slots, an empty headline still renders, as an empty `Text`.
     */
    private var headline: String by mutableStateOf("")
    private var supporting: String by mutableStateOf("")
    private var overline: String by mutableStateOf("")
    private var leadingIcon: String by mutableStateOf("")
    private var trailingIcon: String by mutableStateOf("")
    /**
     * While this is null, the row gets no `clickable` modifier and so takes no clicks.
     */
    private var onClick: (() -> Unit)? by mutableStateOf(null)

    override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

    /**
     * `onClick` is copied into a local because a delegated property cannot be smart-cast to
     * non-null. Each optional slot becomes null when its string is empty, so `supporting = ""`
     * passes null, while `"Details"` passes `{ Text("Details") }`.
     */
    override val value: @Composable (Modifier) -> Unit = { m ->
        val click = onClick
        androidx.compose.material3.ListItem(
            headlineContent = { Text(headline) },
            modifier = (if (click == null) m else m.clickable { click() }).fillMaxWidth(),
            supportingContent = supporting.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
            overlineContent = overline.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
            leadingContent = leadingIcon.takeIf { it.isNotEmpty() }?.let { glyph ->
                { Icon(imageVector = iconOrPlaceholder(glyph), contentDescription = glyph) }
            },
            trailingContent = trailingIcon.takeIf { it.isNotEmpty() }?.let { glyph ->
                { Icon(imageVector = iconOrPlaceholder(glyph), contentDescription = glyph) }
            },
        )
    }

    override fun headline(headline: String) {
        this.headline = headline
    }

    override fun supporting(supporting: String) {
        this.supporting = supporting
    }

    override fun overline(overline: String) {
        this.overline = overline
    }

    override fun leadingIcon(leadingIcon: String) {
        this.leadingIcon = leadingIcon
    }

    override fun trailingIcon(trailingIcon: String) {
        this.trailingIcon = trailingIcon
    }

    /**
     * Passing null removes the click handling at the next recomposition.
     */
    override fun onClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }
}
