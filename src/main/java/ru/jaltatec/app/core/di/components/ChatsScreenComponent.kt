/*
 * Declares the graph that injects ChatsFragment. It combines the network, system, chats screen and
 * database modules, and takes the application context through its factory.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.ChatsScreenModule
import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.communication.chat.view.ChatsFragment

/**
 * DatabaseModule supplies the chat cache behind ChatsScreenModule's ChatDispatcher.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        ChatsScreenModule::class,
        DatabaseModule::class
    ]
)
/**
 * Scoped objects are kept per component instance, so separate components do not share them.
 */
interface ChatsScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): ChatsScreenComponent
    }

    fun inject(chatsFragment: ChatsFragment)
}
