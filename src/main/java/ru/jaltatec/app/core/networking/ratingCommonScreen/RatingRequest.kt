package ru.jaltatec.app.core.networking.ratingCommonScreen

/**
 * Ids of the person and group whose personal or group rating is requested.
 */
data class RatingRequest(
    val personId: Long,
    val groupId: Long
)
