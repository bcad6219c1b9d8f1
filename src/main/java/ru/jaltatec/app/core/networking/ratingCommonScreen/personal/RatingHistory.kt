/*
 * Serializable pair of a ranking position and its past history items, both optional and null by
 * default.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable

@Serializable
data class RatingHistory(
    val rankingPosition: RankingPosition? = null,
    val historyItems: List<RatingHistoryItem>? = null
)
