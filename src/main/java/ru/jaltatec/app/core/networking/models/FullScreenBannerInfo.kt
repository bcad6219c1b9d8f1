package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A full-screen banner offered to the user with the experiment it belongs to. It is also the
 * navigation argument of the banner screen, hence java.io.Serializable.
 */
@Serializable
data class FullScreenBannerInfo(
    val experimentId: String? = null,
    val banner: FullScreenBanner? = null
) : java.io.Serializable
