/*
 * Holds one subject's average mark as text with its place and trend; only subject can be
 * reassigned.
 */
package ru.jaltatec.app.core.networking.models

import ru.jaltatec.app.core.networking.responses.RankingPlace

data class RatingSubjectItem(
    val averageMark: String? = null,
    val place: Int? = null,
    val trend: RankingPlace.Trend? = null,
    var subject: Subject? = null
)
