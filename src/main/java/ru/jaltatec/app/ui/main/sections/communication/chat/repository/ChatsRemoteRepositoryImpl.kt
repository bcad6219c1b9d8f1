/*
 * Maps each chat repository call one to one onto DnevnikApi, with no caching or conversion of
 * results. getChats is the only call that reshapes its input: it wraps the jid list in a
 * JidsWrapper before the request. The other calls take no argument, or only the jid whose contacts
 * are wanted.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository
import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatCredsResponse
import ru.jaltatec.chat.data.responses.ChatsResponse
import ru.jaltatec.chat.data.responses.ContactsResponse
import ru.jaltatec.chat.data.responses.JidsWrapper

class ChatsRemoteRepositoryImpl(val api: DnevnikApi) : ChatsRemoteRepository {

    override fun getChatContacts(fromJid: String): Single<ContactsResponse> = api.getChatContacts(fromJid)

    override fun getChatCloseContacts(): Single<ContactsResponse> = api.getChatCloseContacts()

    /**
     * The jids are sent wrapped together, so one request covers all of them.
     */
    override fun getChats(jids: List<String>): Single<ChatsResponse> = api.getChats(JidsWrapper(jids))

    override fun getChatContext(): Single<ChatContextResponse> = api.getChatContext()

    override fun getChatCredentials(): Single<ChatCredsResponse> = api.getChatCredentials()
}
