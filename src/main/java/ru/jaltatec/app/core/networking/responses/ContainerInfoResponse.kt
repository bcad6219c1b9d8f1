package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Attachment

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode or copy.
 */
class ContainerInfoResponse(
  val containerId: String? = null,
  val files: List<Attachment>? = null
): BaseResponse()
