package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view

import android.content.Context
import android.view.View

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.AttachmentPreviewProvider
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.ChatMessageWithAuthor
import ru.jaltatec.chat.main.v2.ConnectionState

interface ChatDetailsView : CoreView, OnlineStateDisplay {
    fun displayConnectionState(connectionState: ConnectionState)
    fun showWelcomeBanner(titleText: String)
    fun displayAvatar(chatInfo: ChatInfo)
    fun displayChatInfo(chatInfo: ChatInfo)
    fun clearInput()
    fun hideKeyboard()
    fun showJoinChatAlert(onJoinSuccess: () -> Unit)
    fun showMembersScreen(chatJid: String, myJid: String)
    fun displaySendAction(visibility: Boolean)
    fun showMessageMenu(chatMessage: ChatMessageWithAuthor, isMyMessage: Boolean, messageRootView: View)
    fun attachCancelled()
    fun onAttachError()
    fun showErrorTooManyFiles()
    fun showErrorTooLargeFile()
    fun showSettingsDialog(openAppSettingsAction: (Context) -> Unit)
    fun displayUploadProgress(visibility: Boolean)
    fun enableMessageContainer()
    fun disableMessageContainer()
    fun displayEditableMessage(messageText: String, visibility: Boolean)
    fun finishEdit()
    fun showMessages(newItems: List<ChatHistoryItem>?, previewProvider: AttachmentPreviewProvider, scrollDown: Boolean)

    /**
     * Groups messages under their day label, keeping their order.
     */
    fun splitMessagesByDate(messages: List<ChatMessageWithAuthor>): Map<String, List<ChatMessageWithAuthor>>
    fun displayMessageAttachments(messageAttachments: List<String>, canAddMoreAttachments: Boolean, fileNameExtractor: (String) -> String)
    fun logSendEvent(view: View, content: String)
    fun logErrorSend()
    fun logChat(info: String)
    fun showInitChatError()
    fun showChatNoConnected()
    fun showUserKickedAlert()
    fun pickFile()
}
