/*
 * Implements AdsDetailsScreenComponent by wiring module factories into Provider fields.
 * factory().create builds new NetworkModule, SystemModule and AdsDetailsScreenModule objects and
 * passes them, with the context, to the constructor, which runs initialize. Every provider except
 * the context is wrapped in DoubleCheck, so each value is built on its first get() and reused for
 * the life of this component object. inject then pulls the settings repository, API, retry
 * manager, account helper and presenter, and writes them into the activity.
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
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.di.modules.AdsDetailsScreenModule;
import ru.jaltatec.app.core.di.modules.AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory;
import ru.jaltatec.app.core.di.modules.AdsDetailsScreenModule_ProvideAdsRepositoryFactory;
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
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsDetailsActivity;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsDetailsActivity_MembersInjector;

/**
 * Object graph for one AdsDetailsActivity. The activity's base fields (settings, API, retry
 * manager, account helper) come from here too, so they are the same objects the presenter uses.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAdsDetailsScreenComponent implements AdsDetailsScreenComponent {
  // Built from the application context; SettingsRepository is its only consumer here.
  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  // Not memoized, but it always returns the context object given to the factory.
  private Provider<Context> applicationContextProvider;

  // Wraps the shared Json. It is passed to SettingsRepository and to the payment state, error and
  // auth token lifecycle interceptors.
  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<Json> providesJsonProvider;

  // One of the six interceptors passed to the OkHttp client, built from the settings repository
  // alone.
  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  // Passed to eight other providers and injected into the activity, so all of them share one
  // instance.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Used only by the payment state interceptor.
  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // Built from settings, context, subscription state and JsonConverter.
  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  // Depends on no other binding.
  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  // Built from the context and JsonConverter.
  private Provider<Interceptor> provideErrorInterceptorProvider;

  // Built from settings and JsonConverter.
  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  // Built from settings alone.
  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  // Takes all six interceptors; Retrofit is its only consumer here.
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  // Combines the client and the converter factory; DnevnikApi is created from it.
  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  // The same instance reaches the ads repository and the activity's api field.
  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  // Consumed only by RetryManager.
  private Provider<AccountManager> provideAccountManagerProvider;

  // Built from context and settings. The one instance goes both to RetryManager and to the
  // activity.
  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  // Shared by the presenter and the activity.
  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  // Built from DnevnikApi alone.
  private Provider<AdsRepository> provideAdsRepositoryProvider;

  // Built from the repository, settings and retry manager. With one presenter per component, two
  // activities injected through the same component would get the same presenter.
  private Provider<AdsDetailsPresenter> provideAdsDetailsPresenterProvider;

  // Private, so a component can only be made through factory().create.
  private DaggerAdsDetailsScreenComponent(NetworkModule networkModuleParam, SystemModule systemModuleParam,
      AdsDetailsScreenModule adsDetailsScreenModuleParam, Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, adsDetailsScreenModuleParam, applicationContextParam);

  }

  // Each call returns a new Factory, and the Factory holds no state.
  public static AdsDetailsScreenComponent.Factory factory() {
    return new Factory();
  }

  // Only connects providers; nothing is built until the first get() during injection. Each
  // factory keeps the provider fields handed to it here, so every field is assigned before it is
  // passed on.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final AdsDetailsScreenModule adsDetailsScreenModuleParam,
      final Context applicationContextParam) {
    // Every binding that takes a context receives this exact object.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    // One memoized Json instance is shared by the JsonConverter and by the Retrofit converter
    // factory below.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    // Subscription state is derived from settings, and only the payment state interceptor below
    // takes it.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // The six interceptors share the type Interceptor, so their order must match the parameter
    // order of the factory's create method.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    // The first get() on this provider builds Retrofit, which first builds the client, its six
    // interceptors and the settings chain they depend on.
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // RetryManager depends on the account manager and account helper, so those two come first.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    // AccountHelper gets only the context and settings, so building it never touches the network
    // chain.
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // Arguments follow the factory's parameter order: account manager, account helper, context,
    // settings.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // The repository receives the same DnevnikApi that the activity's api field gets.
    this.provideAdsRepositoryProvider = DoubleCheck.provider(AdsDetailsScreenModule_ProvideAdsRepositoryFactory.create(adsDetailsScreenModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Nothing is built until injectPresenter calls get(). That call then builds the repository,
    // and reuses the retry manager if an earlier get() already made it.
    this.provideAdsDetailsPresenterProvider = DoubleCheck.provider(AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory.create(adsDetailsScreenModuleParam, provideAdsRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
  }

  @Override
  public void inject(AdsDetailsActivity adsDetailsActivity) {
    // The activity is filled in place; nothing is returned to the caller.
    injectAdsDetailsActivity(adsDetailsActivity);
  }

  // Repeated injections through one component hand over the same memoized objects.
  private AdsDetailsActivity injectAdsDetailsActivity(AdsDetailsActivity instance) {
    // The locale manager and language repository are left to CoreActivity.onCreate, which injects
    // them through the application component.
    CoreActivity_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    // Settings already exist from the line above, so this get() builds the rest of the network
    // chain: the interceptors, client, Retrofit and API.
    CoreActivity_MembersInjector.injectApi(instance, providesDnevnikApi$app_DnevnikMoscowReleaseProvider.get());
    // This get() builds the AccountManager and AccountHelper as well. The helper injected on the
    // next line is that same object.
    CoreActivity_MembersInjector.injectRetryManager(instance, provideRetryManager$app_DnevnikMoscowReleaseProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, provideAccountHelper$app_DnevnikMoscowReleaseProvider.get());
    // The presenter is injected last. Its settings repository and retry manager are the objects
    // just injected into the activity's base fields.
    AdsDetailsActivity_MembersInjector.injectPresenter(instance, provideAdsDetailsPresenterProvider.get());
    return instance;
  }

  // Every create builds a new component with its own memoized objects.
  private static final class Factory implements AdsDetailsScreenComponent.Factory {
    @Override
    public AdsDetailsScreenComponent create(Context applicationContext) {
      // A null context fails here, before any module is created.
      Preconditions.checkNotNull(applicationContext);
      // The modules are created with their no-argument constructors here, so the caller never
      // supplies them.
      return new DaggerAdsDetailsScreenComponent(new NetworkModule(), new SystemModule(), new AdsDetailsScreenModule(), applicationContext);
    }
  }
}
