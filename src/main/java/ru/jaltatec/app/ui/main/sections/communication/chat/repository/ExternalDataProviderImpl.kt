/*
 * Supplies ChatDispatcher with the credentials, chat context and chat records fetched through
 * DnevnikApi. It also supplies the stored user id. The three network calls forward unchanged, and
 * getChats wraps the jids in a JidsWrapper.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatCredsResponse
import ru.jaltatec.chat.data.responses.ChatsResponse
import ru.jaltatec.chat.data.responses.JidsWrapper
import ru.jaltatec.chat.main.v2.ExternalDataProvider

/**
 * Gives ChatDispatcher the REST data it needs.
 */
class ExternalDataProviderImpl(
    val api: DnevnikApi,
    val settingsRepository: SettingsRepository
) : ExternalDataProvider {

    override fun getChatCredentials(): Single<ChatCredsResponse> = api.getChatCredentials()

    override fun getChatContext(): Single<ChatContextResponse> = api.getChatContext()

    override fun getChats(jids: List<String>): Single<ChatsResponse> = api.getChats(JidsWrapper(jids))

    /**
     * Null when no user id is stored.
     */
    override fun getUserId(): Long? = settingsRepository.userId
}
