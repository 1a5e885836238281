/*
 * Resolves numeric wire tags into the host-side handlers that build Material, layout and
 * lazy-layout widgets, and into decoded modifier values. Widget tags are looked up in a prebuilt
 * map, while modifier tags go through a `when` that either returns a ready object or picks a
 * serializer to decode the element's JSON payload. Both paths share the `json` and
 * `mismatchHandler` passed to the private constructor, and both report any tag they don't know to
 * `mismatchHandler` instead of throwing. Instances come only from the `Factory` companion, so each
 * `create` call yields a protocol whose handlers all share that one `json` configuration.
 */
package dev.obdezo.material.protocol.host

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap

import dev.obdezo.Modifier
import dev.obdezo.material.protocol.host.kelivermaterial.AlertDialogHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.AlphaImpl
import dev.obdezo.material.protocol.host.kelivermaterial.AnimateContentSizeImpl
import dev.obdezo.material.protocol.host.kelivermaterial.AnimatedBorderHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.AnimatedVisibilityHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.AspectRatioImpl
import dev.obdezo.material.protocol.host.kelivermaterial.AsyncImageHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.BackgroundImpl
import dev.obdezo.material.protocol.host.kelivermaterial.BadgeHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.BlurImpl
import dev.obdezo.material.protocol.host.kelivermaterial.BorderImpl
import dev.obdezo.material.protocol.host.kelivermaterial.BottomAppBarHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.BottomSheetHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.CardHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.CheckboxHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ChipHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.CircularProgressIndicatorHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ClickableHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.CornerRadiusEachImpl
import dev.obdezo.material.protocol.host.kelivermaterial.CornerRadiusImpl
import dev.obdezo.material.protocol.host.kelivermaterial.DialogHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.DividerHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.DropdownMenuHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ElevatedButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ElevatedCardHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ExtendedFloatingActionButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.FillMaxHeightImpl
import dev.obdezo.material.protocol.host.kelivermaterial.FillMaxSizeImpl
import dev.obdezo.material.protocol.host.kelivermaterial.FillWidthImpl
import dev.obdezo.material.protocol.host.kelivermaterial.FilledTonalButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.FilterChipHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.FloatingActionButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.FlowColumnHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.FlowRowHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.GradientBackgroundImpl
import dev.obdezo.material.protocol.host.kelivermaterial.HorizontalPagerHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.IconButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.IconHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ImageHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.InputChipHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.LazyHorizontalGridHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.LazyVerticalGridHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.LinearProgressIndicatorHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ListItemHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.NavigationBarHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.NavigationRailHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.OffsetImpl
import dev.obdezo.material.protocol.host.kelivermaterial.OutlinedButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.OutlinedCardHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.OutlinedTextFieldHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.PaddingEachImpl
import dev.obdezo.material.protocol.host.kelivermaterial.PaddingImpl
import dev.obdezo.material.protocol.host.kelivermaterial.RadioButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ReuseImpl
import dev.obdezo.material.protocol.host.kelivermaterial.RichTextHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.RotateImpl
import dev.obdezo.material.protocol.host.kelivermaterial.ScaffoldHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ScaleImpl
import dev.obdezo.material.protocol.host.kelivermaterial.ScrollableColumnHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SegmentedButtonRowHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SelectionTagImpl
import dev.obdezo.material.protocol.host.kelivermaterial.ShadowImpl
import dev.obdezo.material.protocol.host.kelivermaterial.ShimmerHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SizeImpl
import dev.obdezo.material.protocol.host.kelivermaterial.SliderHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SnackbarHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.StyledBoxHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.StyledTextHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SuggestionChipHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SurfaceHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.SwitchHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TabHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TabRowHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TextButtonHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TextFieldHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TextHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TextInputHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.ThemeHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TooltipHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.TopAppBarHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.VerticalDividerHostProtocol
import dev.obdezo.material.protocol.host.kelivermaterial.VerticalPagerHostProtocol
import dev.obdezo.material.protocol.host.redwoodlayout.BoxHostProtocol
import dev.obdezo.material.protocol.host.redwoodlayout.ColumnHostProtocol
import dev.obdezo.material.protocol.host.redwoodlayout.FlexImpl
import dev.obdezo.material.protocol.host.redwoodlayout.GrowImpl
import dev.obdezo.material.protocol.host.redwoodlayout.HeightImpl
import dev.obdezo.material.protocol.host.redwoodlayout.HorizontalAlignmentImpl
import dev.obdezo.material.protocol.host.redwoodlayout.MarginImpl
import dev.obdezo.material.protocol.host.redwoodlayout.RowHostProtocol
import dev.obdezo.material.protocol.host.redwoodlayout.ShrinkImpl
import dev.obdezo.material.protocol.host.redwoodlayout.SizeImpl as RedwoodLayoutSizeImpl
import dev.obdezo.material.protocol.host.redwoodlayout.SpacerHostProtocol
import dev.obdezo.material.protocol.host.redwoodlayout.VerticalAlignmentImpl
import dev.obdezo.material.protocol.host.redwoodlayout.WidthImpl
import dev.obdezo.material.protocol.host.redwoodlazylayout.LazyListHostProtocol
import dev.obdezo.material.protocol.host.redwoodlazylayout.RefreshableLazyListHostProtocol
import dev.obdezo.protocol.ModifierElement
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.protocol.host.GeneratedHostProtocol
import dev.obdezo.protocol.host.HostProtocol
import dev.obdezo.protocol.host.ProtocolMismatchHandler
import dev.obdezo.protocol.host.WidgetHostProtocol

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Maps widget and modifier tags to their host-side protocol handlers and
 * modifier serializers. Unknown tags are reported to [mismatchHandler].
 */
class ObdezoMaterialHostProtocol private constructor(
    override val json: Json,
    override val mismatchHandler: ProtocolMismatchHandler,
) : GeneratedHostProtocol {

    /**
     * Built eagerly when the protocol is constructed: one handler per widget tag, each kept for
     * the life of this protocol and handed out again on every lookup rather than re-created. The
     * initial capacity of 68 equals the entries below: tags 1 to 62 (62 entries), four layout tags
     * and two lazy-layout tags. Keying by the raw `Int` of the tag lets `IntObjectMap` avoid
     * boxing on each lookup.
     */
    private val widgets: IntObjectMap<WidgetHostProtocol> = MutableIntObjectMap<WidgetHostProtocol>(68).apply {
        // Every handler receives the same `json` and `mismatchHandler`, so nested property
        // decoding and nested unknown-tag reports follow the settings chosen for this protocol.
        put(1, TextInputHostProtocol(json, mismatchHandler))
        put(2, TextHostProtocol(json, mismatchHandler))
        put(3, ImageHostProtocol(json, mismatchHandler))
        put(4, ButtonHostProtocol(json, mismatchHandler))
        put(5, StyledTextHostProtocol(json, mismatchHandler))
        put(6, CardHostProtocol(json, mismatchHandler))
        put(7, SwitchHostProtocol(json, mismatchHandler))
        put(8, CheckboxHostProtocol(json, mismatchHandler))
        put(9, TextFieldHostProtocol(json, mismatchHandler))
        put(10, DividerHostProtocol(json, mismatchHandler))
        put(11, ChipHostProtocol(json, mismatchHandler))
        put(12, IconButtonHostProtocol(json, mismatchHandler))
        put(13, AsyncImageHostProtocol(json, mismatchHandler))
        put(14, ScrollableColumnHostProtocol(json, mismatchHandler))
        put(15, BottomSheetHostProtocol(json, mismatchHandler))
        put(16, OutlinedButtonHostProtocol(json, mismatchHandler))
        put(17, TextButtonHostProtocol(json, mismatchHandler))
        put(18, ElevatedButtonHostProtocol(json, mismatchHandler))
        put(19, FilledTonalButtonHostProtocol(json, mismatchHandler))
        put(20, FloatingActionButtonHostProtocol(json, mismatchHandler))
        put(21, RadioButtonHostProtocol(json, mismatchHandler))
        put(22, SliderHostProtocol(json, mismatchHandler))
        put(23, OutlinedTextFieldHostProtocol(json, mismatchHandler))
        put(24, SurfaceHostProtocol(json, mismatchHandler))
        put(25, ElevatedCardHostProtocol(json, mismatchHandler))
        put(26, OutlinedCardHostProtocol(json, mismatchHandler))
        put(27, FlowRowHostProtocol(json, mismatchHandler))
        put(28, FlowColumnHostProtocol(json, mismatchHandler))
        put(29, ScaffoldHostProtocol(json, mismatchHandler))
        put(30, TopAppBarHostProtocol(json, mismatchHandler))
        put(31, BottomAppBarHostProtocol(json, mismatchHandler))
        put(32, NavigationBarHostProtocol(json, mismatchHandler))
        put(33, TabRowHostProtocol(json, mismatchHandler))
        put(34, TabHostProtocol(json, mismatchHandler))
        put(35, AlertDialogHostProtocol(json, mismatchHandler))
        put(36, DialogHostProtocol(json, mismatchHandler))
        put(37, SnackbarHostProtocol(json, mismatchHandler))
        put(38, CircularProgressIndicatorHostProtocol(json, mismatchHandler))
        put(39, LinearProgressIndicatorHostProtocol(json, mismatchHandler))
        put(40, FilterChipHostProtocol(json, mismatchHandler))
        put(41, InputChipHostProtocol(json, mismatchHandler))
        put(42, SuggestionChipHostProtocol(json, mismatchHandler))
        put(43, BadgeHostProtocol(json, mismatchHandler))
        put(44, NavigationRailHostProtocol(json, mismatchHandler))
        put(45, VerticalDividerHostProtocol(json, mismatchHandler))
        put(46, ExtendedFloatingActionButtonHostProtocol(json, mismatchHandler))
        put(47, SegmentedButtonRowHostProtocol(json, mismatchHandler))
        put(48, DropdownMenuHostProtocol(json, mismatchHandler))
        put(49, LazyVerticalGridHostProtocol(json, mismatchHandler))
        put(50, LazyHorizontalGridHostProtocol(json, mismatchHandler))
        put(51, HorizontalPagerHostProtocol(json, mismatchHandler))
        put(52, VerticalPagerHostProtocol(json, mismatchHandler))
        put(53, TooltipHostProtocol(json, mismatchHandler))
        put(54, StyledBoxHostProtocol(json, mismatchHandler))
        put(55, ShimmerHostProtocol(json, mismatchHandler))
        put(56, AnimatedVisibilityHostProtocol(json, mismatchHandler))
        put(57, ThemeHostProtocol(json, mismatchHandler))
        put(58, ClickableHostProtocol(json, mismatchHandler))
        put(59, RichTextHostProtocol(json, mismatchHandler))
        put(60, AnimatedBorderHostProtocol(json, mismatchHandler))
        put(61, IconHostProtocol(json, mismatchHandler))
        put(62, ListItemHostProtocol(json, mismatchHandler))
        // The layout widgets start at 1000001 and the lazy-layout widgets at 2000001, which keeps
        // each group's numbering apart from the Material tags 1 to 62 within this single map.
        put(1000001, RowHostProtocol(json, mismatchHandler))
        put(1000002, ColumnHostProtocol(json, mismatchHandler))
        put(1000003, SpacerHostProtocol(json, mismatchHandler))
        put(1000004, BoxHostProtocol(json, mismatchHandler))
        // Lazy-layout tags sit in their own 2000001 range. For example, tag 2000002 resolves to
        // the refreshable list handler, while tag 2 resolves to the text handler.
        put(2000001, LazyListHostProtocol(json, mismatchHandler))
        put(2000002, RefreshableLazyListHostProtocol(json, mismatchHandler))
    }

    /**
     * Returns the shared handler for a known tag. For an unknown tag it reports to
     * `mismatchHandler` and returns null, so callers must handle null instead of expecting an
     * exception.
     */
    override fun widget(tag: WidgetTag): WidgetHostProtocol? {
        val protocol = widgets[tag.value]
        if (protocol != null) return protocol
        // The report is made on every lookup of an unknown tag, because a miss is not cached.
        // Asking for tag 63 twice therefore calls `onUnknownWidget` twice.
        mismatchHandler.onUnknownWidget(tag)
        return null
    }

    /**
     * Modifier tags are looked up separately from widget tags, so numbers used in both, such as 60
     * to 62 or 1000001 to 1000004, don't collide. Tags whose modifier is a single object (the
     * negative reuse tag, fill width, fill max height, fill max size, animate content size) return
     * that object at once and never read `element.value`; all the other known tags fall through to
     * the decode at the end.
     */
    override fun createModifier(element: ModifierElement): Modifier {
        // Typed as `KSerializer<out Modifier>` so each branch can yield the serializer of its own
        // concrete modifier type and the single decode call below can accept any of them.
        val serializer: KSerializer<out Modifier> = when (element.tag.value) {
            -4543827 -> return ReuseImpl
            // Branches that yield a serializer don't return here; the result is decoded from
            // `element.value` after the `when`.
            60 -> BackgroundImpl.serializer()
            61 -> CornerRadiusImpl.serializer()
            62 -> PaddingImpl.serializer()
            63 -> BorderImpl.serializer()
            64 -> ShadowImpl.serializer()
            65 -> SizeImpl.serializer()
            // This modifier is a single object, so the payload is ignored and no JSON decoding
            // takes place for tag 66.
            66 -> return FillWidthImpl
            67 -> OffsetImpl.serializer()
            68 -> BlurImpl.serializer()
            69 -> AlphaImpl.serializer()
            70 -> GradientBackgroundImpl.serializer()
            // No branch exists for tag 71, so an element with that tag reaches the `else` case and
            // is reported as unknown, just like any tag outside this list.
            72 -> CornerRadiusEachImpl.serializer()
            73 -> PaddingEachImpl.serializer()
            74 -> AspectRatioImpl.serializer()
            // Tags 75 and 76 also map to objects and return before decoding, so their payloads are
            // never parsed.
            75 -> return FillMaxHeightImpl
            76 -> return FillMaxSizeImpl
            77 -> RotateImpl.serializer()
            78 -> ScaleImpl.serializer()
            // Tag 79 returns its object directly as well, skipping decoding.
            79 -> return AnimateContentSizeImpl
            80 -> SelectionTagImpl.serializer()
            // The layout modifiers use their own 1000001 to 1000009 range. These values match the
            // layout widget tags, but because this `when` is separate from the `widgets` map,
            // there is no conflict.
            1000001 -> GrowImpl.serializer()
            1000002 -> ShrinkImpl.serializer()
            1000003 -> MarginImpl.serializer()
            1000004 -> HorizontalAlignmentImpl.serializer()
            1000005 -> VerticalAlignmentImpl.serializer()
            1000006 -> WidthImpl.serializer()
            1000007 -> HeightImpl.serializer()
            // `RedwoodLayoutSizeImpl` is the import alias for the layout package's `SizeImpl`,
            // kept distinct from the Material `SizeImpl` used for tag 65.
            1000008 -> RedwoodLayoutSizeImpl.serializer()
            1000009 -> FlexImpl.serializer()
            else -> {
                // An unknown tag is reported, and the `Modifier` companion is returned in place of
                // a decoded value, so processing goes on and `element.value` is left unread.
                mismatchHandler.onUnknownModifier(element.tag)
                return Modifier
            }
        }
        // Decodes the payload with the serializer chosen above. A payload that doesn't fit that
        // serializer throws from `decodeFromJsonElement` here; that case is not routed to
        // `mismatchHandler`.
        return json.decodeFromJsonElement(serializer, element.value)
    }

    /**
     * Since the constructor is private, this companion is the only way to get an instance. It
     * implements `HostProtocol.Factory`, so the class name itself can be passed wherever a factory
     * is expected.
     */
    companion object Factory : HostProtocol.Factory {
        /**
         * Each call builds a fresh protocol, which in turn constructs all 68 widget handlers with
         * the given `json` and `mismatchHandler`.
         */
        override fun create(
            json: Json,
            mismatchHandler: ProtocolMismatchHandler,
        ): ObdezoMaterialHostProtocol = ObdezoMaterialHostProtocol(json, mismatchHandler)
    }
}
