/*
 * Serializable feed item holding one subject's optional grade data; it picks an empty or full card
 * layout from its recent and final marks.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@SerialName("SubjectMarks")
@Serializable
data class SubjectMarks(
    val subject : Subject? = null,
    val averageMarks : AverageMark? = null,
    val summativeMarks : SummativeMark? = null,
    var recentMarks: List<RecentMark>? = null,
    val finalMark : SubjectFinalMark? = null,
    val rankingPlace : GradesRankingPlace? = null,
    val marksCorrection: MarksCorrection? = null,
):FeedItem() {
    /**
     * Comes from the data-class hashCode, so equal contents share an id and any field change
     * yields a new one.
     */
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = if ((recentMarks?.size?:0) <= 0 && (finalMark?.isEmpty() != false))
            ViewType.SUBJECT_MARKS_EMPTY else ViewType.SUBJECT_MARKS

    override val serializableName: String
        get() = "PeriodMark"

    fun hasFinalMark() : Boolean {
            return finalMark != null
    }

    fun hasSummativeMark() : Boolean {
        return summativeMarks != null
    }

    fun hasMarksCorrection() : Boolean {
        return marksCorrection != null
    }
}
