/*
 * Wires the ads screen's dependencies from one application Context. The factory creates fresh
 * network, system and ads-screen modules, and the constructor links a chain of providers running
 * from that context up to the ads presenter. inject then takes the settings repository and the
 * presenter from that chain and sets them on the fragment. The first request for the presenter
 * builds the ads repository, the DnevnikApi, Retrofit, the HTTP client with its six interceptors,
 * the settings repository with its preferences and JSON converter, and the retry manager. The
 * private constructor runs initialize, so no provider is read before all of them are assigned.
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
import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule;
import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory;
import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule_ProvideAdsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment_MembersInjector;

/**
 * Object graph for one AdsFragment screen. Each binding below is memoized inside this component
 * instance only. Two components built by separate create calls therefore each hold their own HTTP
 * client, Retrofit, repository and presenter. LocaleManager is not provided by these modules, so
 * that CoreFragment field is left unset.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAdsFragmentScreenComponent implements AdsFragmentScreenComponent {
  // Wraps the context passed to create, so every factory here that needs a Context gets that same
  // object.
  private Provider<Context> applicationContextProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // One of six Interceptor providers; because they share a type, only the argument position in the
  // client factory tells them apart.
  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  // Its first get() builds all six interceptors, and through them the settings repository and the
  // JSON converter.
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<AdsRepository> provideAdsRepositoryProvider;

  // Top of the chain: its first get() resolves the repository, settings and retry manager, and
  // through the repository the whole network stack.
  private Provider<AdsFragmentPresenter> provideAdsFragmentPresenterProvider;

  // Private, so the only way in is factory().create, which supplies modules it makes itself;
  // initialize runs here so the providers exist before the component is returned.
  private DaggerAdsFragmentScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, AdsFragmentScreenModule adsFragmentScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, adsFragmentScreenModuleParam, applicationContextParam);

  }

  // Returns a new Factory, which holds no state; each create call on it yields an independent
  // graph.
  public static AdsFragmentScreenComponent.Factory factory() {
    return new Factory();
  }

  // Each factory keeps the provider references it receives, so a provider must be assigned before
  // it is passed on; passing a field that is still null would leave that factory holding null. No
  // module method runs here.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final AdsFragmentScreenModule adsFragmentScreenModuleParam,
      final Context applicationContextParam) {
    // Goes first because the preferences, both the error and payment-state interceptors, the
    // account manager, the account helper and the retry manager all take this provider.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // The settings repository reads from these preferences, so this must stay ahead of it.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    // Feeds both the JsonConverter and the Retrofit converter factory further down; since it is
    // memoized, both receive the same Json object.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // Four of the six interceptors use it, as do the subscription-state provider, account helper,
    // retry manager, presenter and the fragment, so one component hands all of them a single
    // SettingsRepository.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // Must be assigned before the payment-state interceptor, the only provider here that consumes
    // it.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    // Takes no other provider, so its position among the interceptors only matters for the client
    // factory's argument order.
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // Needs all six interceptor providers to be assigned already; they bind by position.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    // Uses the same memoized Json as the JsonConverter, so requests built through Retrofit and
    // code using JsonConverter share one Json configuration.
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    // Needs the client and the converter factory, so both must come first.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // Needs only the API, which is why it can follow it directly, well before the account-related
    // providers.
    this.provideAdsRepositoryProvider = DoubleCheck.provider(AdsFragmentScreenModule_ProvideAdsRepositoryFactory.create(adsFragmentScreenModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Only the retry manager consumes this.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // Takes the account manager, account helper, context and settings; the presenter below is its
    // only consumer here.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // Its arguments are a repository backed by the network stack, the shared settings and the
    // retry manager, so all of them must already be assigned.
    this.provideAdsFragmentPresenterProvider = DoubleCheck.provider(AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory.create(adsFragmentScreenModuleParam, provideAdsRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
  }

  // May be called more than once; every call reuses the memoized objects of this component.
  @Override
  public void inject(AdsFragment adsFragment) {
    injectAdsFragment(adsFragment);
  }

  // The settings repository is fetched before the presenter. On the first call, that get() builds
  // the repository, and the presenter's get() then reuses it instead of building a second one, so
  // the fragment and the presenter hold the same SettingsRepository.
  private AdsFragment injectAdsFragment(AdsFragment instance) {
    CoreFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    AdsFragment_MembersInjector.injectPresenter(instance, provideAdsFragmentPresenterProvider.get());
    return instance;
  }

  // The only implementation of the component's factory interface here; it creates a new module set
  // on each call.
  private static final class Factory implements AdsFragmentScreenComponent.Factory {
    @Override
    public AdsFragmentScreenComponent create(Context applicationContextParam) {
      // Throws NullPointerException on a null context, before any module is allocated.
      Preconditions.checkNotNull(applicationContextParam);
      // New module instances on every call mean no provider or memoized object is shared between
      // two components.
      return new DaggerAdsFragmentScreenComponent(new NetworkModule(), new SystemModule(), new AdsFragmentScreenModule(), applicationContextParam);
    }
  }
}
