package ru.jaltatec.app.core.networking.requests

import kotlinx.serialization.Serializable

/**
 * pushType is a Tumbler.Type name.
 */
@Serializable
data class SetPushSettingRequest(
    val pushType: String,
    val isEnabled: Boolean
)
