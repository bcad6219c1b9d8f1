package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * image is the banner picture URL; triggerToShow names the event (a PaymentPresenter trigger)
 * that shows the banner.
 */
@Serializable
data class FullScreenBanner(
    val image: String? = null,
    val triggerToShow: String? = null
) : java.io.Serializable {
    /**
     * Events that may show the banner; triggerToShow holds one of these names.
     */
    enum class ShownTrigger {
        PaymentScreenClosed
    }
}
