/*
 * Declares the graph that injects ChatDetailsFragment. It combines the network, system, chat
 * details screen and database modules, and the factory's only input is the application context.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.ChatDetailsScreenModule
import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatDetailsFragment

/**
 * DatabaseModule supplies the chat cache behind ChatDetailsScreenModule's ChatDispatcher.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        ChatDetailsScreenModule::class,
        DatabaseModule::class
    ]
)
/**
 * Scoped bindings live as long as this component object, so each component built gets its own
 * scoped objects.
 */
interface ChatDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): ChatDetailsScreenComponent
    }

    fun inject(chatsFragment: ChatDetailsFragment)
}
