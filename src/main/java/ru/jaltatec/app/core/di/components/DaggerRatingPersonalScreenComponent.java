/*
 * Builds and holds the object graph for the personal rating screen, and fills the presenter field
 * of a RatingPersonalFragment. A caller gets a Factory from factory() and passes an application
 * Context to create. The component then wires one cached provider per binding in initialize:
 * SharedPreferences and JSON feed a SettingsRepository, that repository feeds the interceptors,
 * the client feeds Retrofit, the DnevnikApi and the repository, and the account and retry helpers
 * feed the presenter. Nothing is built until inject asks the presenter provider for its value;
 * that first call builds the whole chain, and later calls reuse the cached instances.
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
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRatingPersonalRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.RatingPersonalScreenModule;
import ru.jaltatec.app.core.di.modules.RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory;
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
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter.RatingPersonalPresenter;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.RatingPersonalFragment;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.RatingPersonalFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRatingPersonalScreenComponent implements RatingPersonalScreenComponent {
  // Wraps the Context handed to the Factory. It is the only outside input and feeds the shared
  // preferences, the payment-state and error interceptors, the account manager, the account helper
  // and the retry manager.
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // One SettingsRepository per component is passed to the subscription-state provider, four of the
  // interceptors, the account helper, the retry manager and the presenter, so all of them work on
  // the same instance.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  // Every interceptor provider is an input of the client, so building the client on first use also
  // builds all six interceptors and the settings chain behind them.
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<RatingPersonalRepository> provideRatingPersonalRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  // Cached like the others, so every inject call on one component instance gives its fragment the
  // same presenter; a fresh presenter needs a new component.
  private Provider<RatingPersonalPresenter> provideRatingPersonalPresenterProvider;

  // Private, so the Factory is the only way in; it supplies new module instances and the
  // null-checked Context.
  private DaggerRatingPersonalScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, RatingPersonalScreenModule ratingPersonalScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, ratingPersonalScreenModuleParam, applicationContextParam);

  }

  public static RatingPersonalScreenComponent.Factory factory() {
    return new DaggerRatingPersonalScreenComponent.Factory();
  }

  // Each provider field is assigned before any later line passes it on, because create stores the
  // provider it receives at that moment; moving a line above the assignment of one of its inputs
  // would store null. Field declaration order does not matter: providesJsonProvider is declared
  // after provideJsonConverterProvider but must be assigned first.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final SystemModule systemModuleParam,
      final RatingPersonalScreenModule ratingPersonalScreenModuleParam,
      final Context applicationContextParam) {

    // InstanceFactory returns the same Context on every get and needs no DoubleCheck wrapper,
    // since it already holds a ready instance.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // DoubleCheck.provider wraps a factory so that the first get runs the module method under a
    // lock and stores the result. Later gets return that stored object, which gives each binding
    // one instance per component.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    // Retrofit takes the client and the converter factory, and both reach the JSON instance: the
    // converter factory directly, and the client through the JsonConverter used by its
    // interceptors.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // The repository sits at the end of the network chain: one get builds the DnevnikApi, which
    // needs Retrofit, which needs the client.
    this.provideRatingPersonalRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRatingPersonalRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // The retry manager takes the account manager and account helper assigned just above, plus the
    // same Context and settings instance that the network chain uses.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // The person-change provider takes no other binding, only the module.
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    // Assigned last because the presenter takes five of the providers above: repository, settings,
    // retry manager, subscription state and person change.
    this.provideRatingPersonalPresenterProvider = DoubleCheck.provider(RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory.create(ratingPersonalScreenModuleParam, provideRatingPersonalRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider));
  }

  @Override
  public void inject(RatingPersonalFragment fragment) {
    injectRatingPersonalFragment(fragment);
  }

  private RatingPersonalFragment injectRatingPersonalFragment(RatingPersonalFragment instance) {
    // The first get here builds the presenter and every binding it reaches, on the calling thread;
    // later calls on this component return the cached presenter at once.
    RatingPersonalFragment_MembersInjector.injectPresenter(instance, provideRatingPersonalPresenterProvider.get());
    return instance;
  }

  // Given out by factory(). Each create call makes a separate component with its own modules and
  // its own cached providers, so two components share an object only if a module method itself
  // returns a shared one.
  private static final class Factory implements RatingPersonalScreenComponent.Factory {
    @Override
    public RatingPersonalScreenComponent create(Context applicationContext) {
      // A null Context fails here with a NullPointerException before any module is made.
      Preconditions.checkNotNull(applicationContext);
      return new DaggerRatingPersonalScreenComponent(new NetworkModule(), new SystemModule(), new RatingPersonalScreenModule(), applicationContext);
    }
  }
}
