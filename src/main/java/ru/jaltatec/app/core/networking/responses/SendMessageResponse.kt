/*
 * Serializable reply carrying the comment's participants and the posted comment, if present.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.CommentUser
import ru.jaltatec.app.core.networking.models.PostComment

@Serializable
data class SendMessageResponse(val participants: List<CommentUser>, val comment: PostComment?) {
    /**
     * Error means the comment is absent.
     */
    fun hasError() = comment == null
}
