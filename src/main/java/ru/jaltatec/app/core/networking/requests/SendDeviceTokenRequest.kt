package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * Body of the push registration call: the device's FCM token.
 */
@Serializable
data class SendDeviceTokenRequest(
    val deviceToken: String
)
