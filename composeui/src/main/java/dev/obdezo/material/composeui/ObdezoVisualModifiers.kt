/*
 * Translates an obdezo modifier chain into a Compose Modifier by walking its ops twice. The first
 * pass picks a single corner radius and builds one rounded shape that the later shadow,
 * background, gradient and border ops all draw with. The second pass folds the ops, in chain
 * order, onto the receiver, so each op wraps the result of the ones before it. Selection tags also
 * feed node bounds into SelectionRegistry whenever layout positions the node.
 */
package dev.obdezo.material.composeui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import dev.obdezo.Modifier as ObdezoModifier
import dev.obdezo.material.modifier.Alpha
import dev.obdezo.material.modifier.AnimateContentSize
import dev.obdezo.material.modifier.AspectRatio
import dev.obdezo.material.modifier.Background
import dev.obdezo.material.modifier.Blur
import dev.obdezo.material.modifier.Border
import dev.obdezo.material.modifier.CornerRadius
import dev.obdezo.material.modifier.CornerRadiusEach
import dev.obdezo.material.modifier.FillMaxHeight
import dev.obdezo.material.modifier.FillMaxSize
import dev.obdezo.material.modifier.FillWidth
import dev.obdezo.material.modifier.GradientBackground
import dev.obdezo.material.modifier.Offset
import dev.obdezo.material.modifier.Padding
import dev.obdezo.material.modifier.PaddingEach
import dev.obdezo.material.modifier.Rotate
import dev.obdezo.material.modifier.Scale
import dev.obdezo.material.modifier.SelectionTag
import dev.obdezo.material.modifier.Shadow
import dev.obdezo.material.modifier.Size

/**
 * Apply a dev.obdezo.Modifier chain to a Compose Modifier. Ops without a visual
 * mapping here are skipped.
 */
fun Modifier.applyObdezoVisuals(obdezo: ObdezoModifier): Modifier {
    // Resolve the corner radius first (if any) — it shapes the shadow, background + border too.
    var radius = 0
    // If several CornerRadius ops are present, the last one visited wins; with none, the radius
    // stays 0 and the shape has square corners.
    obdezo.forEachUnscoped { if (it is CornerRadius) radius = it.radiusDp }
    // The shape is built before the fold so that a Shadow or Background placed ahead of the
    // CornerRadius in the chain still uses its radius.
    val shape = RoundedCornerShape(radius.dp)

    // Ops are applied in chain order, so reordering them (for example padding before or after a
    // background) changes both layout and drawing.
    var m: Modifier = this
    // Percent-based ops are divided by 100, so Scale(150) becomes 1.5f and Alpha(40) becomes 0.4f.
    // CornerRadiusEach clips with its own per-corner shape only; background and border still use
    // the uniform shape above.
    obdezo.forEachUnscoped { op ->
        m = when (op) {
            is Shadow -> m.shadow(op.elevationDp.dp, shape, clip = false)
            is CornerRadius -> m.clip(shape)
            is Background -> m.background(Color(op.colorArgb), shape)
            is GradientBackground -> m.background(
                Brush.verticalGradient(listOf(Color(op.startArgb), Color(op.endArgb))),
                shape,
            )
            is Border -> m.border(op.widthDp.dp, Color(op.colorArgb), shape)

            is CornerRadiusEach -> m.clip(
                RoundedCornerShape(
                    op.topStartDp.dp,
                    op.topEndDp.dp,
                    op.bottomEndDp.dp,
                    op.bottomStartDp.dp,
                ),
            )
            is Padding -> m.padding(op.allDp.dp)
            is PaddingEach -> m.padding(op.startDp.dp, op.topDp.dp, op.endDp.dp, op.bottomDp.dp)
            is Size -> m.let { mm ->
                var mod = mm
                // A width or height of zero or less leaves that dimension unconstrained, so
                // Size(120, 0) sets only a 120dp width.
                if (op.widthDp > 0) mod = mod.width(op.widthDp.dp)
                if (op.heightDp > 0) mod = mod.height(op.heightDp.dp)
                // The result holds the width and height constraints that passed their checks.
                mod
            }
            is FillWidth -> m.fillMaxWidth()
            is FillMaxHeight -> m.fillMaxHeight()
            is FillMaxSize -> m.fillMaxSize()
            is AspectRatio -> m.aspectRatio(op.ratio)
            is Offset -> m.offset(op.xDp.dp, op.yDp.dp)
            is Rotate -> m.rotate(op.degrees.toFloat())
            is Scale -> m.scale(op.percent / 100f)
            is Blur -> m.blur(op.radiusDp.dp)
            is AnimateContentSize -> m.animateContentSize()
            is Alpha -> m.alpha(op.pct / 100f)

            // Record this node's on-screen bounds for selection AABB mapping.
            is SelectionTag -> m.onGloballyPositioned { coords ->
                SelectionRegistry.report(op.handle, coords.boundsInRoot())
            }

            // Everything else is skipped here.
            else -> m
        }
    }
    // If no op has a mapping, the receiver comes back unchanged.
    return m
}
