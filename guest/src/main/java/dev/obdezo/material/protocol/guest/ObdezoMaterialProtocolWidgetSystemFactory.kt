/*
 * Connects the material widget system to the guest side of the protocol. The protocol widgets it
 * hands out do not keep their own state; they only record property, modifier and child changes
 * with a guest adapter. create wires three generated factories into one
 * ObdezoMaterialWidgetSystem, and each factory builds protocol widgets such as
 * ProtocolAlertDialog, which take their ids from the adapter they are given. When modifiers are
 * serialized, modifierTagAndSerializationStrategy returns the wire tag and serializer for one
 * element. It covers both the material modifiers and the layout modifiers whose serializers live
 * in the redwoodlayout package. The object holds no state of its own, so its two methods can be
 * called in any order.
 */
package dev.obdezo.material.protocol.guest

import dev.obdezo.Modifier
import dev.obdezo.RedwoodCodegenApi
import dev.obdezo.layout.modifier.Flex
import dev.obdezo.layout.modifier.Grow
import dev.obdezo.layout.modifier.Height
import dev.obdezo.layout.modifier.HorizontalAlignment
import dev.obdezo.layout.modifier.Margin
import dev.obdezo.layout.modifier.Shrink
import dev.obdezo.layout.modifier.VerticalAlignment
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
import dev.obdezo.material.protocol.guest.kelivermaterial.ProtocolObdezoMaterialWidgetFactory
import dev.obdezo.material.protocol.guest.kelivermaterial.alphaTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.animateContentSizeTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.aspectRatioTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.backgroundTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.blurTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.borderTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.cornerRadiusEachTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.cornerRadiusTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.fillMaxHeightTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.fillMaxSizeTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.fillWidthTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.gradientBackgroundTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.offsetTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.paddingEachTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.paddingTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.reuseTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.rotateTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.scaleTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.selectionTagTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.shadowTagAndSerializer
import dev.obdezo.material.protocol.guest.kelivermaterial.sizeTagAndSerializer
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
import dev.obdezo.protocol.ModifierTag
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler
import dev.obdezo.protocol.guest.ProtocolWidgetSystemFactory

import kotlinx.serialization.KSerializer

/**
 * An object fits here because nothing is carried between calls. Every call to create builds new
 * factory instances around the adapter and handler it is passed. The modifier lookup depends only
 * on the element's runtime type. The widget type argument is Unit, which matches the Unit type
 * argument of protocol widgets such as ProtocolAlertDialog, declared as AlertDialog<Unit>.
 */
object ObdezoMaterialProtocolWidgetSystemFactory : ProtocolWidgetSystemFactory {
  /**
   * All three factories get the same adapter and mismatch handler, so widgets from the material,
   * layout and lazy layout packages take ids from one adapter and report unknown events the same
   * way. The argument order must match the ObdezoMaterialWidgetSystem constructor.
   */
  override fun create(
    guestAdapter: GuestProtocolAdapter,
    mismatchHandler: ProtocolMismatchHandler,
  ): ObdezoMaterialWidgetSystem<Unit> = ObdezoMaterialWidgetSystem<Unit>(
    ProtocolObdezoMaterialWidgetFactory(guestAdapter, mismatchHandler),
    dev.obdezo.material.protocol.guest.redwoodlayout.ProtocolRedwoodLayoutWidgetFactory(guestAdapter, mismatchHandler),
    dev.obdezo.material.protocol.guest.redwoodlazylayout.ProtocolRedwoodLazyLayoutWidgetFactory(guestAdapter, mismatchHandler),
  )

  /**
   * Branches are tested top to bottom, and the first type that matches picks the pair, so material
   * modifiers are checked before the layout ones. The two Size types differ only by package: the
   * imported material Size is checked first, and the layout Size is named in full. Each branch's
   * pair is typed for its own modifier, so the whole when is cast to the caller's T. That cast
   * checks nothing at runtime because of erasure, so each type must stay paired with its own
   * serializer. Any element type not listed here ends in AssertionError.
   */
  @RedwoodCodegenApi
  override fun <T : Modifier.Element> modifierTagAndSerializationStrategy(
    element: T,
  ): Pair<ModifierTag, KSerializer<T>> = when (element) {
    is Reuse -> reuseTagAndSerializer
    is Background -> backgroundTagAndSerializer
    is GradientBackground -> gradientBackgroundTagAndSerializer
    is CornerRadius -> cornerRadiusTagAndSerializer
    is Border -> borderTagAndSerializer
    is Shadow -> shadowTagAndSerializer
    is Padding -> paddingTagAndSerializer
    is Size -> sizeTagAndSerializer
    is FillWidth -> fillWidthTagAndSerializer
    is FillMaxHeight -> fillMaxHeightTagAndSerializer
    is FillMaxSize -> fillMaxSizeTagAndSerializer
    is Offset -> offsetTagAndSerializer
    is Blur -> blurTagAndSerializer
    is Alpha -> alphaTagAndSerializer
    is CornerRadiusEach -> cornerRadiusEachTagAndSerializer
    is PaddingEach -> paddingEachTagAndSerializer
    is AspectRatio -> aspectRatioTagAndSerializer
    is Rotate -> rotateTagAndSerializer
    is Scale -> scaleTagAndSerializer
    is AnimateContentSize -> animateContentSizeTagAndSerializer
    is SelectionTag -> selectionTagTagAndSerializer
    is Flex -> dev.obdezo.material.protocol.guest.redwoodlayout.flexTagAndSerializer
    is Grow -> dev.obdezo.material.protocol.guest.redwoodlayout.growTagAndSerializer
    is Height -> dev.obdezo.material.protocol.guest.redwoodlayout.heightTagAndSerializer
    is HorizontalAlignment -> dev.obdezo.material.protocol.guest.redwoodlayout.horizontalAlignmentTagAndSerializer
    is Margin -> dev.obdezo.material.protocol.guest.redwoodlayout.marginTagAndSerializer
    is Shrink -> dev.obdezo.material.protocol.guest.redwoodlayout.shrinkTagAndSerializer
    is dev.obdezo.layout.modifier.Size -> dev.obdezo.material.protocol.guest.redwoodlayout.sizeTagAndSerializer
    is VerticalAlignment -> dev.obdezo.material.protocol.guest.redwoodlayout.verticalAlignmentTagAndSerializer
    is dev.obdezo.layout.modifier.Width -> dev.obdezo.material.protocol.guest.redwoodlayout.widthTagAndSerializer
    else -> throw AssertionError()
  } as Pair<ModifierTag, KSerializer<T>>
}
