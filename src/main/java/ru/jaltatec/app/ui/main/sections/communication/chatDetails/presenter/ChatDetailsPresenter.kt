/*
 * Runs one conversation screen. handleArguments sets the chat jid, loads the chat record and
 * subscribes to its messages. Each emission replaces lastMessages, and showHistory renders the
 * first shownCount of them as rows. Sending, editing, deleting and hiding go through
 * ChatDispatcher. editedMessage switches sendMessage into edit mode. pendingAttachments holds
 * links filled in by scheduleAttachUpload and sent with the next message. onViewActive and
 * onViewInactive decide whether incoming messages are marked displayed, and destroy disposes
 * everything.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter

import android.net.Uri
import android.provider.OpenableColumns
import android.view.View

import androidx.lifecycle.Lifecycle

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.UploadAttachmentsManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.MultipartBodyFactory
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatDetailsFragmentArgs
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatDetailsView
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.AttachmentPreviewProvider
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.ChatMessageWithAuthor
import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.ChatMessage
import ru.jaltatec.chat.main.v2.Authenticated
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ConnectionState

/**
 * A conversation: its messages (newest first, grouped by day, a page at a time), sending with
 * attachments uploaded to the attachments host, editing, deleting and hiding messages, the
 * partner's online state, joining a group chat and the welcome banner of group chats.
 */
class ChatDetailsPresenter(
    private val chatDispatcher: ChatDispatcher,
    private val uploadManager: UploadAttachmentsManager,
    private val settingsRepository: SettingsRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val remoteRepository: ChatDetailsRemoteRepository
) : BasePresenter<ChatDetailsView>() {

    /**
     * Null until handleArguments runs. Most actions return early while it is null.
     */
    private var chatJid: String? = null
    private var chat: ChatInfo? = null
    /**
     * Incoming messages are marked displayed only while this is true.
     */
    private var isActive = false
    /**
     * How many of the newest messages are rendered. It grows by PAGE_SIZE per load more and resets
     * on a chat change. With 120 messages, shownCount goes 50, 100, 150, showing 50, 100 and then
     * all 120.
     */
    private var shownCount = PAGE_SIZE
    private var messagesDisposable: Disposable? = null
    /**
     * The latest full list from ChatDispatcher; showHistory slices it, and no page is fetched
     * separately.
     */
    private var lastMessages: List<ChatMessageWithAuthor> = emptyList()
    /**
     * While set, sendMessage edits this message instead of sending a new one.
     */
    private var editedMessage: ChatMessage? = null
    /**
     * Uploaded file links waiting for the next message, at most MAX_FILES.
     */
    private val pendingAttachments = mutableListOf<String>()
    /**
     * Maps each uploaded link to the file name reported by its container.
     */
    private val attachmentNames = mutableMapOf<String, String>()

    private val previewProvider = object : AttachmentPreviewProvider {
        // Checks the file name, not the link: "Photo.JPG" lowercases to "photo.jpg", which ends
        // with ".jpg", so it counts as an image.
        override fun isImage(link: String): Boolean =
            IMAGE_EXTENSIONS.any { fileName(link).lowercase().endsWith(".$it") }

        override fun fileName(link: String): String =
            attachmentNames[link] ?: Uri.parse(link).lastPathSegment ?: link
    }

    override fun onAttachView(view: ChatDetailsView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        compositeDisposable.add(
            chatDispatcher.connectionStateObservable()
                .subscribe({ showConnectionState(it) }, { it.printStackTrace() })
        )
        // chatJid is read when each event arrives, so after a chat switch only events for the new
        // chat pass.
        compositeDisposable.add(
            chatDispatcher.kickedObservable()
                .filter { it == chatJid }
                .subscribe({ getView()?.showUserKickedAlert() }, { it.printStackTrace() })
        )
        compositeDisposable.add(
            chatDispatcher.presenceChangedObservable()
                .filter { it == chatJid }
                .subscribe({ showOnlineState() }, { it.printStackTrace() })
        )
    }

    private fun showConnectionState(state: ConnectionState) {
        view?.displayConnectionState(state)
        // The message input is enabled only while authenticated; any other state disables it.
        if (state is Authenticated) {
            view?.enableMessageContainer()
            showOnlineState()
        } else {
            view?.disableMessageContainer()
        }
    }

    private fun showOnlineState() {
        val jid = chatJid ?: return
        // Group chats have no online marker.
        if (!chatDispatcher.isGroupChat(jid)) {
            view?.showOnlineMarker(chatDispatcher.isOnline(jid))
        }
    }

    fun handleArguments(args: ChatDetailsFragmentArgs) {
        val jid = args.chatJId
        // Reopening the same jid keeps the page size, pending attachments and edit mode. A
        // different jid resets all three.
        val sameChat = jid == chatJid
        chatJid = jid
        view?.logChat(jid)
        if (!sameChat) {
            shownCount = PAGE_SIZE
            pendingAttachments.clear()
            if (editedMessage != null) finishEditMessage()
        }
        // Redraws the attachment strip even for the same chat, since the view may be new.
        displayAttachments()
        loadChat(jid)
        subscribeMessages(jid)
    }

    private fun loadChat(jid: String) {
        compositeDisposable.add(
            chatDispatcher.getChat(jid)
                .subscribe({ chats ->
                    val found = chats.firstOrNull()
                    if (found == null) {
                        view?.showInitChatError()
                        return@subscribe
                    }
                    chat = found
                    view?.displayChatInfo(found)
                    if (found is Chat && found.isGroup) {
                        if (!found.isMember) {
                            // A group chat the user has not joined asks to join first; the alert's
                            // callback shows the chat info again.
                            view?.showJoinChatAlert { view?.displayChatInfo(found) }
                        } else if (!settingsRepository.getShownGroupChatBannersIds().contains(jid)) {
                            view?.showWelcomeBanner(found.name ?: "")
                        }
                    }
                    showOnlineState()
                }, {
                    it.printStackTrace()
                    view?.showInitChatError()
                })
        )
    }

    private fun subscribeMessages(jid: String) {
        // Only one chat's stream may feed lastMessages, so the previous one is disposed first.
        messagesDisposable?.dispose()
        messagesDisposable = chatDispatcher.messages(jid)
            .subscribe({ messages ->
                lastMessages = messages
                // Every emission redraws from the newest message and scrolls down.
                showHistory(scrollDown = true)
                if (isActive) markDisplayed()
            }, { showError(it) })
        messagesDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Builds the rows: messages of each day with the day label above them (the list is newest
     * first, so the label comes after the day's messages), then the "older" row when more exist.
     */
    private fun showHistory(scrollDown: Boolean) {
        val view = view ?: return
        // A message is one's own when its sender equals myJid or the part of myJid before "@". For
        // "u1@host", both "u1@host" and "u1" match.
        val myJid = chatDispatcher.myJid
        val isGroup = chatJid?.let { chatDispatcher.isGroupChat(it) } ?: false
        val shown = lastMessages.take(shownCount)
        val items = mutableListOf<ChatHistoryItem>()
        view.splitMessagesByDate(shown).forEach { (date, dayMessages) ->
            dayMessages.forEachIndexed { index, message ->
                val isMine = message.message.fromJid == myJid ||
                        (myJid != null && message.message.fromJid == myJid.substringBefore("@"))
                // Rows run newest first, so the neighbour at index + 1 is the older one. In a
                // group, another person's name shows on the oldest message of each run by that
                // person. For bob, bob, ann from the newest, the second bob and ann show it.
                val older = dayMessages.getOrNull(index + 1)
                val showAuthor = isGroup && !isMine && older?.message?.fromJid != message.message.fromJid
                items.add(ChatHistoryItem.MessageItem(message, isMine, showAuthor))
            }
            items.add(ChatHistoryItem.DateItem(date))
        }
        // Appears only when messages remain hidden, and carries the id of the oldest shown one.
        if (lastMessages.size > shown.size) {
            shown.lastOrNull()?.let { items.add(ChatHistoryItem.LoadMoreItem(it.message.id)) }
        }
        view.showMessages(items, previewProvider, scrollDown)
    }

    fun loadMoreMessages(fromMessageId: String) {
        // Paging only widens the slice of lastMessages, and nothing is fetched.
        if (lastMessages.size <= shownCount) return
        shownCount += PAGE_SIZE
        showHistory(scrollDown = false)
    }

    private fun markDisplayed() {
        val myJid = chatDispatcher.myJid
        // Only unread messages from others count, with "own" judged by the same jid rule as
        // showHistory.
        lastMessages.filter {
            !it.message.isRead && it.message.fromJid != myJid &&
                    !(myJid != null && it.message.fromJid == myJid.substringBefore("@"))
        }
            .forEach { chatDispatcher.markDisplayed(it.message) }
    }

    fun onViewActive() {
        isActive = true
        // Skips connecting while a connection attempt is already in progress.
        if (!chatDispatcher.isAuthenticated() && chatDispatcher.connectionState !is ru.jaltatec.chat.main.v2.InProgress) {
            chatDispatcher.connect()
        }
        markDisplayed()
    }

    fun onViewInactive() {
        isActive = false
    }

    fun onWelcomeBannerClose() {
        // Recording the jid stops loadChat from showing the banner again.
        chatJid?.let { settingsRepository.setGroupChatBannerShown(it) }
    }

    fun showMembersScreen() {
        val jid = chatJid ?: return
        val myJid = chatDispatcher.myJid ?: return
        // The members screen needs both jids and opens only for group chats.
        if (chatDispatcher.isGroupChat(jid)) {
            view?.showMembersScreen(jid, myJid)
        }
    }

    fun joinGroupChat(onJoinSuccess: () -> Unit) {
        val jid = chatJid ?: return
        // Runs in sequence: the server-side join, then a refresh of this chat's record, then
        // joining the room. Each step waits for the previous one. On success, the callback runs
        // and the chat is loaded again so that its membership is read anew.
        compositeDisposable.add(
            remoteRepository.joinGroupChat(jid)
                .subscribeOn(ioScheduler)
                .andThen(chatDispatcher.refreshChats(listOf(jid)).ignoreElement())
                .andThen(chatDispatcher.joinRoom(jid))
                .observeOn(mainScheduler)
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({
                    onJoinSuccess()
                    loadChat(jid)
                }, { showError(it) })
        )
    }

    fun sendMessage(content: String, source: View) {
        val jid = chatJid ?: return
        if (!chatDispatcher.isAuthenticated()) {
            view?.showChatNoConnected()
            return
        }
        val edited = editedMessage
        // In edit mode, blank input is ignored and the trimmed text replaces the body; attachments
        // are not touched.
        if (edited != null) {
            if (content.isBlank()) return
            compositeDisposable.add(
                chatDispatcher.editMessage(edited, content.trim())
                    .subscribe({ finishEditMessage() }, { error ->
                        view?.logErrorSend()
                        showError(error)
                    })
            )
            return
        }
        // A new message needs text or at least one attachment. Whitespace plus one file sends
        // empty text with that link.
        if (content.isBlank() && pendingAttachments.isEmpty()) return
        // A snapshot, so files attached during the send stay pending; only the links that were
        // sent are removed.
        val attachments = pendingAttachments.toList()
        compositeDisposable.add(
            chatDispatcher.sendMessage(jid, content.trim(), attachments)
                .subscribe({
                    pendingAttachments.removeAll(attachments)
                    displayAttachments()
                    view?.clearInput()
                    view?.logSendEvent(source, content)
                }, { error ->
                    view?.logErrorSend()
                    showError(error)
                })
        )
    }

    fun attachFile() {
        if (pendingAttachments.size >= MAX_FILES) {
            view?.showErrorTooManyFiles()
        } else {
            view?.pickFile()
        }
    }

    /**
     * Uploads the picked files one after another: each upload starts a task on the attachments
     * host, the task is polled until it names its container, and the container's file link is
     * what the message carries.
     */
    fun scheduleAttachUpload(uris: List<Uri>) {
        if (uris.isEmpty()) {
            view?.attachCancelled()
            return
        }
        // The whole pick is rejected when it would pass the limit: 3 pending plus 3 picked is more
        // than 5.
        if (pendingAttachments.size + uris.size > MAX_FILES) {
            view?.showErrorTooManyFiles()
            return
        }
        val context = uploadManager.applicationContext
        // One file over MAX_FILE_SIZE rejects the whole pick. A size that cannot be read counts as
        // 0 and passes.
        if (uris.any { fileSize(it) > MAX_FILE_SIZE }) {
            view?.showErrorTooLargeFile()
            return
        }
        // concatMapSingle uploads the files one at a time, in order, and adds each link as it
        // finishes. The first failure ends the stream, and links already added stay pending.
        compositeDisposable.add(
            Flowable.fromIterable(uris)
                .concatMapSingle { uri ->
                    Single.fromCallable { MultipartBodyFactory.createBodyByContentUri(context, uri).part(0) }
                        .flatMap { upload(it) }
                }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { view?.displayUploadProgress(true) }
                .doFinally { view?.displayUploadProgress(false) }
                .subscribe({ (link, name) ->
                    attachmentNames[link] = name
                    pendingAttachments.add(link)
                    displayAttachments()
                }, {
                    it.printStackTrace()
                    view?.onAttachError()
                })
        )
    }

    /**
     * Missing task id, failed task, missing container id or an empty container each end the upload
     * with an error.
     */
    private fun upload(part: MultipartBody.Part): Single<Pair<String, String>> {
        val repository = uploadManager.attachmentRepository
        return repository.uploadAttachment(part)
            .flatMap { started ->
                val taskId = started.taskId ?: throw IllegalStateException("No upload task")
                // A task already complete skips the polling.
                if (started.isCompleted) Single.just(started)
                else repository.getTaskState(taskId)
                    .repeatWhen { it.delay(TASK_POLL_MS, TimeUnit.MILLISECONDS).take(TASK_POLL_ATTEMPTS) }
                    .filter { it.isCompleted || it.isFailed }
                    .firstOrError()
            }
            .flatMap { state ->
                if (state.isFailed) throw IllegalStateException("Upload failed")
                repository.getContainerInfo(state.containerId ?: throw IllegalStateException("No container"))
            }
            .map { container ->
                val file = container.files?.firstOrNull { !it.fileLink.isNullOrEmpty() }
                    ?: throw IllegalStateException("Empty container")
                // The first file with a link is used, and its name falls back to the link.
                file.fileLink!! to (file.fileName ?: file.fileLink)
            }
    }

    /**
     * Reads the SIZE column from the content resolver. A null cursor, no row, a null value or an
     * exception all give 0.
     */
    private fun fileSize(uri: Uri): Long = try {
        uploadManager.applicationContext.contentResolver
            .query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L } ?: 0L
    } catch (e: Exception) {
        0L
    }

    fun deleteAttachment(link: String) {
        pendingAttachments.remove(link)
        displayAttachments()
    }

    private fun displayAttachments() {
        // Adding stays possible below MAX_FILES: with 4 links it is allowed, and with 5 it is not.
        view?.displayMessageAttachments(pendingAttachments.toList(), pendingAttachments.size < MAX_FILES) {
            previewProvider.fileName(it)
        }
    }

    fun itemClick(item: ChatHistoryItem) {
        // Only the "older" row reacts to a tap.
        if (item is ChatHistoryItem.LoadMoreItem) {
            loadMoreMessages(item.fromMessageId)
        }
    }

    /**
     * Own messages can be edited and deleted, others' hidden; deleted messages have no menu.
     */
    fun itemLongClick(chatItem: ChatMessageWithAuthor, view: View) {
        if (chatItem.message.isDeleted) return
        val myJid = chatDispatcher.myJid
        val isMine = chatItem.message.fromJid == myJid ||
                (myJid != null && chatItem.message.fromJid == myJid.substringBefore("@"))
        getView()?.showMessageMenu(chatItem, isMine, view)
    }

    fun editMessage(chatMessage: ChatMessageWithAuthor) {
        // The body goes into the input, and the next sendMessage edits this message.
        editedMessage = chatMessage.message
        view?.displayEditableMessage(chatMessage.message.body ?: "", true)
    }

    fun finishEditMessage() {
        // Leaves edit mode and empties the input.
        editedMessage = null
        view?.displayEditableMessage("", false)
        view?.finishEdit()
        view?.hideKeyboard()
    }

    fun deleteMessage(chatMessage: ChatMessageWithAuthor) {
        // Success needs nothing here; only errors reach the view.
        compositeDisposable.add(
            chatDispatcher.deleteMessage(chatMessage.message)
                .subscribe({}, { showError(it) })
        )
    }

    fun stashMessage(chatMessage: ChatMessageWithAuthor) {
        compositeDisposable.add(
            chatDispatcher.setMessageStashed(chatMessage.message, true)
                .subscribe({}, { showError(it) })
        )
    }

    fun unStashMessage(chatMessage: ChatMessageWithAuthor) {
        compositeDisposable.add(
            chatDispatcher.setMessageStashed(chatMessage.message, false)
                .subscribe({}, { showError(it) })
        )
    }

    /**
     * A refusal for want of a chat connection reads as the app's own text.
     */
    private fun showError(error: Throwable) {
        if (error is ChatDispatcher.ChatNotConnectedException) view?.showChatNoConnected() else view?.showError(error)
    }

    fun destroy() {
        // clear disposes everything but keeps compositeDisposable usable for later additions.
        messagesDisposable?.dispose()
        compositeDisposable.clear()
    }

    companion object {
        private const val PAGE_SIZE = 50
        private const val MAX_FILES = 5
        /**
         * 20 MiB, which is 20,971,520 bytes.
         */
        private const val MAX_FILE_SIZE = 20L * 1024 * 1024
        private const val TASK_POLL_MS = 1000L
        /**
         * With TASK_POLL_MS, this gives about 30 seconds of polling.
         */
        private const val TASK_POLL_ATTEMPTS = 30L
        private val IMAGE_EXTENSIONS = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
    }
}
