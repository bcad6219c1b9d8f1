/*
 * Presents ranking places and the own ranking position as one feed item of the rating view type.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

data class Rating(
    val rankingPlaces: List<RankingPlace>?,
    val rankingPosition: RankingPosition?
) : FeedItem() {
    /**
     * The data class hash covers only the two constructor values, so setting person later leaves
     * the item id unchanged.
     */
    override val itemId: Long get() = hashCode().toLong()

    override val viewType: ViewType get() = ViewType.RATING

    override val serializableName: String
        get() = "Ratings"

    var person: ContextPerson? = null
}
