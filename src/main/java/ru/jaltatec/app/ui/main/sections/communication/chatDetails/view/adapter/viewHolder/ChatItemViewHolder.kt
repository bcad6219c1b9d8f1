package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.text.SimpleDateFormat
import java.util.Locale

import ru.jaltatec.app.R
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.AttachmentPreviewProvider
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.chat.data.ChatMessageWithAuthor

/**
 * A message bubble. Other people's messages show the author's avatar (a tap opens a chat with
 * the author) and, at the start of a run, the author's name. A hidden (stashed) message shows
 * only a line that brings it back.
 */
class ChatItemViewHolder(
    view: View,
    private val clickListener: ClickListener
) : RecyclerView.ViewHolder(view) {

    interface ClickListener {
        fun unStashMessageClick(chatMessage: ChatMessageWithAuthor)
        fun itemClick(item: ChatHistoryItem, view: View, pos: Int?)
        fun itemLongClick(chatItem: ChatMessageWithAuthor, view: View)
        fun onAttachmentClick()
        fun startChat(chatJid: String)
    }

    fun bind(item: ChatHistoryItem.MessageItem, previewProvider: AttachmentPreviewProvider?) {
        val context = itemView.context
        val message = item.message.message
        val author = item.message.author

        itemView.findViewById<TextView?>(R.id.authorTextView)?.apply {
            text = author?.name ?: message.fromJid
            setVisibility(item.showAuthor)
        }
        itemView.findViewById<ImageView?>(R.id.authorAvatarImageView)?.let { avatar ->
            avatar.setVisibility(item.showAuthor)
            val options = RequestOptions.circleCropTransform()
            Glide.with(avatar)
                .load(author?.avatar)
                .apply(options)
                .error(Glide.with(avatar).load(LetterAvatar.createAvatar(context, author?.initials() ?: "")).apply(options))
                .into(avatar)
            avatar.setOnClickListener { author?.jid?.let { jid -> clickListener.startChat(jid) } }
        }

        val bodyView = itemView.findViewById<TextView>(R.id.messageTextView)
        val stashedView = itemView.findViewById<TextView>(R.id.stashedTextView)
        stashedView.setVisibility(message.isStashed)
        stashedView.setOnClickListener { clickListener.unStashMessageClick(item.message) }
        bodyView.setVisibility(!message.isStashed)
        bodyView.text = if (message.isDeleted) context.getString(R.string.message_deleted) else message.body
        itemView.findViewById<TextView>(R.id.timeTextView).text = listOfNotNull(
            message.editedDateTime?.let { context.getString(R.string.message_edited) },
            message.createdDateTime?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) }
        ).joinToString(" ")

        val attachments = itemView.findViewById<LinearLayout>(R.id.messageAttachmentsContainer)
        attachments.removeAllViews()
        if (!message.isDeleted && !message.isStashed) {
            message.attachments.forEach { link -> attachments.addView(attachmentView(attachments, link, previewProvider)) }
        }

        itemView.setOnClickListener { clickListener.itemClick(item, it, bindingAdapterPosition) }
        itemView.setOnLongClickListener {
            clickListener.itemLongClick(item.message, it)
            true
        }
    }

    private fun attachmentView(parent: LinearLayout, link: String, previewProvider: AttachmentPreviewProvider?): View {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (previewProvider?.isImage(link) == true) {
            (inflater.inflate(R.layout.item_chat_attachment_image, parent, false) as ImageView).also {
                Glide.with(it).load(link).into(it)
            }
        } else {
            (inflater.inflate(R.layout.item_attachment, parent, false) as TextView).also {
                it.text = previewProvider?.fileName(link) ?: link
            }
        }
        view.setOnClickListener {
            clickListener.onAttachmentClick()
            it.context.openUrl(link)
        }
        return view
    }
}
