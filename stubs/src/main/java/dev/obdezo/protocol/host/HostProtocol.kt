// Stand-in for the framework's host protocol (the framework is not served by any registry).
package dev.obdezo.protocol.host

import dev.obdezo.Modifier
import dev.obdezo.protocol.ChildrenTag
import dev.obdezo.protocol.Id
import dev.obdezo.protocol.ModifierElement
import dev.obdezo.protocol.ModifierTag
import dev.obdezo.protocol.PropertyTag
import dev.obdezo.protocol.WidgetTag
import dev.obdezo.widget.WidgetSystem
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** A schema's host side: the JSON the changes use and where tags it does not know are reported. */
interface HostProtocol {
  val json: Json
  val mismatchHandler: ProtocolMismatchHandler

  interface Factory {
    fun create(json: Json, mismatchHandler: ProtocolMismatchHandler): HostProtocol
  }
}

/** Looks up the widget and modifier tags of a schema and its dependencies. */
interface GeneratedHostProtocol : HostProtocol {
  /** The widget's protocol, or null after reporting an unknown [tag]. */
  fun widget(tag: WidgetTag): WidgetHostProtocol?

  /** The decoded modifier, or the empty modifier after reporting an unknown tag. */
  fun createModifier(element: ModifierElement): Modifier
}

/** One widget type's host side. */
interface WidgetHostProtocol {
  val childrenTags: IntArray?

  fun <W : Any> createNode(id: Id, widgetSystem: WidgetSystem<W>): ProtocolNode<W>

  /** How to decode the value of property [tag], or null after reporting it unknown. */
  fun propertyDeserializer(tag: PropertyTag): DeserializationStrategy<Any?>?
}

/** Told about tags the host does not know; the change that used them is skipped. */
interface ProtocolMismatchHandler {
  fun onUnknownWidget(tag: WidgetTag) {}
  fun onUnknownModifier(tag: ModifierTag) {}
  fun onUnknownProperty(widgetTag: WidgetTag, propertyTag: PropertyTag) {}
  fun onUnknownChildren(widgetTag: WidgetTag, childrenTag: ChildrenTag) {}
}
