package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * The device (FCM) token the test push is sent to.
 */
@Serializable
data class SendTestNotificationRequest(
    val deviceToken: String
)
