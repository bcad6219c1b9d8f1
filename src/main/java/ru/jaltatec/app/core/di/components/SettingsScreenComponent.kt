/*
 * Declares the Dagger graph for SettingsFragment from SystemModule and SettingsScreenModule alone.
 * It is created through Factory with a Context and applied through inject.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.SettingsScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.profile.settings.SettingsFragment

@Singleton
@Component(
    modules = [
        SystemModule::class,
        SettingsScreenModule::class
    ]
)
interface SettingsScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): SettingsScreenComponent
    }

    fun inject(fragment: SettingsFragment)
}
