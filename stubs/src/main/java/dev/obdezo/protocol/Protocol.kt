// Stand-in for the framework's protocol types (the framework is not served by any registry).
package dev.obdezo.protocol

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A widget's identity on both sides of the protocol; 0 is the root container. */
@Serializable
@JvmInline
value class Id(val value: Int) {
  companion object {
    val Root = Id(0)
  }
}

@Serializable
@JvmInline
value class WidgetTag(val value: Int)

@Serializable
@JvmInline
value class PropertyTag(val value: Int)

@Serializable
@JvmInline
value class ChildrenTag(val value: Int) {
  companion object {
    /** The root's single children slot. */
    val Root = ChildrenTag(1)
  }
}

@Serializable
@JvmInline
value class EventTag(val value: Int)

@Serializable
@JvmInline
value class ModifierTag(val value: Int)

/** A user action on the host, sent to the guest widget [id]. */
@Serializable
data class Event(val id: Id, val tag: EventTag, val args: List<JsonElement> = emptyList())

/** One element of a modifier chain: its tag and its properties as JSON (empty for objects). */
@Serializable
data class ModifierElement(val tag: ModifierTag, val value: JsonElement = EmptyValue) {
  companion object {
    val EmptyValue: JsonElement = kotlinx.serialization.json.JsonObject(emptyMap())
  }
}

/** One change to the widget tree, recorded by the guest and applied by the host, in order. */
@Serializable
sealed interface Change {
  val id: Id
}

@Serializable
@SerialName("create")
data class Create(override val id: Id, val tag: WidgetTag) : Change

@Serializable
@SerialName("property")
data class PropertyChange(
  override val id: Id,
  val widgetTag: WidgetTag,
  val tag: PropertyTag,
  val value: JsonElement,
) : Change

@Serializable
@SerialName("modifier")
data class ModifierChange(override val id: Id, val elements: List<ModifierElement>) : Change

@Serializable
sealed interface ChildrenChange : Change {
  val tag: ChildrenTag

  @Serializable
  @SerialName("add")
  data class Add(override val id: Id, override val tag: ChildrenTag, val childId: Id, val index: Int) : ChildrenChange

  @Serializable
  @SerialName("move")
  data class Move(
    override val id: Id,
    override val tag: ChildrenTag,
    val fromIndex: Int,
    val toIndex: Int,
    val count: Int,
  ) : ChildrenChange

  @Serializable
  @SerialName("remove")
  data class Remove(
    override val id: Id,
    override val tag: ChildrenTag,
    val index: Int,
    val count: Int,
    val removedIds: List<Id>,
  ) : ChildrenChange
}
