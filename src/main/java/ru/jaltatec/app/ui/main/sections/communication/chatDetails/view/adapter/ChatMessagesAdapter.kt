package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatMessagesLoadMoreListener
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.viewHolder.ChatItemViewHolder

/**
 * The conversation, newest first (the list is laid out from the bottom). Binding the "older
 * messages" row asks the listener for more.
 */
class ChatMessagesAdapter(
    private val loadMoreListener: ChatMessagesLoadMoreListener,
    private val clickListener: ChatItemViewHolder.ClickListener
) : ListAdapter<ChatHistoryItem, RecyclerView.ViewHolder>(DIFF) {

    var attachmentPreviewProvider: AttachmentPreviewProvider? = null

    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is ChatHistoryItem.MessageItem -> if (item.isMine) TYPE_MY_MESSAGE else TYPE_MESSAGE
        is ChatHistoryItem.DateItem -> TYPE_DATE
        is ChatHistoryItem.LoadMoreItem -> TYPE_LOAD_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MY_MESSAGE -> ChatItemViewHolder(inflater.inflate(R.layout.item_chat_my_message, parent, false), clickListener)
            TYPE_MESSAGE -> ChatItemViewHolder(inflater.inflate(R.layout.item_chat_message, parent, false), clickListener)
            TYPE_DATE -> SimpleHolder(inflater.inflate(R.layout.item_chat_date, parent, false))
            else -> SimpleHolder(inflater.inflate(R.layout.item_chat_load_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ChatHistoryItem.MessageItem -> (holder as ChatItemViewHolder).bind(item, attachmentPreviewProvider)
            is ChatHistoryItem.DateItem -> holder.itemView.findViewById<TextView>(R.id.dateTextView).text = item.date
            is ChatHistoryItem.LoadMoreItem -> loadMoreListener.loadMoreMessages(item.fromMessageId)
        }
    }

    companion object {
        const val TYPE_MY_MESSAGE = 0
        const val TYPE_MESSAGE = 1
        const val TYPE_DATE = 2
        const val TYPE_LOAD_MORE = 3

        private val DIFF = object : DiffUtil.ItemCallback<ChatHistoryItem>() {
            override fun areItemsTheSame(oldItem: ChatHistoryItem, newItem: ChatHistoryItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatHistoryItem, newItem: ChatHistoryItem) = oldItem == newItem
        }
    }
}
