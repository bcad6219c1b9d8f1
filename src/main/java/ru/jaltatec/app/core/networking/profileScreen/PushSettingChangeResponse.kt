/*
 * Carries the reply to a push-setting change; setting has no default, so decoding fails without
 * it.
 */
package ru.jaltatec.app.core.networking.profileScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Tumbler
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class PushSettingChangeResponse(
    val setting: Tumbler
) : BaseResponse()
