/*
 * Models one recent grade entry for the feed. It is decoded with kotlinx.serialization and is also
 * Java-serializable. It reports a fixed feed view type and an id derived from its marks list. It
 * formats one or two mark values as text and bases equality on a hand-built hash over every field.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.models.Lesson
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class RecentMark(
    val id: Long? = null,
    val date: Long? = null,
    val lesson: Lesson? = null,
    val subject: Subject? = null,
    val markType: String? = null,
    val markTypeText: String? = null,
    val shortMarkTypeText: String? = null,
    val criteriaMarkType: String? = null,
    var isNew: Boolean? = null,
    val isFinal: Boolean = false,
    val isImportant: Boolean = false,
    val marks: List<Mark>? = null,
    val isTrendUp: Boolean? = null,
    val categories: List<Category>? = null
) : FeedItem(), java.io.Serializable {

    /**
     * Entries with equal marks lists share an id, and a null list gives 0.
     */
    override val itemId: Long
        get() = marks?.hashCode()?.toLong() ?: 0

    override val viewType: ViewType
        get() = ViewType.RECENT_MARK

    /**
     * True only for exactly two marks; null marks give false.
     */
    fun isDoubleMark(): Boolean = marks?.size == 2

    /**
     * The markType string must exactly equal the enum constant's name, "LogEntry".
     */
    fun isLogEntryMark(): Boolean = markType == MarkType.LogEntry.name

    /**
     * A single mark prints as its value alone; otherwise the first two values are joined with a
     * slash, so values 4 and 5 give "4/5".
     */
    fun getMark(): String = marks?.let { marks ->
        if (marks.size == 1) {
            marks[0].value.toString()
        } else {
            "${marks[0].value}/${marks[1].value}"
        }
    } ?: "${marks?.get(0)?.value}/${marks?.get(1)?.value}"

    fun getMarkById(id: Long?) = marks?.firstOrNull { it.id == id }

    val firstMark get() = marks?.firstOrNull()

    // Equality is decided by hash code only
    override fun equals(other: Any?): Boolean = other is RecentMark && other.hashCode() == hashCode()

    /**
     * Each field is folded in as 31 times the running total plus its hash, with null counting as
     * 0; because isNew is a var, changing it changes both the hash and equality.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (id?.hashCode() ?: 0)
                + (date?.hashCode() ?: 0))
                + (lesson?.hashCode() ?: 0))
                + (subject?.hashCode() ?: 0))
                + (markType?.hashCode() ?: 0))
                + (markTypeText?.hashCode() ?: 0))
                + (shortMarkTypeText?.hashCode() ?: 0))
                + (criteriaMarkType?.hashCode() ?: 0))
                + (isNew?.hashCode() ?: 0))
                + isFinal.hashCode())
                + isImportant.hashCode())
                + (marks?.hashCode() ?: 0))
                + (isTrendUp?.hashCode() ?: 0)) +
                (categories?.hashCode() ?: 0)

    override val serializableName: String
        get() = SERIALIZABLE_NAME

    enum class MarkType {
        LogEntry,
        Mark,
        CriteriaMark
    }

    companion object {
        const val SERIALIZABLE_NAME = "RecentMark"
    }
}
