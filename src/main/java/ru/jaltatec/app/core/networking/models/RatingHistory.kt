package ru.jaltatec.app.core.networking.models

/**
 * Both parts are nullable, and a null history list is distinct from an empty one.
 */
data class RatingHistory(
    val rankingPosition: RankingPosition?,
    val historyItems: List<RatingHistoryItem>?
)
