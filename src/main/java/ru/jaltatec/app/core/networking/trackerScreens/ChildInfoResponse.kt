/*
 * Response pairing child location entries with an optional update retry status.
 */
package ru.jaltatec.app.core.networking.trackerScreens

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * A missing updatingStatusRetry decodes to null, while locationsInfo is required.
 */
@Serializable
data class ChildInfoResponse(
    val locationsInfo: List<ChildLocationInfo>,
    val updatingStatusRetry: UpdatingStatusRetry? = null,
) : BaseResponse()
