/*
 * Builds the graph for the profile settings screen and fills the presenter field of a
 * SettingsFragment. The Factory takes an application Context, and initialize chains the Context to
 * SharedPreferences and JSON to a JsonConverter, both into a SettingsRepository, and that into the
 * subscription-state provider. The presenter receives both the repository and the
 * subscription-state provider. Every binding is cached per component, and nothing is built until
 * inject asks for the presenter.
 */
package ru.jaltatec.app.core.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.jaltatec.app.core.di.modules.SettingsScreenModule;
import ru.jaltatec.app.core.di.modules.SettingsScreenModule_ProvidesSettingsPresenterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.profile.settings.SettingsFragment;
import ru.jaltatec.app.ui.main.sections.profile.settings.SettingsFragment_MembersInjector;
import ru.jaltatec.app.ui.main.sections.profile.settings.SettingsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSettingsScreenComponent implements SettingsScreenComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // The presenter reaches this repository twice, directly and through the subscription-state
  // provider, and both paths get the same cached instance.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Cached, so every inject call on one component gets the same presenter.
  private Provider<SettingsPresenter> providesSettingsPresenterProvider;

  private DaggerSettingsScreenComponent(SystemModule systemModuleParam,
      SettingsScreenModule settingsScreenModuleParam, Context applicationContextParam) {

    initialize(systemModuleParam, settingsScreenModuleParam, applicationContextParam);

  }

  public static SettingsScreenComponent.Factory factory() {
    return new DaggerSettingsScreenComponent.Factory();
  }

  // Each line uses only fields assigned on earlier lines, because create stores the provider it
  // receives; reordering could store a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final SystemModule systemModuleParam,
      final SettingsScreenModule settingsScreenModuleParam, final Context applicationContextParam) {

    // The Factory has already rejected a null Context before this point.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // Assigned last because it takes the settings and subscription-state providers above.
    this.providesSettingsPresenterProvider = DoubleCheck.provider(SettingsScreenModule_ProvidesSettingsPresenterFactory.create(settingsScreenModuleParam, provideSettingsRepositoryProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider));
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    // The first get builds the presenter together with preferences, JSON, converter, settings and
    // subscription state; later calls return the stored presenter.
    SettingsFragment_MembersInjector.injectPresenter(instance, providesSettingsPresenterProvider.get());
    return instance;
  }

  // Each create makes a separate component with fresh modules and its own cached instances.
  private static final class Factory implements SettingsScreenComponent.Factory {
    @Override
    public SettingsScreenComponent create(Context applicationContext) {
      // A null Context throws NullPointerException here, before any module is created.
      Preconditions.checkNotNull(applicationContext);
      return new DaggerSettingsScreenComponent(new SystemModule(), new SettingsScreenModule(), applicationContext);
    }
  }
}
