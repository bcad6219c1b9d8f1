package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Tumbler

/**
 * Holds the one setting returned for the change; never null.
 */
data class PushSettingChangeResponse(
    val setting: Tumbler
) : BaseResponse()
