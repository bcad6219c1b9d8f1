package ru.jaltatec.app.ui.main.sections.feed.markDetails.data

import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * Представляет из себя позицию рейтинга
 * используется при заполнении адаптера экрана подробностей об отметки
 */
data class CommonRatingItem(
    val places: List<RankingPlace>,
    val widgetTitle: String?
) : FeedItem() {
    /**
     * The id comes from the data class hashCode, so it changes whenever places or widgetTitle
     * change, and items with equal content get the same id.
     */
    override val itemId: Long
        get() = hashCode().toLong()
    override val viewType: ViewType
        get() = ViewType.MARK_DETAILS_RATING
}
