/*
 * Builds the chats list and pushes it to ChatsView. loadChats fetches the chat context, adds the
 * jids of stored chats to its group chats, refreshes those chats through ChatDispatcher, and
 * fetches contacts. It merges chats and contacts on the io scheduler and shows the result on the
 * main one. onAttachView subscribes to connection state and message changes, and each change
 * triggers loadChats again. It also starts a connection when not yet authenticated.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.presenter

import androidx.lifecycle.Lifecycle

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.sections.communication.chat.view.ChatsView
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.Contact
import ru.jaltatec.chat.main.v2.ChatDispatcher

/**
 * The chats list: the user's group chats (from the chat context) and stored conversations with
 * their descriptions from the server, then the close contacts (all contacts when there are none).
 * The chats badge is kept by MainPresenter; the rows are loaded again whenever stored messages
 * change, so the open list shows what the badge counts.
 */
class ChatsPresenter(
    private val chatDispatcher: ChatDispatcher,
    private val remoteRepository: ChatsRemoteRepository,
    private val settingsRepository: SettingsRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val newContentIndicatorsProvider: INewContentIndicatorsProvider
) : BasePresenter<ChatsView>() {

    /**
     * The load in flight, kept so that the next loadChats can remove it from compositeDisposable,
     * which also disposes it.
     */
    private var loading: Disposable? = null

    override fun onAttachView(view: ChatsView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        compositeDisposable.add(
            chatDispatcher.connectionStateObservable()
                .subscribe({ getView()?.displayConnectionState(it) }, { it.printStackTrace() })
        )
        compositeDisposable.add(
            chatDispatcher.messagesChangedObservable().subscribe({ loadChats() }, { it.printStackTrace() })
        )
        // The connection is started only when not yet authenticated; the load below starts either
        // way.
        if (!chatDispatcher.isAuthenticated()) {
            chatDispatcher.connect()
        }
        loadChats()
    }

    fun loadChats() {
        // With no stored user id nothing is loaded and the view keeps what it shows.
        if (settingsRepository.userId == null) return
        // A newer load replaces one still running, so the list ends with the latest rows.
        loading?.let { compositeDisposable.remove(it) }
        loading = remoteRepository.getChatContext()
            .subscribeOn(ioScheduler)
            .flatMap { context ->
                chatDispatcher.getChats()
                    .observeOn(ioScheduler)
                    .flatMap { stored ->
                        val jids = ((context.groupChats ?: emptyList()) + stored.map { it.jid }).distinct()
                        // Group chats and stored chats can name the same jid, so duplicates are
                        // dropped. With no jids at all, an empty list skips the refresh call.
                        if (jids.isEmpty()) Single.just(emptyList()) else chatDispatcher.refreshChats(jids)
                    }
            }
            .observeOn(ioScheduler)
            .flatMap { chats -> loadContacts().map { contacts -> merge(chats, contacts) } }
            .observeOn(mainScheduler)
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            .subscribe({ view?.showChats(it) }, { view?.showError(it) })
            .also { compositeDisposable.add(it) }
    }

    /**
     * Close contacts come first. The full contact list of the own jid is fetched only when there
     * are no close contacts and the jid is known. Any error gives an empty list, so a contacts
     * failure still lets the chats show.
     */
    private fun loadContacts(): Single<List<Contact>> =
        remoteRepository.getChatCloseContacts()
            .flatMap { close ->
                val contacts = close.contacts ?: emptyList()
                val myJid = chatDispatcher.myJid
                if (contacts.isNotEmpty() || myJid == null) Single.just(contacts)
                else remoteRepository.getChatContacts(myJid).map { it.contacts ?: emptyList() }
            }
            .onErrorReturnItem(emptyList())

    private fun merge(chats: List<Chat>, contacts: List<Contact>): List<ChatInfo> {
        // A chat without a last message time sorts as 0, after every dated one: times 300, null
        // and 100 give the order 300, 100, null.
        val sortedChats = chats.sortedByDescending { it.lastMessageDateTime ?: 0L }
        val chatJids = chats.map { it.jid }.toSet()
        // Contacts that already have a chat are left out, so such a person is not listed twice.
        return sortedChats + contacts.filter { it.jid !in chatJids }
    }

    fun chatClick(chatInfo: ChatInfo) {
        view?.openChat(chatInfo.jid)
    }
}
