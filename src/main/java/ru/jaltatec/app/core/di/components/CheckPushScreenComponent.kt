/*
 * Declares the graph that injects CheckPushFragment from the network, system and push-check screen
 * modules. The application context is the factory's only input.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.CheckPushScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        CheckPushScreenModule::class
    ]
)
/**
 * Singleton scope memoizes bindings for the life of one component object only.
 */
interface CheckPushScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): CheckPushScreenComponent
    }

    fun inject(fragment: CheckPushFragment)
}
