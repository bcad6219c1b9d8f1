/*
 * Response carrying a required, non-null list of child location info entries.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.ChildLocationInfo

data class ChildInfoResponse(
    val locationsInfo: List<ChildLocationInfo>
): BaseResponse()
