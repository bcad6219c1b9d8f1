/*
 * Represents a mark as a feed item that can be serialized both with kotlinx and with Java
 * serialization, reporting the MARK view type and an item id taken from its optional id.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class Mark(
   val id: Long ? = null,
   val mood: String?,
   val value: String? = null
) : FeedItem(), java.io.Serializable{

   override val viewType: ViewType
      get() = ViewType.MARK

   /**
    * A mark without an id gets item id 0, so all such marks share it.
    */
   override val itemId: Long
      get() = id ?: 0L

   /**
    * Compares all three fields, so two marks without an id share item id 0 yet stay unequal when
    * their mood or value differ.
    */
   override fun equals(other: Any?): Boolean {
      return other is Mark && other.id == id && other.mood == mood && other.value == value
   }

   override fun hashCode(): Int {
      // Hashes the same three fields as equals, with each null field counting as 0.
      var result = id?.hashCode() ?: 0
      result = 31 * result + (mood?.hashCode() ?: 0)
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
   }

   /**
    * Drops one trailing "-", then one trailing "+": "5-" gives "5", "4+" gives "4", "3+-" gives
    * "3".
    */
   val unsignedValue: String? get() = value?.removeSuffix("-")?.removeSuffix("+")

   enum class Mood {
      Good,
      Average,
      Bad,
      NotSet
   }

   override val serializableName: String
      get() = SERIALIZABLE_NAME

   companion object {
      const val SERIALIZABLE_NAME = "Mark"
   }
}
