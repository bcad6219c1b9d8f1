package ru.jaltatec.app.core.networking.globalModels

import kotlinx.serialization.Serializable

/**
 * A trend with the text the server gives for it (e.g. "up 2 places").
 */
@Serializable
data class RatingTrend(
    val value: Trend? = null,
    val description: String? = null
) : java.io.Serializable
