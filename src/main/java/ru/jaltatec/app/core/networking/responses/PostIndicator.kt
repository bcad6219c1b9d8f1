/*
 * Compact post reference, serializable by both kotlinx.serialization and Java serialization.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class PostIndicator(val id: Long,
                         val eventKey: String,
                         val type: Post.NotificationType) : java.io.Serializable {

    /**
     * Throws NullPointerException when the post's id or eventKeyForRead is null.
     */
    constructor(post: Post) : this(post.id!!, post.eventKeyForRead!!, post.type)

}
