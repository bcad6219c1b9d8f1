package ru.jaltatec.chat.main.v2

import io.reactivex.Single

import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatCredsResponse
import ru.jaltatec.chat.data.responses.ChatsResponse

/**
 * What ChatDispatcher needs from the app's REST API: the XMPP account, the chat context and the
 * descriptions of chats it only knows by jid.
 */
interface ExternalDataProvider {
    fun getChatCredentials(): Single<ChatCredsResponse>
    fun getChatContext(): Single<ChatContextResponse>
    fun getChats(jids: List<String>): Single<ChatsResponse>

    /**
     * Id of the signed-in user, null when nobody is signed in.
     */
    fun getUserId(): Long?
}
