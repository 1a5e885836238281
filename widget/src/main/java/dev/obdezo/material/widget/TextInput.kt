package dev.obdezo.material.widget

import dev.obdezo.material.api.TextFieldState
import dev.obdezo.widget.Widget

/**
 * Rich text input with cursor, text selection, and long-press copy support.
 */
interface TextInput<W> : Widget<W> {
    /**
     * State is pushed in whole, and onChange hands back a whole TextFieldState of the same type.
     */
    fun state(state: TextFieldState)

    /**
     * Placeholder shown when text is empty and not focused.
     */
    fun hint(hint: String)

    /**
     * Callback fired when user types, selects, or copies.
     * Null = read-only (no interaction).
     */
    fun onChange(onChange: ((TextFieldState) -> Unit)?)
}
