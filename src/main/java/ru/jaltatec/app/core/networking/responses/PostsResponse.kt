package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Announcements of a school; posts is read from the JSON key "notifications".
 */
@Serializable
data class PostsResponse(
    val unreadCount: Int? = null,
    @SerialName("notifications")
    val posts: List<Post>? = null
) : BaseResponse()
