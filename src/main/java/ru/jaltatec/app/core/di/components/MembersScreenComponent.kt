/*
 * Declares the Dagger graph for MembersFragment, built from the network, system, members-screen
 * and database modules. Factory.create takes a Context, and inject fills the fragment's injected
 * members.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.DatabaseModule
import ru.jaltatec.app.core.di.modules.MembersScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.communication.members.view.MembersFragment

/**
 * DatabaseModule supplies the chat cache behind MembersScreenModule's ChatDispatcher.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        MembersScreenModule::class,
        DatabaseModule::class
    ]
)
/**
 * Dagger ignores the order of the module list, but a type bound by two of these modules fails the
 * build.
 */
interface MembersScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): MembersScreenComponent
    }

    fun inject(fragment: MembersFragment)
}
