package ru.jaltatec.app.core.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.db.ChatDb
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.chat.main.v2.ChatCache

/**
 * The local chat database and what is built on it.
 */
@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideChatDb(applicationContext: Context): ChatDb = ChatDb(applicationContext)

    /**
     * The chat database is itself the chat cache.
     */
    @Provides
    @Singleton
    fun provideChatCache(db: ChatDb): ChatCache = db

    @Provides
    fun menuLocalRepository(db: ChatDb): MenuLocalRepository = MenuLocalRepository(db)
}
