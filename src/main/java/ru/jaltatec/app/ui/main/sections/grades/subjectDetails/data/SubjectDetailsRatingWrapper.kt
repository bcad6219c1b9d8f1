/*
 * Feed item holding an optional rating; its id is read once from hashCode() when the item is built
 * and does not change after that.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.data

import ru.jaltatec.app.core.networking.models.Rating
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class SubjectDetailsRatingWrapper(val rating: Rating? = null) : FeedItem() {

    override val itemId: Long = hashCode().toLong()
    override val viewType: ViewType = ViewType.SUBJECT_DETAILS_RATING_WRAPPER
    override val serializableName: String = "SubjectDetailsRatingWrapper"

}
