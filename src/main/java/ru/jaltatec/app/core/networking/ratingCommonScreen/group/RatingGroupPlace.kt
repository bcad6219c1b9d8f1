/*
 * Describes one group's place in a rating as a serializable model whose fields all default to
 * null, so missing keys still decode.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.group

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding
import ru.jaltatec.app.core.networking.ratingGlobal.models.RatingColor

@Serializable
data class RatingGroupPlace(
    val groupName: String? = null,
    val color: RatingColor? = null,
    val isContextUserGroup: Boolean? = null,
    val ranking: Ranking? = null,
    val rankingPlaceHolding: RankingPlaceHolding? = null,
    val rankingPlaceChange: RankingPlaceChange? = null
) {
    /**
     * The group name's String hashCode is widened to Long, so equal names share an id, different
     * names can collide, and a null name gives 0.
     */
    val itemId: Long
        get() = groupName?.hashCode()?.toLong() ?: 0L
}
