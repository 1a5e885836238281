/*
 * Defines the platform-side factory for this Material widget set, generic over the native value
 * type W. The first group of methods take no arguments and return the widget contract of the same
 * name, which the caller then configures through its setters, callbacks and children slots. The
 * second group returns nothing and applies one modifier element to an existing native value.
 * Widgets do not call those handlers directly: ObdezoMaterialWidgetFactoryOwner.apply matches each
 * Modifier.UnscopedElement by type and forwards it to the handler of the same name.
 */
package dev.obdezo.material.widget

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

/**
 * The W : Any bound rules out nullable native types, and ObdezoMaterialWidgetFactoryOwner must
 * repeat the same bound because its obdezoMaterial property and apply function both name this
 * interface.
 */
interface ObdezoMaterialWidgetFactory<W : Any> {
  fun TextInput(): TextInput<W>
  fun Text(): Text<W>
  /**
   * Image() exposes only url and onClick, while AsyncImage() adds scale, width, height, blur,
   * fillWidth and tint setters.
   */
  fun Image(): Image<W>
  /**
   * Button() takes String? text, whereas ElevatedButton() and FilledTonalButton() require a
   * non-null String.
   */
  fun Button(): Button<W>
  fun StyledText(): StyledText<W>
  fun Card(): Card<W>
  fun Switch(): Switch<W>
  fun Checkbox(): Checkbox<W>
  fun TextField(): TextField<W>
  fun Divider(): Divider<W>
  fun Chip(): Chip<W>
  fun IconButton(): IconButton<W>
  fun AsyncImage(): AsyncImage<W>
  fun ScrollableColumn(): ScrollableColumn<W>
  fun BottomSheet(): BottomSheet<W>
  fun OutlinedButton(): OutlinedButton<W>
  fun TextButton(): TextButton<W>
  fun ElevatedButton(): ElevatedButton<W>
  fun FilledTonalButton(): FilledTonalButton<W>
  fun FloatingActionButton(): FloatingActionButton<W>
  fun RadioButton(): RadioButton<W>
  fun Slider(): Slider<W>
  fun OutlinedTextField(): OutlinedTextField<W>
  fun Surface(): Surface<W>
  fun ElevatedCard(): ElevatedCard<W>
  fun OutlinedCard(): OutlinedCard<W>
  fun FlowRow(): FlowRow<W>
  fun FlowColumn(): FlowColumn<W>
  fun Scaffold(): Scaffold<W>
  fun TopAppBar(): TopAppBar<W>
  fun BottomAppBar(): BottomAppBar<W>
  fun NavigationBar(): NavigationBar<W>
  fun TabRow(): TabRow<W>
  fun Tab(): Tab<W>
  /**
   * AlertDialog() has a fixed title, text and two labelled actions with callbacks, while Dialog()
   * takes arbitrary children and only a dismiss callback.
   */
  fun AlertDialog(): AlertDialog<W>
  fun Dialog(): Dialog<W>
  fun Snackbar(): Snackbar<W>
  fun CircularProgressIndicator(): CircularProgressIndicator<W>
  fun LinearProgressIndicator(): LinearProgressIndicator<W>
  fun FilterChip(): FilterChip<W>
  fun InputChip(): InputChip<W>
  fun SuggestionChip(): SuggestionChip<W>
  fun Badge(): Badge<W>
  fun NavigationRail(): NavigationRail<W>
  fun VerticalDivider(): VerticalDivider<W>
  fun ExtendedFloatingActionButton(): ExtendedFloatingActionButton<W>
  fun SegmentedButtonRow(): SegmentedButtonRow<W>
  fun DropdownMenu(): DropdownMenu<W>
  fun LazyVerticalGrid(): LazyVerticalGrid<W>
  fun LazyHorizontalGrid(): LazyHorizontalGrid<W>
  fun HorizontalPager(): HorizontalPager<W>
  fun VerticalPager(): VerticalPager<W>
  fun Tooltip(): Tooltip<W>
  fun StyledBox(): StyledBox<W>
  fun Shimmer(): Shimmer<W>
  fun AnimatedVisibility(): AnimatedVisibility<W>
  fun Theme(): Theme<W>
  fun Clickable(): Clickable<W>
  fun RichText(): RichText<W>
  fun AnimatedBorder(): AnimatedBorder<W>
  /**
   * Icon() picks its image by a name string, whereas IconButton() takes an image URL.
   */
  fun Icon(): Icon<W>
  fun ListItem(): ListItem<W>

  /**
   * Modifier handlers take the native value to change and the modifier element. They are reached
   * only through ObdezoMaterialWidgetFactoryOwner.apply, one call per element. Adding a modifier
   * here also needs a matching branch there; otherwise elements of that type are dropped without
   * error.
   */
  fun Reuse(value: W, modifier: Reuse)
  fun Background(value: W, modifier: Background)
  fun GradientBackground(value: W, modifier: GradientBackground)
  fun CornerRadius(value: W, modifier: CornerRadius)
  fun Border(value: W, modifier: Border)
  fun Shadow(value: W, modifier: Shadow)
  fun Padding(value: W, modifier: Padding)
  fun Size(value: W, modifier: Size)
  fun FillWidth(value: W, modifier: FillWidth)
  fun FillMaxHeight(value: W, modifier: FillMaxHeight)
  fun FillMaxSize(value: W, modifier: FillMaxSize)
  fun Offset(value: W, modifier: Offset)
  fun Blur(value: W, modifier: Blur)
  fun Alpha(value: W, modifier: Alpha)
  /**
   * CornerRadiusEach and PaddingEach have handlers separate from CornerRadius and Padding, and
   * apply chooses between them only by the element's runtime type, testing the plain types first.
   */
  fun CornerRadiusEach(value: W, modifier: CornerRadiusEach)
  fun PaddingEach(value: W, modifier: PaddingEach)
  fun AspectRatio(value: W, modifier: AspectRatio)
  fun Rotate(value: W, modifier: Rotate)
  fun Scale(value: W, modifier: Scale)
  fun AnimateContentSize(value: W, modifier: AnimateContentSize)
  /**
   * SelectionTag is the last handler and also the last branch in apply; an element whose type is
   * missing from either place reaches no handler.
   */
  fun SelectionTag(value: W, modifier: SelectionTag)
}
