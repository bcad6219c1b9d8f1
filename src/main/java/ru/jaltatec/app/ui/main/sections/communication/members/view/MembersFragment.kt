/*
 * Shows a group chat's member list. The fragment builds its Dagger component, receives the
 * presenter, attaches to it in onViewCreated and passes the chatJid and myJid arguments. The
 * presenter then calls showTitle and showMembers. showMembers stores the list and the online set,
 * and the inline adapter reads both when it binds rows. A row tap goes back to the presenter,
 * which may call openChat to navigate to that person's chat details.
 */
package ru.jaltatec.app.ui.main.sections.communication.members.view

import android.accounts.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerMembersScreenComponent
import ru.jaltatec.app.core.di.components.MembersScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.ui.main.sections.communication.members.presenter.ChatMembersPresenter
import ru.jaltatec.chat.data.responses.ChatMessageUser

/**
 * Members of a group chat (arguments chatJid and myJid).
 */
class MembersFragment : CoreFragment(R.layout.fragment_members), MembersView {

    @Inject
    lateinit var presenter: ChatMembersPresenter

    @Inject
    lateinit var accountManager: AccountManager

    override val name: String
        get() = "ChatMembers"

    /**
     * Built from the application context through nonConfigurationInstance. It is null when the
     * fragment has no context, and then onCreate injects nothing.
     */
    private val component: MembersScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let { DaggerMembersScreenComponent.factory().create(it) }
    }

    /**
     * The rows shown and the jids marked online. showMembers replaces both together, and the
     * adapter reads them during binding.
     */
    private var members: List<ChatMessageUser> = emptyList()
    private var online: Set<String> = emptySet()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_member, parent, false)) {}

        // Binding reads members by position, so the list may only change together with a notify
        // call, as showMembers does.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, members[position])

        override fun getItemCount() = members.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated uses presenter.
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_wild_gray)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        view.findViewById<RecyclerView>(R.id.membersRecyclerView).adapter = adapter
        // The view is attached before handleArgs, so the first results the presenter delivers find
        // a view.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
        // Missing arguments become empty strings; requireArguments itself throws if the fragment
        // has no arguments bundle at all.
        presenter.handleArgs(
            requireArguments().getString(ARG_CHAT_JID) ?: "",
            requireArguments().getString(ARG_MY_JID) ?: ""
        )
    }

    private fun bind(itemView: View, member: ChatMessageUser) {
        val options = RequestOptions.circleCropTransform()
        val avatar = itemView.findViewById<ImageView>(R.id.memberAvatarImageView)
        // The avatar URL is loaded circle-cropped. If that load fails, a letter avatar built from
        // the member's initials is loaded with the same crop.
        Glide.with(avatar)
            .load(member.avatar)
            .apply(options)
            .error(Glide.with(avatar).load(LetterAvatar.createAvatar(itemView.context, member.initials())).apply(options))
            .into(avatar)
        // A member without a name shows the jid instead.
        itemView.findViewById<TextView>(R.id.memberNameTextView).text = member.name ?: member.jid
        itemView.findViewById<View>(R.id.memberOnlineMarker).setVisibility(member.jid in online)
        // Each bind sets a fresh listener, so a recycled row reports the member it now shows, not
        // the one it showed before.
        itemView.setOnClickListener { presenter.memberClick(member) }
    }

    override fun showTitle(chatName: String) {
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = chatName
    }

    override fun showMembers(members: List<ChatMessageUser>, onlineJids: Set<String>) {
        this.members = members
        this.online = onlineJids
        // Whole-list refresh. New members and online-state changes both arrive through this single
        // call.
        adapter.notifyDataSetChanged()
    }

    override fun openChat(jid: String) {
        findNavController().safeNavigate(MainNavigationGraphDirections.actionGlobalChatDetails(jid))
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // A generic string is shown when the error carries no message.
        Toast.makeText(context, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
    }

    companion object {
        const val ARG_CHAT_JID = "chatJid"
        const val ARG_MY_JID = "myJid"
    }
}
