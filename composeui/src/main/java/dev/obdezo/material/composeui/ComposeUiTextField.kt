/*
 * Adapts a platform-neutral single-line text field to a Material 3 Compose text field. The setters
 * write snapshot state. The composable in value keeps its own TextFieldValue, which holds the
 * caret, and syncs it from incoming. A user edit updates that local value first and then reports
 * the plain text through onValueChange, so a caller echoing the text back causes no caret reset.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import dev.obdezo.material.widget.TextField

/**
 * A [TextField] backed by Material 3 [androidx.compose.material3.TextField]. Wraps the value with
 * [TextFieldValue] so that the caret position is preserved across recompositions.
 */
class ComposeUiTextField : TextField<@Composable (Modifier) -> Unit> {
    // The bare "incoming" text.
    internal var incoming: String by mutableStateOf("")
        private set
    private var placeholderState: String by mutableStateOf("")
    /**
     * When null, edits still update the field locally but are reported to nobody.
     */
    private var onValueChange: ((String) -> Unit)? by mutableStateOf(null)

    override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

    override fun text(text: String) {
        incoming = text
    }

    override fun placeholder(placeholder: String) {
        placeholderState = placeholder
    }

    override fun onValueChange(onValueChange: ((String) -> Unit)?) {
        this.onValueChange = onValueChange
    }

    override val value: @Composable (Modifier) -> Unit = { m: Modifier ->
        val state = remember {
            // Starts with the caret after the last character, so "abc" gives selection 3. remember
            // keeps this value across recompositions, so later caller text arrives only through
            // the effect below.
            mutableStateOf(TextFieldValue(text = incoming, selection = TextRange(incoming.length)))
        }
        LaunchedEffect(incoming) {
            // Matching text, such as a caller echoing an edit, keeps the user's caret and
            // selection. Different text replaces the value and moves the caret to its end.
            if (incoming != state.value.text) {
                state.value = TextFieldValue(text = incoming, selection = TextRange(incoming.length))
            }
        }

        androidx.compose.material3.TextField(
            value = state.value,
            onValueChange = {
                state.value = it
                onValueChange?.invoke(it.text)
            },
            modifier = m,
            readOnly = false,
            placeholder = { Text(placeholderState) },
            isError = false,
            singleLine = true,
        )
    }
}
