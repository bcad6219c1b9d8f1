/*
 * Serializable response with a container id and attached files, each null when the payload omits
 * it.
 */
package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
class ContainerInfoResponse(
  val containerId: String? = null,
  val files: List<Attachment>? = null
): BaseResponse()
