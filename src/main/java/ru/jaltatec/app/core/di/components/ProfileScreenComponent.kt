/*
 * Declares the Dagger graph for ProfileFragment, combining the network, system, database and
 * profile-screen modules. Factory.create takes a Context, and inject fills the fragment's injected
 * members.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.ProfileScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.profile.views.ProfileFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        DatabaseModule::class,
        ProfileScreenModule::class
    ]
)
interface ProfileScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): ProfileScreenComponent
    }

    fun inject(fragment: ProfileFragment)
}
