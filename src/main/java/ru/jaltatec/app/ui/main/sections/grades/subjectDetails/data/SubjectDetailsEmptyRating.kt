/*
 * Feed item that stands for a missing rating in a period; as a data class, its id comes from a
 * hashCode based on that period.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data

import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class SubjectDetailsEmptyRating(val period: Period?) : FeedItem() {

    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.SUBJECT_DETAILS_EMPTY_RATING_WRAPPER

}
