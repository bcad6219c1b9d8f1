/*
 * Holds a ranking place with its trend, image URL and texts; every field defaults to null and only
 * description can be reassigned.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.responses.RankingPlace

data class RankingPosition(
    val place: Int? = null,
    val backgroundImageUrl: String? = null,
    val placeTrend: RankingPlace.Trend? = null,
    var description: String? = null,
    val trendDescription: String? = null
)
