/*
 * Immutable record tying an ad event key and notification type to its id.
 */
package ru.jaltatec.app.core.networking.responses

import java.io.Serializable

data class AdsIndicatorModel (
    val id: Long,
    val eventKey: String,
    val type: Ads.NotificationType
): Serializable
