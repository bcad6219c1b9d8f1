package ru.jaltatec.chat.main.v2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.MessageBuilder
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterListener
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.muc.UserStatusListener
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart

import ru.jaltatec.chat.ViewMessageStanza
import ru.jaltatec.chat.data.ChatMessageWithAuthor
import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatMessageUser
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.ChatMessage

/**
 * The app's single XMPP client (GlobalDependencyHolder hands every screen the same instance).
 * It signs in with the credentials from ExternalDataProvider, keeps the connection state, joins
 * the group chats, stores every message in ChatCache and lets screens observe a chat's messages.
 * Blocking work runs on ioScheduler; observables for screens are delivered on mainScheduler.
 */
class ChatDispatcher(
    private val chatCache: ChatCache,
    private val externalDataProvider: ExternalDataProvider,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    private val connectionStateSubject: BehaviorSubject<ConnectionState> = BehaviorSubject.createDefault(Closed)

    /** Emits the jid of a chat whose stored messages changed. */
    private val messagesChangedSubject: PublishSubject<String> = PublishSubject.create()

    /** Emits the jid of a group chat the user was kicked from. */
    private val kickedSubject: PublishSubject<String> = PublishSubject.create()

    /** Emits the bare jid of a contact whose presence changed. */
    private val presenceChangedSubject: PublishSubject<String> = PublishSubject.create()

    @Volatile
    private var connection: XMPPTCPConnection? = null
    private var connectDisposable: Disposable? = null
    private var connectAttempt = 0
    private var chatContext: ChatContextResponse? = null
    private val joinedRooms: MutableMap<String, MultiUserChat> = ConcurrentHashMap()

    /** Own bare jid, known once credentials arrived. */
    var myJid: String? = null
        private set

    val connectionState: ConnectionState
        get() = connectionStateSubject.value ?: Closed

    fun connectionStateObservable(): Observable<ConnectionState> =
        connectionStateSubject.observeOn(mainScheduler)

    fun isAuthenticated(): Boolean = connection?.isAuthenticated == true

    /**
     * Signs in unless a connection is already open or being opened. Nothing happens without a
     * signed-in user.
     */
    @Synchronized
    fun connect() {
        if (externalDataProvider.getUserId() == null) return
        if (connectDisposable?.isDisposed == false || connection?.isConnected == true) return
        val attempt = ++connectAttempt
        connectionStateSubject.onNext(InProgress)
        connectDisposable = externalDataProvider.getChatContext()
            .flatMap { context ->
                chatContext = context
                externalDataProvider.getChatCredentials()
            }
            .map { creds ->
                val jid = JidCreate.entityBareFrom(creds.jid ?: throw IllegalStateException("No chat credentials"))
                myJid = jid.toString()
                val configBuilder = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(jid.asDomainBareJid())
                    .setUsernameAndPassword(jid.localpart.toString(), creds.password ?: "")
                    .setResource(RESOURCE)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                creds.host?.let { configBuilder.setHost(it) }
                creds.port?.let { configBuilder.setPort(it) }
                val newConnection = XMPPTCPConnection(configBuilder.build())
                setUpConnection(newConnection)
                synchronized(this@ChatDispatcher) {
                    // A sign-out while signing in ends this attempt.
                    if (attempt != connectAttempt) return@map newConnection
                    connection = newConnection
                }
                try {
                    newConnection.connect()
                    newConnection.login()
                } catch (e: Exception) {
                    synchronized(this@ChatDispatcher) { if (connection === newConnection) connection = null }
                    newConnection.disconnect()
                    throw e
                }
                val stale = synchronized(this@ChatDispatcher) { attempt != connectAttempt }
                if (stale) newConnection.disconnect()
                newConnection
            }
            .subscribeOn(ioScheduler)
            .subscribe({
                storeGroupChats()
                joinGroupChats()
            }, { error ->
                error.printStackTrace()
                connectionStateSubject.onNext(ClosedOnError(error))
            })
    }

    /**
     * Closes the connection and forgets the rooms; the next connect() signs in again.
     */
    @Synchronized
    fun disconnect() {
        connectDisposable?.dispose()
        connectDisposable = null
        connectAttempt++
        val oldConnection = connection
        connection = null
        joinedRooms.clear()
        if (oldConnection != null) {
            Completable.fromAction { oldConnection.disconnect() }
                .subscribeOn(ioScheduler)
                .subscribe({}, { it.printStackTrace() })
        }
        connectionStateSubject.onNext(Closed)
    }

    private fun setUpConnection(newConnection: XMPPTCPConnection) {
        newConnection.addConnectionListener(object : ConnectionListener {
            override fun connected(connection: XMPPConnection?) {
                connectionStateSubject.onNext(Connected)
            }

            override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
                connectionStateSubject.onNext(Authenticated)
            }

            override fun connectionClosed() {
                connectionStateSubject.onNext(Closed)
            }

            override fun connectionClosedOnError(e: Exception?) {
                connectionStateSubject.onNext(ClosedOnError(e))
            }
        })
        ReconnectionManager.getInstanceFor(newConnection).apply {
            enableAutomaticReconnection()
            addReconnectionListener(object : ReconnectionListener {
                override fun reconnectingIn(seconds: Int) {
                    connectionStateSubject.onNext(Reconnection(seconds))
                }

                override fun reconnectionFailed(e: Exception?) {
                    connectionStateSubject.onNext(ReconnectionFailed(e))
                }
            })
        }
        ChatManager.getInstanceFor(newConnection).addIncomingListener { from, message, _ ->
            // A closed session's last messages (a user who logged out) are not stored.
            if (connection === newConnection) storeIncoming(from.toString(), from.toString(), message)
        }
        Roster.getInstanceFor(newConnection).addRosterListener(object : RosterListener {
            override fun entriesAdded(addresses: MutableCollection<Jid>?) {}
            override fun entriesUpdated(addresses: MutableCollection<Jid>?) {}
            override fun entriesDeleted(addresses: MutableCollection<Jid>?) {}
            override fun presenceChanged(presence: Presence?) {
                presence?.from?.asBareJid()?.toString()?.let { presenceChangedSubject.onNext(it) }
            }
        })
    }

    /**
     * Stores the chat context's group chats with their descriptions, so the rooms the user is a
     * member of are joined, and their messages held, before the chats screen opens.
     */
    private fun storeGroupChats() {
        val jids = chatContext?.groupChats ?: emptyList()
        if (jids.isEmpty()) return
        try {
            chatCache.saveChats(externalDataProvider.getChats(jids).blockingGet().chats ?: emptyList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins every stored group chat the user is a member of.
     */
    private fun joinGroupChats() {
        chatCache.getChats()
            .filter { it.isGroup && it.isMember }
            .forEach { chat ->
                try {
                    joinRoomBlocking(chat.jid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    private fun joinRoomBlocking(chatJid: String): MultiUserChat {
        synchronized(joinedRooms) {
            joinedRooms[chatJid]?.let { if (it.isJoined) return it }
            val currentConnection = connection ?: throw ChatNotConnectedException()
            val muc = MultiUserChatManager.getInstanceFor(currentConnection)
                .getMultiUserChat(JidCreate.entityBareFrom(chatJid))
            if (!joinedRooms.containsKey(chatJid)) {
                muc.addMessageListener { message ->
                    if (connection !== currentConnection) return@addMessageListener
                    val nickname = message.from?.resourceOrNull
                    // The room echoes the user's own messages under the user's nickname: they stay own and read.
                    val author = if (nickname != null && nickname == muc.nickname) myJid else nickname?.toString()
                    storeIncoming(chatJid, author ?: message.from.toString(), message)
                }
                muc.addUserStatusListener(object : UserStatusListener {
                    override fun kicked(actor: Jid?, reason: String?) {
                        joinedRooms.remove(chatJid)
                        kickedSubject.onNext(chatJid)
                    }
                })
            }
            muc.join(Resourcepart.from(myJid?.substringBefore("@") ?: RESOURCE))
            joinedRooms[chatJid] = muc
            return muc
        }
    }

    /**
     * Joins the room of a group chat (after the server added the user to it).
     */
    fun joinRoom(chatJid: String): Completable = Completable.fromAction { joinRoomBlocking(chatJid) }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)

    /**
     * Stores a received message. A message carrying a replace element edits the stored one; a
     * retract element deletes it.
     */
    private fun storeIncoming(chatJid: String, fromJid: String, message: Message) {
        val replace = message.getExtension(ELEMENT_REPLACE, NAMESPACE_REPLACE) as? StandardExtensionElement
        val retract = message.getExtension(ELEMENT_RETRACT, NAMESPACE_RETRACT) as? StandardExtensionElement
        when {
            retract != null -> retract.getAttributeValue("id")?.let { id ->
                chatCache.getMessage(id)?.takeIf { it.chatJid == chatJid && author(it.fromJid) == author(fromJid) }
                    ?.let { chatCache.saveMessage(it.copy(isDeleted = true)) }
            }
            replace != null -> replace.getAttributeValue("id")?.let { id ->
                chatCache.getMessage(id)?.takeIf { it.chatJid == chatJid && author(it.fromJid) == author(fromJid) }?.let {
                    chatCache.saveMessage(it.copy(body = message.body, editedDateTime = System.currentTimeMillis()))
                }
            }
            else -> {
                if (message.body == null && attachmentsOf(message).isEmpty()) return
                // A message already held (a room replays its history on each join) stays as it is, read or not.
                if (message.stanzaId?.let { chatCache.getMessage(it) } != null) return
                chatCache.saveMessage(
                    ChatMessage(
                        id = message.stanzaId ?: UUID.randomUUID().toString(),
                        chatJid = chatJid,
                        fromJid = fromJid,
                        body = message.body,
                        // Delayed (offline or room history) messages carry the time they were sent.
                        createdDateTime = DelayInformation.from(message)?.stamp?.time ?: System.currentTimeMillis(),
                        attachments = attachmentsOf(message),
                        isRead = fromJid == myJid
                    )
                )
            }
        }
        messagesChangedSubject.onNext(chatJid)
    }

    /** A room can give the user's own messages under the local part of the own jid, the nickname. */
    private fun author(fromJid: String): String = myJid?.takeIf { fromJid == it.substringBefore("@") } ?: fromJid

    private fun attachmentsOf(message: Message): List<String> =
        (message.getExtension(ELEMENT_ATTACHMENTS, NAMESPACE_ATTACHMENTS) as? StandardExtensionElement)
            ?.getElements(ELEMENT_FILE)
            ?.mapNotNull { it.text }
            ?: emptyList()

    /**
     * Stored chats, and by its jid alone each chat that only has stored messages (a personal chat
     * is stored once opened); refreshChats gets their descriptions from the server.
     */
    fun getChats(): Single<List<Chat>> = Single.fromCallable {
        val stored = chatCache.getChats()
        stored + (chatCache.getMessageChatJids() - stored.map { it.jid }.toSet()).map { Chat(jid = it) }
    }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)

    fun refreshChats(jids: List<String>): Single<List<Chat>> = externalDataProvider.getChats(jids)
        .map { response ->
            val chats = response.chats ?: emptyList()
            chatCache.saveChats(chats)
            // Group chats first stored after signing in are joined now, so their messages arrive.
            if (isAuthenticated()) joinGroupChats()
            chats.map { withStoredMessages(it) }
        }
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)

    fun getChat(chatJid: String): Single<List<Chat>> = Single.fromCallable {
        listOfNotNull(chatCache.getChat(chatJid))
    }.flatMap { stored ->
        if (stored.isNotEmpty()) Single.just(stored)
        else externalDataProvider.getChats(listOf(chatJid)).map { response ->
            val chats = response.chats ?: emptyList()
            chatCache.saveChats(chats)
            chats.filter { it.jid == chatJid }
        }
    }.subscribeOn(ioScheduler).observeOn(mainScheduler)

    /**
     * Messages of a chat with their authors, newest first; emits again whenever they change.
     */
    fun messages(chatJid: String): Observable<List<ChatMessageWithAuthor>> =
        messagesChangedSubject
            .filter { it == chatJid }
            .startWith(chatJid)
            .observeOn(ioScheduler)
            .map { readMessages(chatJid) }
            .observeOn(mainScheduler)

    private fun readMessages(chatJid: String): List<ChatMessageWithAuthor> {
        val members = chatCache.getChat(chatJid)?.members ?: emptyList()
        val contacts = chatCache.getContacts()
        return chatCache.getMessages(chatJid).map { message ->
            val author = members.firstOrNull { it.jid == message.fromJid || it.jid.substringBefore("@") == message.fromJid }
                ?: contacts.firstOrNull { it.jid == message.fromJid }
                    ?.let { ChatMessageUser(it.jid, it.name, it.avatar, it.type) }
            ChatMessageWithAuthor(message, author)
        }
    }

    /**
     * The chat's last message, its time and its unread count, from the stored messages.
     */
    private fun withStoredMessages(chat: Chat): Chat {
        val messages = chatCache.getMessages(chat.jid)
        val last = messages.firstOrNull { !it.isDeleted && !it.isStashed }
        return chat.copy(
            unreadCount = messages.count { !it.isRead },
            lastMessage = last?.body,
            lastMessageDateTime = last?.createdDateTime
        )
    }

    /**
     * Unread stored messages of all chats, stored or not; emits again whenever messages change.
     */
    fun unreadMessagesCount(): Observable<Int> = messagesChangedSubject
        .startWith("")
        .observeOn(ioScheduler)
        .map { chatCache.getMessageChatJids().sumOf { jid -> chatCache.getMessages(jid).count { !it.isRead } } }
        .observeOn(mainScheduler)

    /**
     * Emits the jid of a chat whose stored messages changed.
     */
    fun messagesChangedObservable(): Observable<String> = messagesChangedSubject.observeOn(mainScheduler)

    fun kickedObservable(): Observable<String> = kickedSubject.observeOn(mainScheduler)

    fun presenceChangedObservable(): Observable<String> = presenceChangedSubject.observeOn(mainScheduler)

    fun isOnline(jid: String): Boolean = connection?.let {
        Roster.getInstanceFor(it).getPresence(JidCreate.bareFrom(jid)).isAvailable
    } ?: false

    fun isGroupChat(chatJid: String): Boolean =
        chatCache.getChat(chatJid)?.isGroup
            ?: (chatContext?.conferenceDomain?.let { chatJid.endsWith("@$it") } ?: false)

    /**
     * Sends a message with optional attachment links and stores it as own message.
     */
    fun sendMessage(chatJid: String, body: String, attachments: List<String> = emptyList()): Completable =
        Completable.fromAction {
            val builder = newMessage(chatJid).setBody(body)
            if (attachments.isNotEmpty()) {
                val extension = StandardExtensionElement.builder(ELEMENT_ATTACHMENTS, NAMESPACE_ATTACHMENTS)
                attachments.forEach { extension.addElement(ELEMENT_FILE, it) }
                builder.addExtension(extension.build())
            }
            val message = builder.build()
            send(chatJid, message)
            chatCache.saveMessage(
                ChatMessage(
                    id = message.stanzaId,
                    chatJid = chatJid,
                    fromJid = myJid ?: "",
                    body = body,
                    createdDateTime = System.currentTimeMillis(),
                    attachments = attachments,
                    isRead = true
                )
            )
            messagesChangedSubject.onNext(chatJid)
        }.subscribeOn(ioScheduler).observeOn(mainScheduler)

    /**
     * Sends a correction (XEP-0308) of an own message and stores the new text.
     */
    fun editMessage(message: ChatMessage, newBody: String): Completable = Completable.fromAction {
        val correction = newMessage(message.chatJid)
            .setBody(newBody)
            .addExtension(
                StandardExtensionElement.builder(ELEMENT_REPLACE, NAMESPACE_REPLACE)
                    .addAttribute("id", message.id).build()
            ).build()
        send(message.chatJid, correction)
        chatCache.saveMessage(message.copy(body = newBody, editedDateTime = System.currentTimeMillis()))
        messagesChangedSubject.onNext(message.chatJid)
    }.subscribeOn(ioScheduler).observeOn(mainScheduler)

    /**
     * Retracts an own message for everybody.
     */
    fun deleteMessage(message: ChatMessage): Completable = Completable.fromAction {
        val retraction = newMessage(message.chatJid)
            .addExtension(
                StandardExtensionElement.builder(ELEMENT_RETRACT, NAMESPACE_RETRACT)
                    .addAttribute("id", message.id).build()
            ).build()
        send(message.chatJid, retraction)
        chatCache.saveMessage(message.copy(isDeleted = true))
        messagesChangedSubject.onNext(message.chatJid)
    }.subscribeOn(ioScheduler).observeOn(mainScheduler)

    /**
     * Hides (or shows again) somebody else's message for this user only.
     */
    fun setMessageStashed(message: ChatMessage, stashed: Boolean): Completable = Completable.fromAction {
        chatCache.saveMessage(message.copy(isStashed = stashed))
        messagesChangedSubject.onNext(message.chatJid)
    }.subscribeOn(ioScheduler).observeOn(mainScheduler)

    /**
     * Marks a received message read and tells the sender it was displayed; in a group chat the
     * sender is the author's occupant address in the room (the room itself refuses markers).
     */
    fun markDisplayed(message: ChatMessage) {
        if (message.isRead) return
        Completable.fromAction {
            chatCache.saveMessage(message.copy(isRead = true))
            val sender = if (isGroupChat(message.chatJid)) "${message.chatJid}/${message.fromJid}" else message.chatJid
            connection?.takeIf { it.isAuthenticated }
                ?.sendStanza(ViewMessageStanza(JidCreate.from(sender), message.id))
            messagesChangedSubject.onNext(message.chatJid)
        }.subscribeOn(ioScheduler).subscribe({}, { it.printStackTrace() })
    }

    private fun newMessage(chatJid: String): MessageBuilder {
        val type = if (isGroupChat(chatJid)) Message.Type.groupchat else Message.Type.chat
        val currentConnection = connection ?: throw ChatNotConnectedException()
        return currentConnection.stanzaFactory.buildMessageStanza()
            .to(JidCreate.entityBareFrom(chatJid))
            .ofType(type)
    }

    private fun send(chatJid: String, message: Message) {
        val currentConnection = connection?.takeIf { it.isAuthenticated }
            ?: throw ChatNotConnectedException()
        if (isGroupChat(chatJid)) {
            joinRoomBlocking(chatJid).sendMessage(message)
        } else {
            currentConnection.sendStanza(message)
        }
    }

    /**
     * Refusal of what needs a signed-in connection; screens show their own text for it.
     */
    class ChatNotConnectedException : IllegalStateException("Chat is not connected")

    companion object {
        private const val RESOURCE = "android"
        private const val ELEMENT_ATTACHMENTS = "attachments"
        private const val NAMESPACE_ATTACHMENTS = "urn:jaltatec:chat:attachments"
        private const val ELEMENT_FILE = "file"
        private const val ELEMENT_REPLACE = "replace"
        private const val NAMESPACE_REPLACE = "urn:xmpp:message-correct:0"
        private const val ELEMENT_RETRACT = "retract"
        private const val NAMESPACE_RETRACT = "urn:xmpp:message-retract:0"
    }
}
