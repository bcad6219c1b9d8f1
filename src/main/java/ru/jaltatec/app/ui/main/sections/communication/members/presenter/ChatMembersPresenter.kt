/*
 * Loads a chat's members once through the chat dispatcher and pushes them to the view, together
 * with the subset that is online right now. After that, it redraws whenever the presence of one of
 * those members changes. handleArgs must run after the view is attached, because both
 * subscriptions report through view and are held in compositeDisposable. The chat subscription
 * replaces members; the presence filter and showMembers read it.
 */
package ru.jaltatec.app.ui.main.sections.communication.members.presenter

import io.reactivex.Scheduler

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.ui.main.sections.communication.members.view.MembersView
import ru.jaltatec.chat.data.responses.ChatMessageUser
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.main.v2.ChatDispatcher

/**
 * Members of a group chat with their online state; a tap on somebody else opens a conversation
 * with that person.
 */
class ChatMembersPresenter(
    private val chatDispatcher: ChatDispatcher,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BasePresenter<MembersView>() {

    private var myJid: String? = null
    private var members: List<ChatMessageUser> = emptyList()

    fun handleArgs(chatJid: String, myJid: String) {
        this.myJid = myJid
        compositeDisposable.add(
            chatDispatcher.getChat(chatJid)
                .subscribe({ chats ->
                    val chat = chats.firstOrNull() as? Chat
                    // With no chat, or with a first element that is not a Chat, the title is blank
                    // and the list is empty.
                    view?.showTitle(chat?.name ?: "")
                    members = chat?.members ?: emptyList()
                    showMembers()
                }, { view?.showError(it) })
        )
        // Presence events for jids outside the current member list are dropped, so before the chat
        // arrives nothing passes.
        compositeDisposable.add(
            chatDispatcher.presenceChangedObservable()
                .filter { jid -> members.any { it.jid == jid } }
                .subscribe({ showMembers() }, { it.printStackTrace() })
        )
    }

    private fun showMembers() {
        // Online state is asked per member at render time, so each call reflects the dispatcher's
        // presence at that moment.
        val online = members.map { it.jid }.filter { chatDispatcher.isOnline(it) }.toSet()
        view?.showMembers(members, online)
    }

    fun memberClick(member: ChatMessageUser) {
        if (member.jid != myJid) {
            view?.openChat(member.jid)
        }
    }
}
