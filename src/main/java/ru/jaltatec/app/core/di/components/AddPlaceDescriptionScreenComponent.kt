/*
 * Builds the graph for AddPlaceDescriptionFragment from the network, system and screen modules.
 * The factory takes the application context, the one object supplied from outside.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.AddPlaceDescriptionScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceDescriptionFragment

/**
 * Scoped objects are memoized per component instance, not across the app, so two component
 * instances share none of them.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        AddPlaceDescriptionScreenModule::class
    ]
)
interface AddPlaceDescriptionScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): AddPlaceDescriptionScreenComponent
    }

    fun inject(fragment: AddPlaceDescriptionFragment)
}
