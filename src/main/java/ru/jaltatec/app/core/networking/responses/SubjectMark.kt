/*
 * Models one feed entry of a subject's marks for a lesson, shown as a recent-mark item. The feed
 * reads its id, view type and serialization name from the overrides, while markValue and worstMark
 * give the marks' display text and the lowest mark.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class SubjectMark(
        val id: Long? = null,
        var markType: String? = null,
        var date: Long? = null,
        var markTypeText: String? = null,
        var isNew: Boolean? = false,
        var lesson: Lesson? = null,
        var marks: List<Mark>? = null
) : FeedItem(), java.io.Serializable {

    /**
     * A null id yields 0L.
     */
    override val itemId : Long
        get() = id?.toLong() ?: 0L

    override val viewType: ViewType
        get() = ViewType.RECENT_MARK

    override val serializableName: String
        get() = SERIALIZABLE_NAME

    /**
     * Skips null values and joins the rest, so values 5, null and 4 give "5/4"; a null list gives
     * "".
     */
    val markValue : String
        get() = marks?.mapNotNull { it.value }?.joinToString("/") ?: ""

    // Находит самую низкую оценку
    val worstMark : Mark?
        get() = try {
            // A null unsignedValue counts as Int.MAX_VALUE, so it is picked only when every mark
            // lacks one. A non-numeric value throws, and the catch then returns the first mark.
            marks?.minByOrNull { (it.unsignedValue ?: Int.MAX_VALUE.toString()).toInt() }
        } catch (e: Exception) {
            marks?.getOrNull(0)
        }

    /**
     * Equal only to another SubjectMark whose seven properties all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SubjectMark) {
            return (id == other.id
                    && markType == other.markType
                    && date == other.date
                    && markTypeText == other.markTypeText
                    && isNew == other.isNew
                    && lesson == other.lesson
                    && marks == other.marks)
        }
        return false
    }

    companion object {
        const val SERIALIZABLE_NAME = "SubjectMark"
    }
}
