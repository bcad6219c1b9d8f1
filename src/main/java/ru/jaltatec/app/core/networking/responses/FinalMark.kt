/*
 * Wraps a subject's final grades as a serializable feed item and picks out, from periodFinalMarks,
 * the first entry of a given work type that has marks. The three getters differ only in which
 * MarkType name they compare with workType.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

@Serializable
data class FinalMark(
    var subject: Subject? = null,
    var knowledgeArea: String? = "",
    var periodMarks: List<PeriodMark>? = null,
    var periodFinalMarks: List<PeriodFinalMark>? = null
): FeedItem() {

    /**
     * Getters compare workType with these constant names, so renaming a constant changes which
     * entries match.
     */
    enum class MarkType {
        PeriodMark, Exam, PeriodFinalMark
    }

    override val viewType = ViewType.FINAL_GRADES
    /**
     * Computed once at construction, so later changes to the var fields do not update itemId.
     */
    override val itemId: Long = hashCode().toLong()

    val examMark: PeriodFinalMark?
        get() {
            periodFinalMarks?.forEach { mark ->
                if (mark.workType == MarkType.Exam.name && mark.marks?.isNotEmpty() == true)
                    return mark
            }
            return null
        }

    val yearMark: PeriodFinalMark?
        get() {
            periodFinalMarks?.forEach { mark ->
                if (mark.workType == MarkType.PeriodMark.name && mark.marks?.isNotEmpty() == true)
                    return mark
            }
            return null
        }

    val resultMark: PeriodFinalMark?
        get() {
            periodFinalMarks?.forEach { mark ->
                if (mark.workType == MarkType.PeriodFinalMark.name && mark.marks?.isNotEmpty() == true)
                    return mark
            }
            return null
        }

}
