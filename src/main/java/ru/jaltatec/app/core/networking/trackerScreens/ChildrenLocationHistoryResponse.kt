/*
 * Response with a nullable location history list and a nullable context.
 */
package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Context
import ru.jaltatec.app.core.networking.models.Location
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * Neither field has a default, so by default both keys must appear, though either may be null.
 */
@Serializable
data class ChildrenLocationHistoryResponse(
    val locations: List<Location>?,
    val context: Context?,
) : BaseResponse()
