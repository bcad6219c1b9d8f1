package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable

/**
 * The text shown under the personal rating (how the rating is computed).
 */
@Serializable
data class RatingDescription(
    val body: String? = null
)
