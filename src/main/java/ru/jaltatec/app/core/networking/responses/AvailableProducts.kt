package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * Store product ids (SKUs) of the monthly and yearly subscriptions.
 */
@Serializable
data class AvailableProducts(
    val monthly: String? = null,
    val yearly: String? = null
)
