package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data

import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.GradesRankingPlace
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Head row of the subject details list: the averages (or summative marks) of the period.
 */
data class SubjectDetailsAverageMark(
    val averageMarks: AverageMark?,
    val summativeMarks: SummativeMark?,
    val rankingPlace: GradesRankingPlace? = null
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.SUBJECT_PROGRESS_AVERAGE_WRAPPER
}
