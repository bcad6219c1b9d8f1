package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * The subject card of the mark details list: average marks and the student's place; a tap on the
 * chart opens the average marks sheet, or the payment screen when the card is restricted.
 */
data class MarkDetailsSubjectSummaryItem(
    val subjectCard: MarkDetailsResponse.SubjectCard
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.MARK_DETAILS_SUBJECT_SUMMARY
}
