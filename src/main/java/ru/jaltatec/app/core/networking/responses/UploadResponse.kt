/*
 * Deserialized upload reply; taskId defaults to null when the field is missing.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class UploadResponse(val taskId: String? = null) : BaseResponse()
