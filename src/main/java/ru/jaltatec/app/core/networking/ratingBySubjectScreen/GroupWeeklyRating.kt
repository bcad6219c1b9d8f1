/*
 * Serializable group with its rating details; each field defaults to null when absent from the
 * payload.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable

@Serializable
data class GroupWeeklyRating(
    val group: Group? = null,
    val ratingDetails: GroupRatingDetails? = null,
)
