/*
 * Builds guest-side widgets for the obdezo material widget set and reports each one to a shared
 * GuestProtocolAdapter. Every widget method follows one pattern: it constructs the matching
 * Protocol-prefixed class with the factory's adapter and mismatch handler, passes that widget's id
 * and tag to appendCreate, and returns the widget typed as its interface with a Unit value. The
 * adapter and handler are fixed at construction and shared by every widget the factory makes, so
 * all creates reach the same adapter in the order the factory methods are called. The modifier
 * methods take a Unit value and have empty bodies, so applying a modifier through this factory
 * does nothing here.
 */
package dev.obdezo.material.protocol.guest.kelivermaterial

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
import dev.obdezo.protocol.guest.GuestProtocolAdapter
import dev.obdezo.protocol.guest.ProtocolMismatchHandler

/**
 * Implements ObdezoMaterialWidgetFactory with Unit as the widget value type, so the widgets it
 * returns carry no platform view object; what the adapter is given for each is an id and a tag.
 * The factory keeps no state beyond its two constructor arguments and does no caching. Each call
 * builds a fresh widget and makes its own appendCreate call, so calling Text twice yields two
 * separate widgets and two appendCreate calls.
 */
@RedwoodCodegenApi
public class ProtocolObdezoMaterialWidgetFactory(
  private val guestAdapter: GuestProtocolAdapter,
  private val mismatchHandler: ProtocolMismatchHandler,
) : ObdezoMaterialWidgetFactory<Unit> {
  /**
   * This is the template for every widget method below. The widget is built first because its id
   * and tag are read from the constructed object. The create is appended next, and only then is
   * the widget returned. By the time a caller holds the widget, the adapter has already been given
   * its id and tag. A new widget type added to this factory needs the same three steps in this
   * order.
   */
  override fun TextInput(): TextInput<Unit> {
    // If the constructor throws, appendCreate is never reached and nothing is returned, so a
    // failed construction leaves the adapter without a create for this widget.
    val widget = ProtocolTextInput(guestAdapter, mismatchHandler)
    // Leaving this call out would still return the widget, because the return value does not
    // depend on this call, but the adapter would never receive the widget's id and tag.
    guestAdapter.appendCreate(widget.id, widget.tag)
    // The caller gets the widget typed as TextInput<Unit>, not as ProtocolTextInput, so code
    // outside this file works only through the TextInput interface.
    return widget
  }

  /**
   * This follows the same construct, report and return sequence as TextInput. The tag passed to
   * appendCreate is whatever ProtocolText exposes, so the kind of widget the adapter learns about
   * is decided by the concrete class, not by this method's name.
   */
  override fun Text(): Text<Unit> {
    val widget = ProtocolText(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Image(): Image<Unit> {
    val widget = ProtocolImage(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Button(): Button<Unit> {
    val widget = ProtocolButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun StyledText(): StyledText<Unit> {
    val widget = ProtocolStyledText(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Card(): Card<Unit> {
    val widget = ProtocolCard(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Switch(): Switch<Unit> {
    val widget = ProtocolSwitch(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Checkbox(): Checkbox<Unit> {
    val widget = ProtocolCheckbox(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun TextField(): TextField<Unit> {
    val widget = ProtocolTextField(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Divider(): Divider<Unit> {
    val widget = ProtocolDivider(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Chip(): Chip<Unit> {
    val widget = ProtocolChip(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun IconButton(): IconButton<Unit> {
    val widget = ProtocolIconButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun AsyncImage(): AsyncImage<Unit> {
    val widget = ProtocolAsyncImage(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun ScrollableColumn(): ScrollableColumn<Unit> {
    val widget = ProtocolScrollableColumn(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun BottomSheet(): BottomSheet<Unit> {
    val widget = ProtocolBottomSheet(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun OutlinedButton(): OutlinedButton<Unit> {
    val widget = ProtocolOutlinedButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun TextButton(): TextButton<Unit> {
    val widget = ProtocolTextButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun ElevatedButton(): ElevatedButton<Unit> {
    val widget = ProtocolElevatedButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun FilledTonalButton(): FilledTonalButton<Unit> {
    val widget = ProtocolFilledTonalButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun FloatingActionButton(): FloatingActionButton<Unit> {
    val widget = ProtocolFloatingActionButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun RadioButton(): RadioButton<Unit> {
    val widget = ProtocolRadioButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Slider(): Slider<Unit> {
    val widget = ProtocolSlider(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * This is separate from TextField: each interface has its own method and its own Protocol class,
   * so the two never share an instance or an appendCreate call.
   */
  override fun OutlinedTextField(): OutlinedTextField<Unit> {
    val widget = ProtocolOutlinedTextField(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Surface(): Surface<Unit> {
    val widget = ProtocolSurface(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun ElevatedCard(): ElevatedCard<Unit> {
    val widget = ProtocolElevatedCard(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun OutlinedCard(): OutlinedCard<Unit> {
    val widget = ProtocolOutlinedCard(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun FlowRow(): FlowRow<Unit> {
    val widget = ProtocolFlowRow(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun FlowColumn(): FlowColumn<Unit> {
    val widget = ProtocolFlowColumn(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Scaffold(): Scaffold<Unit> {
    val widget = ProtocolScaffold(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun TopAppBar(): TopAppBar<Unit> {
    val widget = ProtocolTopAppBar(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun BottomAppBar(): BottomAppBar<Unit> {
    val widget = ProtocolBottomAppBar(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun NavigationBar(): NavigationBar<Unit> {
    val widget = ProtocolNavigationBar(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun TabRow(): TabRow<Unit> {
    val widget = ProtocolTabRow(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * Tab is created by its own call, independent of TabRow. This factory does not link a Tab to any
   * TabRow, so any nesting is left to whoever calls both.
   */
  override fun Tab(): Tab<Unit> {
    val widget = ProtocolTab(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun AlertDialog(): AlertDialog<Unit> {
    val widget = ProtocolAlertDialog(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Dialog(): Dialog<Unit> {
    val widget = ProtocolDialog(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Snackbar(): Snackbar<Unit> {
    val widget = ProtocolSnackbar(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun CircularProgressIndicator(): CircularProgressIndicator<Unit> {
    val widget = ProtocolCircularProgressIndicator(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun LinearProgressIndicator(): LinearProgressIndicator<Unit> {
    val widget = ProtocolLinearProgressIndicator(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun FilterChip(): FilterChip<Unit> {
    val widget = ProtocolFilterChip(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun InputChip(): InputChip<Unit> {
    val widget = ProtocolInputChip(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun SuggestionChip(): SuggestionChip<Unit> {
    val widget = ProtocolSuggestionChip(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Badge(): Badge<Unit> {
    val widget = ProtocolBadge(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun NavigationRail(): NavigationRail<Unit> {
    val widget = ProtocolNavigationRail(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun VerticalDivider(): VerticalDivider<Unit> {
    val widget = ProtocolVerticalDivider(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * ExtendedFloatingActionButton is a distinct interface with its own Protocol class; it is not
   * produced by calling FloatingActionButton and adjusting the result.
   */
  override fun ExtendedFloatingActionButton(): ExtendedFloatingActionButton<Unit> {
    val widget = ProtocolExtendedFloatingActionButton(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun SegmentedButtonRow(): SegmentedButtonRow<Unit> {
    val widget = ProtocolSegmentedButtonRow(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun DropdownMenu(): DropdownMenu<Unit> {
    val widget = ProtocolDropdownMenu(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun LazyVerticalGrid(): LazyVerticalGrid<Unit> {
    val widget = ProtocolLazyVerticalGrid(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun LazyHorizontalGrid(): LazyHorizontalGrid<Unit> {
    val widget = ProtocolLazyHorizontalGrid(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun HorizontalPager(): HorizontalPager<Unit> {
    val widget = ProtocolHorizontalPager(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun VerticalPager(): VerticalPager<Unit> {
    val widget = ProtocolVerticalPager(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Tooltip(): Tooltip<Unit> {
    val widget = ProtocolTooltip(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun StyledBox(): StyledBox<Unit> {
    val widget = ProtocolStyledBox(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Shimmer(): Shimmer<Unit> {
    val widget = ProtocolShimmer(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun AnimatedVisibility(): AnimatedVisibility<Unit> {
    val widget = ProtocolAnimatedVisibility(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * Theme is built like any other widget. The factory holds no theme state and passes nothing
   * beyond the adapter and handler, so any theme values reach the widget only through calls made
   * after it is returned.
   */
  override fun Theme(): Theme<Unit> {
    val widget = ProtocolTheme(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Clickable(): Clickable<Unit> {
    val widget = ProtocolClickable(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun RichText(): RichText<Unit> {
    val widget = ProtocolRichText(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun AnimatedBorder(): AnimatedBorder<Unit> {
    val widget = ProtocolAnimatedBorder(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  override fun Icon(): Icon<Unit> {
    val widget = ProtocolIcon(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * This is the last widget method. The modifier methods that follow build nothing and make no
   * adapter call.
   */
  override fun ListItem(): ListItem<Unit> {
    val widget = ProtocolListItem(guestAdapter, mismatchHandler)
    guestAdapter.appendCreate(widget.id, widget.tag)
    return widget
  }

  /**
   * In this modifier hook, the value argument is the Unit that every widget here is typed with,
   * and the body is empty. Nothing from the Reuse modifier is applied or sent to the adapter from
   * this method, and each modifier method below has the same empty shape.
   */
  override fun Reuse(value: Unit, modifier: Reuse) {}

  /**
   * Because the widget value is Unit, there is no per-widget object here, so this method cannot
   * tell from value alone which widget the modifier belongs to.
   */
  override fun Background(value: Unit, modifier: Background) {}

  override fun GradientBackground(value: Unit, modifier: GradientBackground) {}

  override fun CornerRadius(value: Unit, modifier: CornerRadius) {}

  override fun Border(value: Unit, modifier: Border) {}

  override fun Shadow(value: Unit, modifier: Shadow) {}

  override fun Padding(value: Unit, modifier: Padding) {}

  /**
   * Given any Size instance, including one whose fields are zero, this returns immediately without
   * reading the modifier.
   */
  override fun Size(value: Unit, modifier: Size) {}

  override fun FillWidth(value: Unit, modifier: FillWidth) {}

  override fun FillMaxHeight(value: Unit, modifier: FillMaxHeight) {}

  override fun FillMaxSize(value: Unit, modifier: FillMaxSize) {}

  override fun Offset(value: Unit, modifier: Offset) {}

  override fun Blur(value: Unit, modifier: Blur) {}

  override fun Alpha(value: Unit, modifier: Alpha) {}

  /**
   * Here the per-edge variants behave no differently from CornerRadius and Padding: both pairs end
   * in empty bodies.
   */
  override fun CornerRadiusEach(value: Unit, modifier: CornerRadiusEach) {}

  override fun PaddingEach(value: Unit, modifier: PaddingEach) {}

  override fun AspectRatio(value: Unit, modifier: AspectRatio) {}

  override fun Rotate(value: Unit, modifier: Rotate) {}

  override fun Scale(value: Unit, modifier: Scale) {}

  override fun AnimateContentSize(value: Unit, modifier: AnimateContentSize) {}

  /**
   * This is the final hook. Because these modifier methods do no work, a caller may invoke any of
   * them in any order, or any number of times, without changing this factory's state or making an
   * adapter call.
   */
  override fun SelectionTag(value: Unit, modifier: SelectionTag) {}
}
