package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * The group tariff code to activate.
 */
@Serializable
data class GroupCodeRequest(
    val code: String
)
