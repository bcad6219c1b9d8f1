/*
 * Serializable response that carries a non-null list of Tumbler settings and extends BaseResponse.
 */
package ru.jaltatec.app.core.networking.profileScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Tumbler
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class PushSettingsResponse(
    val settings: List<Tumbler>
): BaseResponse()
