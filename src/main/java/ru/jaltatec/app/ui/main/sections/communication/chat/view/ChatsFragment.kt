/*
 * Shows the chats list, pull-to-refresh and the connection state line. onCreate injects the
 * presenter from a screen component built from the application context. onViewCreated installs the
 * adapter and the refresh listener, then attaches the presenter, which calls back through
 * ChatsView. Each row is bound straight from the items list with findViewById, and showChats
 * replaces that list as a whole.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.ChatsScreenComponent
import ru.jaltatec.app.core.di.components.DaggerChatsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.communication.chat.presenter.ChatsPresenter
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.main.v2.Authenticated
import ru.jaltatec.chat.main.v2.Closed
import ru.jaltatec.chat.main.v2.ClosedOnError
import ru.jaltatec.chat.main.v2.Connected
import ru.jaltatec.chat.main.v2.ConnectionState
import ru.jaltatec.chat.main.v2.InProgress
import ru.jaltatec.chat.main.v2.Reconnection
import ru.jaltatec.chat.main.v2.ReconnectionFailed

/**
 * The communication tab: conversations and contacts; a tap opens the conversation.
 */
class ChatsFragment : CoreFragment(R.layout.fragment_chats), ChatsView {

    @Inject
    lateinit var presenter: ChatsPresenter

    override val name: String
        get() = "Chats"

    /**
     * Built only when the fragment has a context. If it is null, the injection in onCreate does
     * not happen.
     */
    private val component: ChatsScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let { DaggerChatsScreenComponent.factory().create(it) }
    }

    /**
     * Rows of the adapter, replaced as a whole by showChats and read at bind time.
     */
    private var items: List<ChatInfo> = emptyList()

    /**
     * Uses one view type with a plain holder; bind looks the row's views up each time it runs.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, items[position])

        override fun getItemCount() = items.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onViewCreated, which uses the presenter.
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.chatsRecyclerView).adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.chatsSwipeRefresh).setOnRefreshListener {
            context?.let { Log.logChats(it, this, "refresh") }
            presenter.loadChats()
        }
        // Attaching starts the connection state stream and the first load.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
    }

    private fun bind(itemView: View, chatInfo: ChatInfo) {
        val options = RequestOptions.circleCropTransform()
        val avatar = itemView.findViewById<ImageView>(R.id.chatAvatarImageView)
        // Loads the avatar with a circle crop. On failure it loads a letter avatar built from the
        // initials, with the same crop.
        Glide.with(avatar)
            .load(chatInfo.avatar)
            .apply(options)
            .error(Glide.with(avatar).load(LetterAvatar.createAvatar(itemView.context, chatInfo.initials)).apply(options))
            .into(avatar)
        // When there is no name, the jid is shown instead.
        itemView.findViewById<TextView>(R.id.chatNameTextView).text = chatInfo.name ?: chatInfo.jid
        // Only chats carry a last message and an unread count. Contacts get empty text and a
        // hidden badge.
        val chat = chatInfo as? Chat
        itemView.findViewById<TextView>(R.id.lastMessageTextView).text = chat?.lastMessage ?: ""
        itemView.findViewById<TextView>(R.id.unreadCountTextView).apply {
            text = (chat?.unreadCount ?: 0).toString()
            // The badge shows only for a count above zero: 0 hides it, and 3 shows "3".
            setVisibility((chat?.unreadCount ?: 0) > 0)
        }
        itemView.setOnClickListener { presenter.chatClick(chatInfo) }
    }

    override fun showChats(items: List<ChatInfo>) {
        this.items = items
        adapter.notifyDataSetChanged()
        // The empty label is visible exactly when there are no rows.
        view?.findViewById<View>(R.id.emptyChatsTextView)?.setVisibility(items.isEmpty())
    }

    override fun displayConnectionState(connectionState: ConnectionState) {
        // Authenticated and Closed give an empty text, which hides the line below. Reconnection
        // puts its seconds into the message.
        val text = when (connectionState) {
            is InProgress -> getString(R.string.connection)
            is Connected -> getString(R.string.connection_established)
            is Authenticated -> ""
            is ClosedOnError -> getString(R.string.connection_err_s)
            is Reconnection -> getString(R.string.reconnect_after_n, connectionState.seconds)
            is ReconnectionFailed -> getString(R.string.reconnection_failed)
            is Closed -> ""
        }
        view?.findViewById<TextView>(R.id.connectionStateTextView)?.apply {
            this.text = text
            setVisibility(text.isNotEmpty())
        }
    }

    override fun openChat(chatJid: String) {
        findNavController().safeNavigate(MainNavigationGraphDirections.actionGlobalChatDetails(chatJid))
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // Falls back to a generic text when the error has no message.
        Toast.makeText(context, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
        // Progress reuses the swipe spinner, so a pull refresh is stopped by the load's end as
        // well.
        view?.findViewById<SwipeRefreshLayout>(R.id.chatsSwipeRefresh)?.isRefreshing = visibility
    }
}
