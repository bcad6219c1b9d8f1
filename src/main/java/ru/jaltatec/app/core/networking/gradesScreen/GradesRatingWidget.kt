package ru.jaltatec.app.core.networking.gradesScreen

import ru.jaltatec.app.core.networking.ratingGlobal.RatingWidget
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * The rating widget as a row of the grades list.
 */
data class GradesRatingWidget(
    val ratingWidget: RatingWidget?
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.GRADES_RATING_WIDGET
}
