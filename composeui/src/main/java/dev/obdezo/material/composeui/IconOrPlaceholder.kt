/*
 * Resolves a free-form icon name to a filled Material icon, falling back to a drawn placeholder so
 * a caller always gets an ImageVector. The name is cut down to its lowercase letters and digits
 * before the lookup, so any punctuation is dropped too: "add.circle" and "ADD/CIRCLE" both match
 * "addcircle". An empty or all-punctuation name gets the placeholder. The direction-sensitive
 * arrows, List, Send and ExitToApp come from the AutoMirrored set, which flips in right-to-left
 * layouts. The placeholder is built lazily on the first unknown name, and the same instance is
 * returned after that.
 */
package dev.obdezo.material.composeui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The filled Material icon called [name], else [PlaceholderIcon]. Case, spaces, `_` and `-` are
 * ignored, so "arrow_back", "Arrow Back" and "ArrowBack" all give the back arrow.
 */
fun iconOrPlaceholder(name: String): ImageVector =
  when (name.filter { it.isLetterOrDigit() }.lowercase()) {
    "accountbox" -> Icons.Filled.AccountBox
    "accountcircle" -> Icons.Filled.AccountCircle
    "add" -> Icons.Filled.Add
    "addcircle" -> Icons.Filled.AddCircle
    "arrowback" -> Icons.AutoMirrored.Filled.ArrowBack
    "arrowdropdown" -> Icons.Filled.ArrowDropDown
    "arrowforward" -> Icons.AutoMirrored.Filled.ArrowForward
    "build" -> Icons.Filled.Build
    "call" -> Icons.Filled.Call
    "check" -> Icons.Filled.Check
    "checkcircle" -> Icons.Filled.CheckCircle
    "clear" -> Icons.Filled.Clear
    "close" -> Icons.Filled.Close
    "create" -> Icons.Filled.Create
    "daterange" -> Icons.Filled.DateRange
    "delete" -> Icons.Filled.Delete
    "done" -> Icons.Filled.Done
    "edit" -> Icons.Filled.Edit
    "email" -> Icons.Filled.Email
    "exittoapp" -> Icons.AutoMirrored.Filled.ExitToApp
    "face" -> Icons.Filled.Face
    "favorite" -> Icons.Filled.Favorite
    "favoriteborder" -> Icons.Filled.FavoriteBorder
    "home" -> Icons.Filled.Home
    "info" -> Icons.Filled.Info
    "keyboardarrowdown" -> Icons.Filled.KeyboardArrowDown
    "keyboardarrowleft" -> Icons.AutoMirrored.Filled.KeyboardArrowLeft
    "keyboardarrowright" -> Icons.AutoMirrored.Filled.KeyboardArrowRight
    "keyboardarrowup" -> Icons.Filled.KeyboardArrowUp
    "list" -> Icons.AutoMirrored.Filled.List
    "locationon" -> Icons.Filled.LocationOn
    "lock" -> Icons.Filled.Lock
    "mailoutline" -> Icons.Filled.MailOutline
    "menu" -> Icons.Filled.Menu
    "morevert" -> Icons.Filled.MoreVert
    "notifications" -> Icons.Filled.Notifications
    "person" -> Icons.Filled.Person
    "phone" -> Icons.Filled.Phone
    "place" -> Icons.Filled.Place
    "playarrow" -> Icons.Filled.PlayArrow
    "refresh" -> Icons.Filled.Refresh
    "search" -> Icons.Filled.Search
    "send" -> Icons.AutoMirrored.Filled.Send
    "settings" -> Icons.Filled.Settings
    "share" -> Icons.Filled.Share
    "shoppingcart" -> Icons.Filled.ShoppingCart
    "star" -> Icons.Filled.Star
    "thumbup" -> Icons.Filled.ThumbUp
    "warning" -> Icons.Filled.Warning
    else -> PlaceholderIcon
  }

/** A solid rounded square filling most of the 24dp icon box, drawn for names with no icon. */
private val PlaceholderIcon: ImageVector by lazy {
  // The arguments are the name, a default size of 24dp by 24dp, then a 24 by 24 viewport. One path
  // unit is therefore one dp at the default size, and the shape scales with any other size it is
  // drawn at.
  ImageVector.Builder("Placeholder", 24.dp, 24.dp, 24f, 24f).apply {
    // A single closed path with a solid black fill, traced clockwise from the top edge.
    path(fill = SolidColor(Color.Black)) {
      // Starts at the left end of the top edge. The square spans 3 to 21 on both axes, 18 units
      // wide, which leaves a 3-unit margin inside the 24-unit viewport.
      moveTo(6f, 3f)
      horizontalLineTo(18f)
      // Each arcToRelative is a quarter circle of radius 3 with no rotation, the small arc and a
      // positive sweep. This one moves by (+3, +3) from (18, 3) to (21, 6), rounding the top-right
      // corner.
      arcToRelative(3f, 3f, 0f, false, true, 3f, 3f)
      // Right edge down to (21, 18).
      verticalLineTo(18f)
      // Bottom-right corner, from (21, 18) to (18, 21).
      arcToRelative(3f, 3f, 0f, false, true, -3f, 3f)
      // Bottom edge back to (6, 21).
      horizontalLineTo(6f)
      // Bottom-left corner, from (6, 21) to (3, 18).
      arcToRelative(3f, 3f, 0f, false, true, -3f, -3f)
      // Left edge up to (3, 6).
      verticalLineTo(6f)
      // Top-left corner back to the start point (6, 3). close() then seals the outline so the fill
      // covers the whole rounded square.
      arcToRelative(3f, 3f, 0f, false, true, 3f, -3f)
      close()
    }
  }.build()
}
