package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.Trend

/**
 * Change of an average mark: the text to show (for example "+0.12") and its direction.
 */
@Serializable
data class AverageMarkChange(
    val value: String? = null,
    val trend: Trend? = null
) : java.io.Serializable
