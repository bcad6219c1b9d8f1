/*
 * Builds the object graph for the add place description screen and injects its presenter into an
 * AddPlaceDescriptionFragment. The Factory supplies new NetworkModule, SystemModule and
 * AddPlaceDescriptionScreenModule objects. initialize chains providers from the application
 * context through shared preferences, JSON handling and the settings repository, then through six
 * interceptors into an OkHttpClient, Retrofit, DnevnikApi and the remote places repository, while
 * a second chain builds the account manager, account helper and retry manager. All four inputs of
 * the presenter meet in the last provider. Every provider except the context one is wrapped in
 * DoubleCheck, so each object is built once per component on first request and reused.
 */
package ru.jaltatec.app.core.di.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.di.modules.AddPlaceDescriptionScreenModule;
import ru.jaltatec.app.core.di.modules.AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePlacesRemoteRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceDescriptionPresenter;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceDescriptionFragment;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceDescriptionFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAddPlaceDescriptionScreenComponent implements AddPlaceDescriptionScreenComponent {
  private Provider<Context> applicationContextProvider;

  // Fields hold providers, not objects; they stay unassigned until initialize runs from the
  // constructor, and every one is set there before the component is returned.
  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Six fields share the type Provider<Interceptor>, so they differ only by name; passing one in
  // another's position in the OkHttpClient factory call would still compile.
  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<RemotePlacesRepository> providePlacesRemoteRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<AddPlaceDescriptionPresenter> provideAddPlacePresenterProvider;

  // The constructor does nothing but call initialize; it is private, so instances come only from
  // the Factory returned by factory().
  private DaggerAddPlaceDescriptionScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam,
      AddPlaceDescriptionScreenModule addPlaceDescriptionScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, addPlaceDescriptionScreenModuleParam, applicationContextParam);

  }

  public static AddPlaceDescriptionScreenComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam,
      final AddPlaceDescriptionScreenModule addPlaceDescriptionScreenModuleParam,
      final Context applicationContextParam) {
    // InstanceFactory wraps the already existing context so it can be passed where a Provider is
    // expected; it is the only provider here without DoubleCheck, since there is nothing to build.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // Order matters: each factory receives provider fields assigned on earlier lines, and a field
    // read before its line runs would still be null. Shared preferences and Json come first
    // because the settings repository needs both, the latter through the JSON converter.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    // This single Json provider feeds both the JsonConverter and, further down, the Retrofit
    // converter factory, so both use the same Json instance.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // Eight later providers take this one: four interceptors, the subscription state provider, the
    // account helper, the retry manager and the presenter. Through DoubleCheck they all get one
    // settings repository instance.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // The payment state interceptor needs the subscription state provider from the line above as
    // well as settings, context and the JSON converter, so it must follow that line.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    // The XPlatform interceptor and, later, the person change provider take only their module, so
    // their lines could move without breaking any dependency.
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // The six interceptor providers are passed in this fixed order; how the client arranges them
    // is decided by the NetworkModule factory, not here.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    // Retrofit combines the single OkHttpClient with the converter factory built on the shared
    // Json, and DnevnikApi is then derived from that Retrofit.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // The remote places repository ends the network chain and is the first presenter input; its
    // first get() builds the whole chain above it.
    this.providePlacesRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvidePlacesRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // The account chain starts here: account manager and account helper, both built from the
    // context, feed the retry manager, which also takes context and settings.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    // Taking four providers rather than values keeps construction lazy until inject calls get();
    // because this provider is DoubleCheck too, fragments injected by the same component share one
    // presenter.
    this.provideAddPlacePresenterProvider = DoubleCheck.provider(AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory.create(addPlaceDescriptionScreenModuleParam, providePlacesRemoteRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider));
  }

  @Override
  public void inject(AddPlaceDescriptionFragment fragment) {
    injectAddPlaceDescriptionFragment(fragment);
  }

  private AddPlaceDescriptionFragment injectAddPlaceDescriptionFragment(
      AddPlaceDescriptionFragment instance) {
    // The first get() here builds every object the presenter depends on, network and account
    // chains included; later calls return the cached presenter.
    AddPlaceDescriptionFragment_MembersInjector.injectPresenter(instance, provideAddPlacePresenterProvider.get());
    return instance;
  }

  private static final class Factory implements AddPlaceDescriptionScreenComponent.Factory {
    @Override
    public AddPlaceDescriptionScreenComponent create(Context applicationContext) {
      // A null context is rejected here with NullPointerException before any module or provider is
      // built.
      Preconditions.checkNotNull(applicationContext);
      // Each create call builds new modules and a new component, so objects are shared only among
      // fragments injected through the same component.
      return new DaggerAddPlaceDescriptionScreenComponent(new NetworkModule(), new SystemModule(), new AddPlaceDescriptionScreenModule(), applicationContext);
    }
  }
}
