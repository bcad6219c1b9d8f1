package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.Trend

/**
 * Change of an average mark in the rating by subject: the text to show (for example "+0.12") and
 * its direction.
 */
@Serializable
data class RatingAverageMarkChange(
    val value: String? = null,
    val trend: Trend? = null
) : java.io.Serializable
