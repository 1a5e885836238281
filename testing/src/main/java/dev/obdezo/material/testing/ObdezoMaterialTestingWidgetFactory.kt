/*
 * Supplies the testing implementation of the material widget factory, with WidgetValue as the
 * widget type. Each widget method returns the result of a matching Mutable-prefixed call, typed as
 * the material widget interface. Code that builds a tree through an
 * ObdezoMaterialWidgetFactoryOwner whose obdezoMaterial is this factory therefore gets these test
 * objects instead of platform views. The modifier methods have empty bodies, so applying any
 * listed modifier through this factory leaves the passed value untouched. The class declares no
 * fields, so an instance carries no state from one call to the next.
 */
package dev.obdezo.material.testing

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
import dev.obdezo.material.widget.AlertDialog
import dev.obdezo.material.widget.AnimatedBorder
import dev.obdezo.material.widget.AnimatedVisibility
import dev.obdezo.material.widget.AsyncImage
import dev.obdezo.material.widget.Badge
import dev.obdezo.material.widget.BottomAppBar
import dev.obdezo.material.widget.BottomSheet
import dev.obdezo.material.widget.Button
import dev.obdezo.material.widget.Card
import dev.obdezo.material.widget.Checkbox
import dev.obdezo.material.widget.Chip
import dev.obdezo.material.widget.CircularProgressIndicator
import dev.obdezo.material.widget.Clickable
import dev.obdezo.material.widget.Dialog
import dev.obdezo.material.widget.Divider
import dev.obdezo.material.widget.DropdownMenu
import dev.obdezo.material.widget.ElevatedButton
import dev.obdezo.material.widget.ElevatedCard
import dev.obdezo.material.widget.ExtendedFloatingActionButton
import dev.obdezo.material.widget.FilledTonalButton
import dev.obdezo.material.widget.FilterChip
import dev.obdezo.material.widget.FloatingActionButton
import dev.obdezo.material.widget.FlowColumn
import dev.obdezo.material.widget.FlowRow
import dev.obdezo.material.widget.HorizontalPager
import dev.obdezo.material.widget.Icon
import dev.obdezo.material.widget.IconButton
import dev.obdezo.material.widget.Image
import dev.obdezo.material.widget.InputChip
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactory
import dev.obdezo.material.widget.LazyHorizontalGrid
import dev.obdezo.material.widget.LazyVerticalGrid
import dev.obdezo.material.widget.LinearProgressIndicator
import dev.obdezo.material.widget.ListItem
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.material.widget.NavigationRail
import dev.obdezo.material.widget.OutlinedButton
import dev.obdezo.material.widget.OutlinedCard
import dev.obdezo.material.widget.OutlinedTextField
import dev.obdezo.material.widget.RadioButton
import dev.obdezo.material.widget.RichText
import dev.obdezo.material.widget.Scaffold
import dev.obdezo.material.widget.ScrollableColumn
import dev.obdezo.material.widget.SegmentedButtonRow
import dev.obdezo.material.widget.Shimmer
import dev.obdezo.material.widget.Slider
import dev.obdezo.material.widget.Snackbar
import dev.obdezo.material.widget.StyledBox
import dev.obdezo.material.widget.StyledText
import dev.obdezo.material.widget.SuggestionChip
import dev.obdezo.material.widget.Surface
import dev.obdezo.material.widget.Switch
import dev.obdezo.material.widget.Tab
import dev.obdezo.material.widget.TabRow
import dev.obdezo.material.widget.Text
import dev.obdezo.material.widget.TextButton
import dev.obdezo.material.widget.TextField
import dev.obdezo.material.widget.TextInput
import dev.obdezo.material.widget.Theme
import dev.obdezo.material.widget.Tooltip
import dev.obdezo.material.widget.TopAppBar
import dev.obdezo.material.widget.VerticalDivider
import dev.obdezo.material.widget.VerticalPager
import dev.obdezo.testing.WidgetValue

/**
 * The class is not abstract, so Kotlin requires it to override each abstract member of
 * ObdezoMaterialWidgetFactory. Adding a widget or modifier to that interface therefore means
 * adding a matching override here, or this file stops compiling.
 */
class ObdezoMaterialTestingWidgetFactory : ObdezoMaterialWidgetFactory<WidgetValue> {
  /**
   * Nothing is cached in a property: every call of a factory method evaluates its Mutable call
   * again, rather than handing back an object kept from an earlier call.
   */
  override fun TextInput(): TextInput<WidgetValue> = MutableTextInput()
  /**
   * Each return type is declared as the material interface rather than the Mutable class, so
   * callers holding the factory see only the interface's members.
   */
  override fun Text(): Text<WidgetValue> = MutableText()
  override fun Image(): Image<WidgetValue> = MutableImage()
  override fun Button(): Button<WidgetValue> = MutableButton()
  override fun StyledText(): StyledText<WidgetValue> = MutableStyledText()
  override fun Card(): Card<WidgetValue> = MutableCard()
  override fun Switch(): Switch<WidgetValue> = MutableSwitch()
  override fun Checkbox(): Checkbox<WidgetValue> = MutableCheckbox()
  override fun TextField(): TextField<WidgetValue> = MutableTextField()
  override fun Divider(): Divider<WidgetValue> = MutableDivider()
  override fun Chip(): Chip<WidgetValue> = MutableChip()
  override fun IconButton(): IconButton<WidgetValue> = MutableIconButton()
  override fun AsyncImage(): AsyncImage<WidgetValue> = MutableAsyncImage()
  override fun ScrollableColumn(): ScrollableColumn<WidgetValue> = MutableScrollableColumn()
  override fun BottomSheet(): BottomSheet<WidgetValue> = MutableBottomSheet()

  override fun OutlinedButton(): OutlinedButton<WidgetValue> = MutableOutlinedButton()
  override fun TextButton(): TextButton<WidgetValue> = MutableTextButton()
  override fun ElevatedButton(): ElevatedButton<WidgetValue> = MutableElevatedButton()
  override fun FilledTonalButton(): FilledTonalButton<WidgetValue> = MutableFilledTonalButton()
  override fun FloatingActionButton(): FloatingActionButton<WidgetValue> =
    MutableFloatingActionButton()

  /**
   * Blank lines only group the overrides for reading. Kotlin matches overrides by name and
   * signature, so the methods can be reordered or regrouped without changing behaviour.
   */
  override fun RadioButton(): RadioButton<WidgetValue> = MutableRadioButton()
  override fun Slider(): Slider<WidgetValue> = MutableSlider()
  override fun OutlinedTextField(): OutlinedTextField<WidgetValue> = MutableOutlinedTextField()
  override fun Surface(): Surface<WidgetValue> = MutableSurface()
  override fun ElevatedCard(): ElevatedCard<WidgetValue> = MutableElevatedCard()
  override fun OutlinedCard(): OutlinedCard<WidgetValue> = MutableOutlinedCard()
  override fun FlowRow(): FlowRow<WidgetValue> = MutableFlowRow()
  override fun FlowColumn(): FlowColumn<WidgetValue> = MutableFlowColumn()

  override fun Scaffold(): Scaffold<WidgetValue> = MutableScaffold()
  override fun TopAppBar(): TopAppBar<WidgetValue> = MutableTopAppBar()
  override fun BottomAppBar(): BottomAppBar<WidgetValue> = MutableBottomAppBar()
  override fun NavigationBar(): NavigationBar<WidgetValue> = MutableNavigationBar()
  override fun TabRow(): TabRow<WidgetValue> = MutableTabRow()
  override fun Tab(): Tab<WidgetValue> = MutableTab()
  override fun AlertDialog(): AlertDialog<WidgetValue> = MutableAlertDialog()
  override fun Dialog(): Dialog<WidgetValue> = MutableDialog()
  override fun Snackbar(): Snackbar<WidgetValue> = MutableSnackbar()
  override fun CircularProgressIndicator(): CircularProgressIndicator<WidgetValue> =
    MutableCircularProgressIndicator()

  override fun LinearProgressIndicator(): LinearProgressIndicator<WidgetValue> =
    MutableLinearProgressIndicator()

  override fun FilterChip(): FilterChip<WidgetValue> = MutableFilterChip()
  override fun InputChip(): InputChip<WidgetValue> = MutableInputChip()
  override fun SuggestionChip(): SuggestionChip<WidgetValue> = MutableSuggestionChip()
  override fun Badge(): Badge<WidgetValue> = MutableBadge()

  override fun NavigationRail(): NavigationRail<WidgetValue> = MutableNavigationRail()
  override fun VerticalDivider(): VerticalDivider<WidgetValue> = MutableVerticalDivider()
  override fun ExtendedFloatingActionButton(): ExtendedFloatingActionButton<WidgetValue> =
    MutableExtendedFloatingActionButton()

  override fun SegmentedButtonRow(): SegmentedButtonRow<WidgetValue> = MutableSegmentedButtonRow()
  override fun DropdownMenu(): DropdownMenu<WidgetValue> = MutableDropdownMenu()
  override fun LazyVerticalGrid(): LazyVerticalGrid<WidgetValue> = MutableLazyVerticalGrid()

  /**
   * LazyHorizontalGridValue.toWidget reaches this method through factoryOwner.obdezoMaterial. It
   * then calls rows, sets modifier and inserts the children on the returned object, so the object
   * must support those members of LazyHorizontalGrid.
   */
  override fun LazyHorizontalGrid(): LazyHorizontalGrid<WidgetValue> =
    MutableLazyHorizontalGrid()

  override fun HorizontalPager(): HorizontalPager<WidgetValue> = MutableHorizontalPager()
  override fun VerticalPager(): VerticalPager<WidgetValue> = MutableVerticalPager()
  override fun Tooltip(): Tooltip<WidgetValue> = MutableTooltip()

  override fun StyledBox(): StyledBox<WidgetValue> = MutableStyledBox()
  override fun Shimmer(): Shimmer<WidgetValue> = MutableShimmer()
  override fun AnimatedVisibility(): AnimatedVisibility<WidgetValue> = MutableAnimatedVisibility()
  override fun Theme(): Theme<WidgetValue> = MutableTheme()
  override fun Clickable(): Clickable<WidgetValue> = MutableClickable()

  override fun RichText(): RichText<WidgetValue> = MutableRichText()
  override fun AnimatedBorder(): AnimatedBorder<WidgetValue> = MutableAnimatedBorder()
  override fun Icon(): Icon<WidgetValue> = MutableIcon()
  override fun ListItem(): ListItem<WidgetValue> = MutableListItem()

  // Modifiers have no effect on test values
  override fun Reuse(value: WidgetValue, modifier: Reuse) {}
  /**
   * Background and the hooks after it each receive the WidgetValue being modified and the
   * modifier's data. With empty bodies, neither argument is read, so any modifier value is
   * accepted here without error or effect.
   */
  override fun Background(value: WidgetValue, modifier: Background) {}
  override fun GradientBackground(value: WidgetValue, modifier: GradientBackground) {}
  override fun CornerRadius(value: WidgetValue, modifier: CornerRadius) {}
  override fun Border(value: WidgetValue, modifier: Border) {}
  override fun Shadow(value: WidgetValue, modifier: Shadow) {}
  override fun Padding(value: WidgetValue, modifier: Padding) {}
  override fun Size(value: WidgetValue, modifier: Size) {}
  override fun FillWidth(value: WidgetValue, modifier: FillWidth) {}
  override fun FillMaxHeight(value: WidgetValue, modifier: FillMaxHeight) {}
  override fun FillMaxSize(value: WidgetValue, modifier: FillMaxSize) {}
  override fun Offset(value: WidgetValue, modifier: Offset) {}
  override fun Blur(value: WidgetValue, modifier: Blur) {}
  override fun Alpha(value: WidgetValue, modifier: Alpha) {}
  override fun CornerRadiusEach(value: WidgetValue, modifier: CornerRadiusEach) {}
  override fun PaddingEach(value: WidgetValue, modifier: PaddingEach) {}
  override fun AspectRatio(value: WidgetValue, modifier: AspectRatio) {}
  override fun Rotate(value: WidgetValue, modifier: Rotate) {}
  override fun Scale(value: WidgetValue, modifier: Scale) {}
  override fun AnimateContentSize(value: WidgetValue, modifier: AnimateContentSize) {}
  /**
   * SelectionTag is ignored like the rest. A test that needs to check a modifier has to compare
   * the modifier stored on a value, as LazyHorizontalGridValue.equals does; these hooks record
   * nothing.
   */
  override fun SelectionTag(value: WidgetValue, modifier: SelectionTag) {}
}
