/*
 * Assembles, from one application Context, the objects the mark details screen needs and hands the
 * resulting presenter to a MarkDetailsFragment. A caller obtains a Factory, passes the Context to
 * create, and the constructor calls initialize, which wires a chain of providers: storage and JSON
 * first, then HTTP interceptors, client, Retrofit and API, and finally repository, retry manager
 * and presenter. Every provider except the Context one is wrapped in DoubleCheck, so each object
 * is built lazily on first request and then reused for the lifetime of this component instance.
 * inject then reads the cached presenter and sets it on the fragment.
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
import ru.jaltatec.app.core.di.modules.MarkDetailsScreenModule;
import ru.jaltatec.app.core.di.modules.MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory;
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesMarkDetailsRepositoryFactory;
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
import ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter.MarkDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsFragment;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsFragment_MembersInjector;

public final class DaggerMarkDetailsScreenComponent implements MarkDetailsScreenComponent {
  /**
   * Each provider field is assigned exactly once, inside initialize, and is never reassigned
   * afterwards; the instances they cache belong to this component object and are not shared with
   * other components.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<MarkDetailsRepository> providesMarkDetailsRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<MarkDetailsPresenter> provideMarkDetailsPresenterProvider;

  /**
   * Private so that construction goes only through the nested Factory, which null-checks the
   * Context and supplies fresh module instances.
   */
  private DaggerMarkDetailsScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, MarkDetailsScreenModule markDetailsScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, markDetailsScreenModuleParam, applicationContextParam);

  }

  /**
   * Every call returns a new Factory, and every create on it builds a separate component, so two
   * components made this way hold two independent sets of cached objects, including two
   * presenters.
   */
  public static MarkDetailsScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order of assignments matters: each factory receives the current value of the provider
   * fields it depends on, so a field used as an argument must already be assigned above it, or a
   * null provider would be captured. Nothing is actually constructed here; objects appear only
   * when a get() call reaches them.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final MarkDetailsScreenModule markDetailsScreenModuleParam,
      final Context applicationContextParam) {
    // The Context is wrapped as a plain instance provider rather than DoubleCheck, since it
    // already exists and needs no lazy creation.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // The settings repository is built from the shared preferences and the JSON converter, and is
    // then reused by most interceptors, the subscription state provider, the account helper, the
    // retry manager and the presenter, so all of them see one instance.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // This interceptor depends on four providers, including the subscription state provider
    // assigned just above, which is why that line must come first.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // The HTTP client takes all six interceptor providers; its first get() triggers building every
    // interceptor and, through them, the settings repository, preferences and JSON converter.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    // The converter factory reuses the same cached Json instance as the JsonConverter, so both
    // serialize with one configuration.
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    // The API is created from the single cached Retrofit instance, so every caller of this
    // provider shares one client and one connection setup.
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    this.providesMarkDetailsRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvidesMarkDetailsRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // The retry manager combines the account manager, the account helper, the Context and the
    // settings repository; the first two must be assigned on the lines just above.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // The presenter is cached too, so injecting two fragments through the same component gives
    // both the same presenter object; for example, the first inject builds repository, API,
    // Retrofit and client in turn, and the second inject builds nothing.
    this.provideMarkDetailsPresenterProvider = DoubleCheck.provider(MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory.create(markDetailsScreenModuleParam, providesMarkDetailsRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider));
  }

  /**
   * Entry point declared by the component interface; it forwards to the private injector and
   * ignores the returned fragment.
   */
  @Override
  public void inject(MarkDetailsFragment markDetailsFragment) {
    injectMarkDetailsFragment(markDetailsFragment);
  }

  private MarkDetailsFragment injectMarkDetailsFragment(MarkDetailsFragment instance) {
    // Calling get() here is what first materializes the whole dependency chain if nothing has
    // requested it yet; later calls return the cached presenter.
    MarkDetailsFragment_MembersInjector.injectPresenter(instance, provideMarkDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * The only code path that calls the private constructor.
   */
  private static final class Factory implements MarkDetailsScreenComponent.Factory {
    @Override
    public MarkDetailsScreenComponent create(Context applicationContext) {
      // A null Context is rejected here with an exception before any module or provider is
      // created.
      Preconditions.checkNotNull(applicationContext);
      // New module instances are made on every create, so module state is never shared between
      // components.
      return new DaggerMarkDetailsScreenComponent(new NetworkModule(), new SystemModule(), new MarkDetailsScreenModule(), applicationContext);
    }
  }
}
