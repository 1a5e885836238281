/*
 * Builds the Compose UI side of the widget system: one material factory plus the layout and
 * lazy-layout factories, bundled into an ObdezoMaterialWidgetSystem whose widgets all render as a
 * @Composable (Modifier) -> Unit. ComposeUiObdezoMaterialWidgetSystem registers the visual
 * modifier applier first and then builds the factories. The material factory holds one ImageLoader
 * and passes it to the few widgets that load images. Every widget method returns a new Compose UI
 * widget object. Every modifier method has an empty body, so a modifier arriving through these
 * methods changes nothing by itself.
 */
package dev.obdezo.material.composeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import dev.obdezo.layout.composeui.ComposeUiRedwoodLayoutWidgetFactory
import dev.obdezo.lazylayout.composeui.ComposeUiRedwoodLazyLayoutWidgetFactory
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
import dev.obdezo.material.widget.LazyHorizontalGrid
import dev.obdezo.material.widget.LazyVerticalGrid
import dev.obdezo.material.widget.LinearProgressIndicator
import dev.obdezo.material.widget.ListItem
import dev.obdezo.material.widget.NavigationBar
import dev.obdezo.material.widget.NavigationRail
import dev.obdezo.material.widget.ObdezoMaterialWidgetFactory
import dev.obdezo.material.widget.ObdezoMaterialWidgetSystem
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
import dev.obdezo.widget.compose.setObdezoVisualModifierApplier

/**
 * Each call builds fresh instances of all three factories. Two systems created with different
 * loaders therefore keep their image widgets separate, while the applier registration is repeated
 * on every call.
 */
public fun ComposeUiObdezoMaterialWidgetSystem(
  imageLoader: ImageLoader,
): ObdezoMaterialWidgetSystem<@Composable (Modifier) -> Unit> {
  // Runs on every call, before the factories are built, so content produced by this system has the
  // Obdezo visual applier registered.
  setObdezoVisualModifierApplier { modifier, obdezo -> modifier.applyObdezoVisuals(obdezo) }
  // Only the material factory receives imageLoader. Both Redwood layout factories are built with
  // no arguments, so nothing in the layout or lazy-layout widgets shares that loader through this
  // call.
  return ObdezoMaterialWidgetSystem(
    obdezoMaterial = ComposeUiObdezoMaterialWidgetFactory(imageLoader),
    redwoodLayout = ComposeUiRedwoodLayoutWidgetFactory(),
    redwoodLazyLayout = ComposeUiRedwoodLazyLayoutWidgetFactory(),
  )
}

/**
 * Creates the Compose UI widgets. URL images load through [imageLoader]. The modifier handlers do
 * nothing: each widget's modifier chain reaches Compose through [applyObdezoVisuals] when the
 * children slot holding it renders it.
 */
public class ComposeUiObdezoMaterialWidgetFactory(
  private val imageLoader: ImageLoader,
) : ObdezoMaterialWidgetFactory<@Composable (Modifier) -> Unit> {
  /**
   * Each method below constructs a new object on every call, so no state is shared between nodes.
   * For example, two Text nodes in a tree get two separate ComposeUiText instances with their own
   * properties and children.
   */
  override fun TextInput(): TextInput<@Composable (Modifier) -> Unit> = ComposeUiTextInput()
  override fun Text(): Text<@Composable (Modifier) -> Unit> = ComposeUiText()
  /**
   * Image is one of the four widgets built with the shared imageLoader, together with IconButton,
   * AsyncImage and OutlinedButton. Swapping the loader passed to this factory changes how all four
   * load images.
   */
  override fun Image(): Image<@Composable (Modifier) -> Unit> = ComposeUiImage(imageLoader)
  override fun Button(): Button<@Composable (Modifier) -> Unit> = ComposeUiButton()
  override fun StyledText(): StyledText<@Composable (Modifier) -> Unit> = ComposeUiStyledText()
  override fun Card(): Card<@Composable (Modifier) -> Unit> = ComposeUiCard()
  override fun Switch(): Switch<@Composable (Modifier) -> Unit> = ComposeUiSwitch()
  override fun Checkbox(): Checkbox<@Composable (Modifier) -> Unit> = ComposeUiCheckbox()
  override fun TextField(): TextField<@Composable (Modifier) -> Unit> = ComposeUiTextField()
  override fun Divider(): Divider<@Composable (Modifier) -> Unit> = ComposeUiDivider()
  override fun Chip(): Chip<@Composable (Modifier) -> Unit> = ComposeUiChip()
  /**
   * IconButton takes the same imageLoader as Image. Its constructor differs from the other
   * button-like widgets in this list, which take no arguments.
   */
  override fun IconButton(): IconButton<@Composable (Modifier) -> Unit> = ComposeUiIconButton(imageLoader)
  override fun AsyncImage(): AsyncImage<@Composable (Modifier) -> Unit> = ComposeUiAsyncImage(imageLoader)
  /**
   * ScrollableColumn, like the grids and pagers further down, is built without arguments. Any
   * scroll or layout settings reach it only through calls on the returned widget after creation.
   */
  override fun ScrollableColumn(): ScrollableColumn<@Composable (Modifier) -> Unit> = ComposeUiScrollableColumn()
  override fun BottomSheet(): BottomSheet<@Composable (Modifier) -> Unit> = ComposeUiBottomSheet()
  /**
   * OutlinedButton is the only button variant given imageLoader. TextButton, ElevatedButton,
   * FilledTonalButton and the floating action buttons are all built without it.
   */
  override fun OutlinedButton(): OutlinedButton<@Composable (Modifier) -> Unit> = ComposeUiOutlinedButton(imageLoader)
  override fun TextButton(): TextButton<@Composable (Modifier) -> Unit> = ComposeUiTextButton()
  override fun ElevatedButton(): ElevatedButton<@Composable (Modifier) -> Unit> = ComposeUiElevatedButton()
  override fun FilledTonalButton(): FilledTonalButton<@Composable (Modifier) -> Unit> = ComposeUiFilledTonalButton()
  override fun FloatingActionButton(): FloatingActionButton<@Composable (Modifier) -> Unit> = ComposeUiFloatingActionButton()
  override fun RadioButton(): RadioButton<@Composable (Modifier) -> Unit> = ComposeUiRadioButton()
  override fun Slider(): Slider<@Composable (Modifier) -> Unit> = ComposeUiSlider()
  override fun OutlinedTextField(): OutlinedTextField<@Composable (Modifier) -> Unit> = ComposeUiOutlinedTextField()
  override fun Surface(): Surface<@Composable (Modifier) -> Unit> = ComposeUiSurface()
  override fun ElevatedCard(): ElevatedCard<@Composable (Modifier) -> Unit> = ComposeUiElevatedCard()
  override fun OutlinedCard(): OutlinedCard<@Composable (Modifier) -> Unit> = ComposeUiOutlinedCard()
  override fun FlowRow(): FlowRow<@Composable (Modifier) -> Unit> = ComposeUiFlowRow()
  override fun FlowColumn(): FlowColumn<@Composable (Modifier) -> Unit> = ComposeUiFlowColumn()
  /**
   * Scaffold and the app bars are built independently. Nesting one inside another happens through
   * the children of the returned widgets, not through this factory.
   */
  override fun Scaffold(): Scaffold<@Composable (Modifier) -> Unit> = ComposeUiScaffold()
  override fun TopAppBar(): TopAppBar<@Composable (Modifier) -> Unit> = ComposeUiTopAppBar()
  override fun BottomAppBar(): BottomAppBar<@Composable (Modifier) -> Unit> = ComposeUiBottomAppBar()
  override fun NavigationBar(): NavigationBar<@Composable (Modifier) -> Unit> = ComposeUiNavigationBar()
  override fun TabRow(): TabRow<@Composable (Modifier) -> Unit> = ComposeUiTabRow()
  override fun Tab(): Tab<@Composable (Modifier) -> Unit> = ComposeUiTab()
  override fun AlertDialog(): AlertDialog<@Composable (Modifier) -> Unit> = ComposeUiAlertDialog()
  override fun Dialog(): Dialog<@Composable (Modifier) -> Unit> = ComposeUiDialog()
  override fun Snackbar(): Snackbar<@Composable (Modifier) -> Unit> = ComposeUiSnackbar()
  override fun CircularProgressIndicator(): CircularProgressIndicator<@Composable (Modifier) -> Unit> = ComposeUiCircularProgressIndicator()
  override fun LinearProgressIndicator(): LinearProgressIndicator<@Composable (Modifier) -> Unit> = ComposeUiLinearProgressIndicator()
  override fun FilterChip(): FilterChip<@Composable (Modifier) -> Unit> = ComposeUiFilterChip()
  override fun InputChip(): InputChip<@Composable (Modifier) -> Unit> = ComposeUiInputChip()
  override fun SuggestionChip(): SuggestionChip<@Composable (Modifier) -> Unit> = ComposeUiSuggestionChip()
  override fun Badge(): Badge<@Composable (Modifier) -> Unit> = ComposeUiBadge()
  override fun NavigationRail(): NavigationRail<@Composable (Modifier) -> Unit> = ComposeUiNavigationRail()
  override fun VerticalDivider(): VerticalDivider<@Composable (Modifier) -> Unit> = ComposeUiVerticalDivider()
  override fun ExtendedFloatingActionButton(): ExtendedFloatingActionButton<@Composable (Modifier) -> Unit> = ComposeUiExtendedFloatingActionButton()
  override fun SegmentedButtonRow(): SegmentedButtonRow<@Composable (Modifier) -> Unit> = ComposeUiSegmentedButtonRow()
  override fun DropdownMenu(): DropdownMenu<@Composable (Modifier) -> Unit> = ComposeUiDropdownMenu()
  /**
   * The returned grid starts at two columns and lays out its children one per cell, in the order
   * they sit in its ComposeWidgetChildren list. With five children and no columns() call, that
   * gives three rows: 2, 2 and 1.
   */
  override fun LazyVerticalGrid(): LazyVerticalGrid<@Composable (Modifier) -> Unit> = ComposeUiLazyVerticalGrid()
  /**
   * The horizontal grid mirrors the vertical one with rows in place of columns. For example,
   * rows(0) is drawn as one row because the count is coerced to at least 1 before it reaches
   * GridCells.Fixed.
   */
  override fun LazyHorizontalGrid(): LazyHorizontalGrid<@Composable (Modifier) -> Unit> = ComposeUiLazyHorizontalGrid()
  /**
   * Pagers are created with no page state of their own here. Whatever page tracking they keep
   * lives inside the ComposeUiHorizontalPager and ComposeUiVerticalPager instances.
   */
  override fun HorizontalPager(): HorizontalPager<@Composable (Modifier) -> Unit> = ComposeUiHorizontalPager()
  override fun VerticalPager(): VerticalPager<@Composable (Modifier) -> Unit> = ComposeUiVerticalPager()
  override fun Tooltip(): Tooltip<@Composable (Modifier) -> Unit> = ComposeUiTooltip()
  override fun StyledBox(): StyledBox<@Composable (Modifier) -> Unit> = ComposeUiStyledBox()
  override fun Shimmer(): Shimmer<@Composable (Modifier) -> Unit> = ComposeUiShimmer()
  override fun AnimatedVisibility(): AnimatedVisibility<@Composable (Modifier) -> Unit> = ComposeUiAnimatedVisibility()
  /**
   * Theme is built like any other widget. It takes no arguments from this factory, so imageLoader
   * is not passed into themed subtrees through it.
   */
  override fun Theme(): Theme<@Composable (Modifier) -> Unit> = ComposeUiTheme()
  override fun Clickable(): Clickable<@Composable (Modifier) -> Unit> = ComposeUiClickable()
  override fun RichText(): RichText<@Composable (Modifier) -> Unit> = ComposeUiRichText()
  override fun AnimatedBorder(): AnimatedBorder<@Composable (Modifier) -> Unit> = ComposeUiAnimatedBorder()
  override fun Icon(): Icon<@Composable (Modifier) -> Unit> = ComposeUiIcon()
  /**
   * ListItem is the last widget method. Every widget method above returns a fresh instance, and
   * only the four noted ones take an argument.
   */
  override fun ListItem(): ListItem<@Composable (Modifier) -> Unit> = ComposeUiListItem()

  /**
   * None of the modifier handlers from here to the end reads its modifier argument or invokes
   * value. The composable lambda is left exactly as the widget built it.
   */
  override fun Reuse(value: @Composable (Modifier) -> Unit, modifier: Reuse) {}
  override fun Background(value: @Composable (Modifier) -> Unit, modifier: Background) {}
  override fun GradientBackground(value: @Composable (Modifier) -> Unit, modifier: GradientBackground) {}
  override fun CornerRadius(value: @Composable (Modifier) -> Unit, modifier: CornerRadius) {}
  override fun Border(value: @Composable (Modifier) -> Unit, modifier: Border) {}
  override fun Shadow(value: @Composable (Modifier) -> Unit, modifier: Shadow) {}
  /**
   * Padding and PaddingEach, like every other layout-style modifier here, have no handler work.
   * Layout changes from them depend on the applier path, not on these methods.
   */
  override fun Padding(value: @Composable (Modifier) -> Unit, modifier: Padding) {}
  override fun Size(value: @Composable (Modifier) -> Unit, modifier: Size) {}
  override fun FillWidth(value: @Composable (Modifier) -> Unit, modifier: FillWidth) {}
  override fun FillMaxHeight(value: @Composable (Modifier) -> Unit, modifier: FillMaxHeight) {}
  override fun FillMaxSize(value: @Composable (Modifier) -> Unit, modifier: FillMaxSize) {}
  override fun Offset(value: @Composable (Modifier) -> Unit, modifier: Offset) {}
  override fun Blur(value: @Composable (Modifier) -> Unit, modifier: Blur) {}
  override fun Alpha(value: @Composable (Modifier) -> Unit, modifier: Alpha) {}
  /**
   * CornerRadiusEach and CornerRadius both have empty bodies, so no shape or clip is attached to
   * value here.
   */
  override fun CornerRadiusEach(value: @Composable (Modifier) -> Unit, modifier: CornerRadiusEach) {}
  override fun PaddingEach(value: @Composable (Modifier) -> Unit, modifier: PaddingEach) {}
  override fun AspectRatio(value: @Composable (Modifier) -> Unit, modifier: AspectRatio) {}
  override fun Rotate(value: @Composable (Modifier) -> Unit, modifier: Rotate) {}
  override fun Scale(value: @Composable (Modifier) -> Unit, modifier: Scale) {}
  /**
   * AnimateContentSize is also empty. No animation spec is attached by this factory.
   */
  override fun AnimateContentSize(value: @Composable (Modifier) -> Unit, modifier: AnimateContentSize) {}
  /**
   * SelectionTag is the last handler. Like the rest, it ignores both arguments.
   */
  override fun SelectionTag(value: @Composable (Modifier) -> Unit, modifier: SelectionTag) {}
}
