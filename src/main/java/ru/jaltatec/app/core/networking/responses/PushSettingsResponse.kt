package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Tumbler

/**
 * The only field is a required, non-nullable list of settings.
 */
data class PushSettingsResponse(
    val settings: List<Tumbler>
): BaseResponse()
