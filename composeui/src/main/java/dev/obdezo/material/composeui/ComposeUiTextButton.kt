/*
 * Adapts a platform-neutral text button to a Material 3 Compose button. The setters write Compose
 * snapshot state, and the composable held in value reads that state. A later call to text, enabled
 * or onClick therefore recomposes a button that is already on screen.
 */
package dev.obdezo.material.composeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import dev.obdezo.material.widget.TextButton

/**
 * A [TextButton] backed by Material 3 [androidx.compose.material3.TextButton].
 */
class ComposeUiTextButton : TextButton<@Composable (Modifier) -> Unit> {
    private var text: String by mutableStateOf("")
    private var enabled: Boolean by mutableStateOf(true)
    /**
     * A null handler leaves the button clickable, but a tap then does nothing; only enabled
     * decides whether it responds.
     */
    private var onClick: (() -> Unit)? by mutableStateOf(null)

    override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

    override fun text(text: String) {
        this.text = text
    }

    override fun enabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    /**
     * Built once per instance and read at composition time, so it always shows the latest state.
     */
    override val value: @Composable (Modifier) -> Unit = { m: Modifier ->
        androidx.compose.material3.TextButton(
            onClick = { onClick?.invoke() },
            modifier = m,
            enabled = enabled,
        ) {
            Text(text)
        }
    }
}
