/*
 * Supplies AddPlaceAddressPresenter objects to a Dagger graph. The constructor and create only
 * store the module and the two providers. On each get, it pulls a PlacesClient and a Geocoder and
 * hands them, with the module, to the static provideAddPlaceAddressPresenter, which calls the
 * module method and rejects a null result.
 */
package ru.jaltatec.app.core.di.modules;

import android.location.Geocoder;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceAddressPresenter;

/**
 * Builds an AddPlaceAddressPresenter through the module on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory implements Factory<AddPlaceAddressPresenter> {
  // Module instance whose provideAddPlaceAddressPresenter does the actual construction.
  private final AddPlaceAddressScreenModule module;

  // Queried once per get call; whether it returns a shared client or a new one depends on how the
  // graph scopes PlacesClient.
  private final Provider<PlacesClient> placesClientProvider;

  private final Provider<Geocoder> geocoderProvider;

  public AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory(AddPlaceAddressScreenModule module, Provider<PlacesClient> placesClientProvider, Provider<Geocoder> geocoderProvider) {
    this.module = module;
    this.placesClientProvider = placesClientProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public AddPlaceAddressPresenter get() {
    // The providers are asked left to right before the module runs, so a provider that throws
    // stops the presenter from being built.
    return provideAddPlaceAddressPresenter(module, placesClientProvider.get(), geocoderProvider.get());
  }

  public static AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory create(AddPlaceAddressScreenModule module, Provider<PlacesClient> placesClientProvider, Provider<Geocoder> geocoderProvider) {
    return new AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory(module, placesClientProvider, geocoderProvider);
  }

  public static AddPlaceAddressPresenter provideAddPlaceAddressPresenter(AddPlaceAddressScreenModule instance, PlacesClient placesClient, Geocoder geocoder) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideAddPlaceAddressPresenter(placesClient, geocoder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
