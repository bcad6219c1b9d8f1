package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable

/**
 * How long to wait before asking again for the result of a requested location update.
 */
@Serializable
data class UpdatingStatusRetry(
    val retryAfterSeconds: Long? = null,
    val maxRetries: Int? = null
)
