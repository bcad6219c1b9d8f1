package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

/**
 * The "go to payment" button the server asks a screen to show, with its text.
 */
@Serializable
data class GoToPaywallButton(
    val text: String? = null
) : java.io.Serializable
