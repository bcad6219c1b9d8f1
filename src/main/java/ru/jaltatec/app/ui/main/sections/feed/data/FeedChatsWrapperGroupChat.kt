package ru.jaltatec.app.ui.main.sections.feed.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.chat.data.ChatInfo

/**
 * A group chat shown as a feed card.
 */
data class FeedChatsWrapperGroupChat(
    val chatInfo: ChatInfo?
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_CHATS_WRAPPER_GROUP
}
