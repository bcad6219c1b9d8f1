package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Zone

/**
 * zone is declared non-null, so every response is expected to carry a zone.
 */
data class CreateZoneResponse(
    val zone: Zone
): BaseResponse()
