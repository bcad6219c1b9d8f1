/*
 * Pairs a required list of GroupWeeklyRating entries with a date that defaults to null when absent
 * from serialized input.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyRatingItem(
    val date: String? = null,
    val weeklyRatingItems: List<GroupWeeklyRating>
)
