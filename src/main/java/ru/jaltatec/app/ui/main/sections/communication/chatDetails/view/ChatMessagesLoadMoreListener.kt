package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

/**
 * Called when the list reaches its oldest shown message.
 */
interface ChatMessagesLoadMoreListener {
    fun loadMoreMessages(fromMessageId: String)
}
