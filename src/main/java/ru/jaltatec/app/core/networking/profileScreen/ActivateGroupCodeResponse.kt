/*
 * Models the reply to a group code activation request, decoded with kotlinx.serialization and
 * extending BaseResponse.
 */
package ru.jaltatec.app.core.networking.profileScreen

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.customSerializers.LocalDateTimeSerializer
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * All three fields are nullable; expirationDate is parsed through LocalDateTimeSerializer.
 */
@Serializable
data class ActivateGroupCodeResponse(
    val isSuccessfulActivation: Boolean?,
    @Serializable(LocalDateTimeSerializer::class)
    val expirationDate: LocalDateTime?,
    val errorMessage: String?
): BaseResponse()
