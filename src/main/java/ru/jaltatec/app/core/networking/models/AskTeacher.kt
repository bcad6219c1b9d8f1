package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

/**
 * "Ask the teacher" card: a mark, a text about it and a button opening the chat with the teacher
 * (chatJid), or the chat list when the server gives no chat.
 */
@Serializable
data class AskTeacher(
    val mark: Mark? = null,
    val text: String? = null,
    val buttonText: String? = null,
    val chatJid: String? = null
) : FeedItem(), java.io.Serializable {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.ASK_TEACHER
}
