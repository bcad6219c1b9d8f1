/*
 * Groups rating history, rating, description and subject top into one BaseResponse; two responses
 * that differ only in ratingDescription compare equal and hash alike.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Rating
import ru.jaltatec.app.core.networking.models.RatingHistory
import ru.jaltatec.app.core.networking.models.RatingSubjectTop

/**
 * With history, rating and subjectTop hashes of 1, 2 and 3, the hash is (31·1+2)·31+3 = 1026.
 */
data class RatingResponse(
    val history: RatingHistory? = null,
    val rating: Rating? = null,
    val ratingDescription: RatingDescription? = null,
    val subjectTop: RatingSubjectTop? = null
) : BaseResponse() {
    // Equality is decided by history, rating and subjectTop
    override fun equals(other: Any?): Boolean = other is RatingResponse &&
            other.history == history && other.rating == rating && other.subjectTop == subjectTop

    // ratingDescription is not part of the hash
    override fun hashCode(): Int = 31 * (
            31 * (history?.hashCode() ?: 0) + (rating?.hashCode() ?: 0)
            ) + (subjectTop?.hashCode() ?: 0)
}
