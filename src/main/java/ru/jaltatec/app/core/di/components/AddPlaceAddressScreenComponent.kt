/*
 * Builds the graph for AddPlaceAddressFragment from SystemModule and AddPlaceAddressScreenModule.
 * The application context is its only outside input.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.AddPlaceAddressScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceAddressFragment

/**
 * Needs no network: the address search goes through PlacesClient and Geocoder from SystemModule.
 */
@Singleton
@Component(
    modules = [
        SystemModule::class,
        AddPlaceAddressScreenModule::class
    ]
)
/**
 * Singleton scope lasts as long as one component object, so only injections through the same
 * component share objects.
 */
interface AddPlaceAddressScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): AddPlaceAddressScreenComponent
    }

    fun inject(fragment: AddPlaceAddressFragment)
}
