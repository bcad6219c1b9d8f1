package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * The experiment id of the full-screen banner that was shown.
 */
@Serializable
data class FullScreenBannerShownRequest(
    val experimentId: String
)
