/*
 * Implements ChatDetailsRemoteRepository by handing each jid straight to the api, adding no
 * threading, retries or mapping of its own.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository

import io.reactivex.Completable

import ru.jaltatec.app.core.networking.DnevnikApi

class ChatDetailsRemoteRepositoryImpl(val api: DnevnikApi) : ChatDetailsRemoteRepository {

    override fun joinGroupChat(chatJid: String): Completable = api.joinGroupChat(chatJid)

    override fun leaveGroupChat(chatJid: String): Completable = api.leaveGroupChat(chatJid)
}
