/*
 * Feed entry that carries a ChatInfo and an optional list of chat users, drawn with the
 * FEED_CHATS_WRAPPER_INVITE view type.
 */
package ru.jaltatec.app.ui.main.sections.feed.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.responses.ChatMessageUser

data class FeedChatsWrapperInvite(
    val chatInfo: ChatInfo,
    val users: List<ChatMessageUser>?
) : FeedItem() {
    /**
     * The id comes from the data-class hash, so equal items share an id and a change to chatInfo
     * or users usually gives a new one.
     */
    override val itemId: Long get() = this.hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_CHATS_WRAPPER_INVITE
}
