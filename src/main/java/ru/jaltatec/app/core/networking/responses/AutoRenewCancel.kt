package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * The text shown when the user asks to cancel the subscription's auto-renewal.
 */
@Serializable
data class AutoRenewCancel(
    val text: String? = null
)
