/*
 * Declares the Dagger graph for MainActivity over the network, system, database and main-screen
 * modules. Factory.create builds it from a Context, and inject then fills the activity's injected
 * members. @Singleton objects live exactly as long as this one component instance.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.MainScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.general.MainActivity

/**
 * DatabaseModule supplies the chat cache behind MainScreenModule's ChatDispatcher.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        DatabaseModule::class,
        MainScreenModule::class
    ]
)
interface MainScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): MainScreenComponent
    }

    fun inject(activity: MainActivity)
}
