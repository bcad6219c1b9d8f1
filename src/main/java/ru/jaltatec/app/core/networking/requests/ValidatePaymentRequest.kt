/*
 * Serializable request body that pairs a subscription id with a token, both non-null.
 */
package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

@Serializable
data class ValidatePaymentRequest(
    val subscriptionId: String,
    val token: String
)
