/*
 * Serializable response with a required zone; decoding fails if the payload lacks it.
 */
package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class CreateZoneResponse(
    val zone: Zone
): BaseResponse()
