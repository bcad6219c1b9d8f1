package ru.jaltatec.app.ui.main.sections.feed.data

import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.chat.data.ChatInfo

/**
 * A one-to-one chat shown as a feed card; a tap opens that chat.
 */
data class FeedChatsWrapperF2fChat(
    val chatInfo: ChatInfo?
) : FeedItem() {
    override val itemId: Long
        get() = hashCode().toLong()

    override val viewType: ViewType
        get() = ViewType.FEED_CHATS_WRAPPER_F2F
}
