/*
 * Connects a target's ObdezoMaterialWidgetFactory to modifier handling. An owner exposes its
 * factory as obdezoMaterial, and the companion's apply takes a factory, a native value and one
 * Modifier.UnscopedElement, then forwards to the factory handler of the same name chosen by
 * runtime type. Callers loop over elements themselves with one apply per element, so the order of
 * their calls sets the order in which handlers touch the value.
 */
package dev.obdezo.material.widget

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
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
import dev.obdezo.material.modifier.Reuse
import dev.obdezo.material.modifier.Rotate
import dev.obdezo.material.modifier.Scale
import dev.obdezo.material.modifier.SelectionTag
import dev.obdezo.material.modifier.Shadow
import dev.obdezo.material.modifier.Size
import dev.obdezo.widget.WidgetFactoryOwner

/**
 * Extends WidgetFactoryOwner with the Material factory; apply takes its factory as a parameter, so
 * dispatch does not need an owner instance.
 */
@RedwoodCodegenApi
public interface ObdezoMaterialWidgetFactoryOwner<W : Any> : WidgetFactoryOwner<W> {

  /**
   * The Obdezo-Material widget factory for this target.
   */
  public val obdezoMaterial: ObdezoMaterialWidgetFactory<W>

  /**
   * A companion object lets callers use ObdezoMaterialWidgetFactoryOwner.apply statically, and W
   * is bound per call rather than per owner.
   */
  @RedwoodCodegenApi
  public companion object {
    /**
     * Dispatch a single modifier element onto the matching factory method.
     * Elements of any other type are ignored.
     */
    public fun <W : Any> apply(
      factory: ObdezoMaterialWidgetFactory<W>,
      value: W,
      element: Modifier.UnscopedElement,
    ) {
      // Used as a statement with no else branch, so an unmatched element falls through silently.
      // Branches are tested top-down and the first matching type wins, so a subtype placed below
      // its supertype would never be reached.
      when (element) {
        is Reuse -> factory.Reuse(value, element)
        is Background -> factory.Background(value, element)
        is GradientBackground -> factory.GradientBackground(value, element)
        is CornerRadius -> factory.CornerRadius(value, element)
        is Border -> factory.Border(value, element)
        is Shadow -> factory.Shadow(value, element)
        is Padding -> factory.Padding(value, element)
        is Size -> factory.Size(value, element)
        is FillWidth -> factory.FillWidth(value, element)
        is FillMaxHeight -> factory.FillMaxHeight(value, element)
        is FillMaxSize -> factory.FillMaxSize(value, element)
        is Offset -> factory.Offset(value, element)
        is Blur -> factory.Blur(value, element)
        is Alpha -> factory.Alpha(value, element)
        is CornerRadiusEach -> factory.CornerRadiusEach(value, element)
        is PaddingEach -> factory.PaddingEach(value, element)
        is AspectRatio -> factory.AspectRatio(value, element)
        is Rotate -> factory.Rotate(value, element)
        is Scale -> factory.Scale(value, element)
        is AnimateContentSize -> factory.AnimateContentSize(value, element)
        is SelectionTag -> factory.SelectionTag(value, element)
      }
    }
  }
}
