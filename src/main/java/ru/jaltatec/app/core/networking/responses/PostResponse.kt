/*
 * Response body carrying one post plus BaseResponse's error and subscription fields.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class PostResponse(
    val post: Post? = null
) : BaseResponse()
