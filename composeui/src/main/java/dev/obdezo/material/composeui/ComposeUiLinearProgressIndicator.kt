/*
 * Wraps a Material 3 linear progress bar as a composable taking a Modifier, behind the
 * LinearProgressIndicator contract. Progress is Compose snapshot state, so calling progress()
 * makes value recompose.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import dev.obdezo.material.widget.LinearProgressIndicator

internal class ComposeUiLinearProgressIndicator : LinearProgressIndicator<@Composable (Modifier) -> Unit> {

    // A negative value shows the indeterminate indicator.
    private var progress: Float by mutableStateOf(-1f)

    override val value: @Composable (Modifier) -> Unit = { modifier ->
        if (this.progress < 0f) {
            androidx.compose.material3.LinearProgressIndicator(
                modifier = modifier,
            )
        } else {
            androidx.compose.material3.LinearProgressIndicator(
                progress = remember<() -> Float>(this) { { this.progress } },
                modifier = modifier,
            )
        }
    }

    override var modifier: dev.obdezo.Modifier = dev.obdezo.Modifier

    override fun progress(progress: Float) {
        // For example, -1f shows the indeterminate bar and 0.5f a half-filled one.
        this.progress = progress
    }
}
