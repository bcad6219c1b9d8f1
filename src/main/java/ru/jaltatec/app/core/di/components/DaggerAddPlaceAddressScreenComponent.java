/*
 * Builds the object graph for the add place address screen and injects its presenter into an
 * AddPlaceAddressFragment. The Factory creates fresh SystemModule and AddPlaceAddressScreenModule
 * objects, initialize wires providers from the application context up to the presenter, and inject
 * pulls the presenter from the last provider. Each DoubleCheck provider creates its value on the
 * first get() and then returns that same instance, so every fragment injected by one component
 * shares one presenter, PlacesClient and Geocoder.
 */
package ru.jaltatec.app.core.di.components;

import android.content.Context;
import android.location.Geocoder;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.di.modules.AddPlaceAddressScreenModule;
import ru.jaltatec.app.core.di.modules.AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideGeoCoderFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidePlacesClientFactory;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceAddressPresenter;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceAddressFragment;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceAddressFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAddPlaceAddressScreenComponent implements AddPlaceAddressScreenComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<PlacesClient> providePlacesClientProvider;

  private Provider<Geocoder> provideGeoCoderProvider;

  private Provider<AddPlaceAddressPresenter> provideAddPlaceAddressPresenterProvider;

  private DaggerAddPlaceAddressScreenComponent(SystemModule systemModuleParam,
      AddPlaceAddressScreenModule addPlaceAddressScreenModuleParam, Context applicationContextParam) {

    initialize(systemModuleParam, addPlaceAddressScreenModuleParam, applicationContextParam);

  }

  public static AddPlaceAddressScreenComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SystemModule systemModuleParam,
      final AddPlaceAddressScreenModule addPlaceAddressScreenModuleParam,
      final Context applicationContextParam) {
    // Providers are assigned in dependency order: each later factory receives an earlier field, so
    // moving a line above the one that sets its input would pass null into that factory.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.providePlacesClientProvider = DoubleCheck.provider(SystemModule_ProvidePlacesClientFactory.create(systemModuleParam, applicationContextProvider));
    this.provideGeoCoderProvider = DoubleCheck.provider(SystemModule_ProvideGeoCoderFactory.create(systemModuleParam, applicationContextProvider));
    // Nothing is created here; the first get() on this provider in inject triggers building the
    // places client and geocoder, and then the presenter from them.
    this.provideAddPlaceAddressPresenterProvider = DoubleCheck.provider(AddPlaceAddressScreenModule_ProvideAddPlaceAddressPresenterFactory.create(addPlaceAddressScreenModuleParam, providePlacesClientProvider, provideGeoCoderProvider));
  }

  @Override
  public void inject(AddPlaceAddressFragment fragment) {
    injectAddPlaceAddressFragment(fragment);
  }

  private AddPlaceAddressFragment injectAddPlaceAddressFragment(
      AddPlaceAddressFragment instance) {
    AddPlaceAddressFragment_MembersInjector.injectPresenter(instance, provideAddPlaceAddressPresenterProvider.get());
    return instance;
  }

  private static final class Factory implements AddPlaceAddressScreenComponent.Factory {
    @Override
    public AddPlaceAddressScreenComponent create(Context applicationContext) {
      // A null context fails here with NullPointerException instead of surfacing later inside a
      // provider.
      Preconditions.checkNotNull(applicationContext);
      return new DaggerAddPlaceAddressScreenComponent(new SystemModule(), new AddPlaceAddressScreenModule(), applicationContext);
    }
  }
}
