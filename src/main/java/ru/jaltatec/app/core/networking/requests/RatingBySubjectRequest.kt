package ru.jaltatec.app.core.networking.requests

/**
 * Ids for the rating-by-subject screen. It travels as the screen's navigation argument
 * (requestData), hence java.io.Serializable.
 */
data class RatingBySubjectRequest(
    val personId: Long,
    val groupId: Long,
    val subjectId: Long
) : java.io.Serializable
