/*
 * Serializable response; code defaults to null when missing from the payload.
 */
package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class BindChildResponse(
    val code: String? = null
): BaseResponse()
