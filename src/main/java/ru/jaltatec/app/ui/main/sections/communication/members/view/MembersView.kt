/*
 * Screen contract the members presenter drives: chat title, member list with online jids, and
 * opening a chat with one member.
 */
package ru.jaltatec.app.ui.main.sections.communication.members.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.chat.data.responses.ChatMessageUser

interface MembersView : CoreView {
    fun showTitle(chatName: String)
    fun showMembers(members: List<ChatMessageUser>, onlineJids: Set<String>)
    fun openChat(jid: String)
}
