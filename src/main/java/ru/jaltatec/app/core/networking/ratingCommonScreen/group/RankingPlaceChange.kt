package ru.jaltatec.app.core.networking.ratingCommonScreen.group

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.Trend

/**
 * How a group's place changed since the last rating: the text to show (for example "+2") and its
 * direction.
 */
@Serializable
data class RankingPlaceChange(
    val value: String? = null,
    val trend: Trend? = null
)
