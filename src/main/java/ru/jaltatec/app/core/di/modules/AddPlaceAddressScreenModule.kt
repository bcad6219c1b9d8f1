/*
 * Binds the address-entry presenter into the Dagger graph as one scoped instance, built from a
 * PlacesClient and an Android Geocoder resolved from other bindings; the binding key is the
 * inferred concrete presenter type.
 */
package ru.jaltatec.app.core.di.modules

import android.location.Geocoder

import com.google.android.libraries.places.api.net.PlacesClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceAddressPresenter

@Module
class AddPlaceAddressScreenModule {

    @Provides
    @Singleton
    fun provideAddPlaceAddressPresenter(
        placesClient: PlacesClient,
        geocoder: Geocoder
    ) = AddPlaceAddressPresenter(
        placesClient,
        geocoder
    )
}
