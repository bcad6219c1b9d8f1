/*
 * Builds the menu screen's graph and injects it into MenuFragment; unlike the ads and day book
 * components, it also includes DatabaseModule.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.MenuScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        DatabaseModule::class,
        MenuScreenModule::class
    ]
)
interface MenuScreenComponent {

    @Component.Factory
    interface Factory {
        /**
         * Pass the application Context, which is bound for all modules; singletons are shared only
         * within the component this call returns.
         */
        fun create(@BindsInstance applicationContext: Context): MenuScreenComponent
    }

    fun inject(fragment: MenuFragment)
}
