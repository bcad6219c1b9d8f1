/*
 * Response pairing a nullable list of locations with a nullable context object.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Context
import ru.jaltatec.app.core.networking.models.Location

data class ChildrenLocationHistoryResponse(
    val locations: List<Location>?,
    val context: Context?
): BaseResponse()
