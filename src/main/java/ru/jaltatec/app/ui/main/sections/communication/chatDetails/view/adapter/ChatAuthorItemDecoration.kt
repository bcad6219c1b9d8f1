package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem

/**
 * Extra space above a message whose author differs from the message above it (the list is newest
 * first, so "above" is the next item).
 */
class ChatAuthorItemDecoration(private val spaceDp: Int = 8) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ChatMessagesAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position + 1 >= adapter.itemCount) return
        val current = adapter.currentList.getOrNull(position) as? ChatHistoryItem.MessageItem ?: return
        val above = adapter.currentList.getOrNull(position + 1) as? ChatHistoryItem.MessageItem ?: return
        if (current.message.message.fromJid != above.message.message.fromJid) {
            outRect.top = (spaceDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
