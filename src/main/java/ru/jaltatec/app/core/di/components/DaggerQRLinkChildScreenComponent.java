/*
 * Wires the object graph for the screen that links a child by QR code, and injects the resulting
 * presenter into QRLinkChildFragment. The static factory() returns a Factory whose create() takes
 * the application Context, builds new NetworkModule, SystemModule and QRLinkChildScreenModule
 * instances, and hands them to the private constructor. The constructor's initialize() assigns one
 * Provider field per binding. Each binding is built from providers already assigned, so the
 * presenter sits at the end of a chain running through the settings repository, the HTTP
 * interceptors, the client, Retrofit, the API and the remote repository. Nothing is constructed
 * until inject() first asks for the presenter.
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideBindChildRemoteRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.QRLinkChildScreenModule;
import ru.jaltatec.app.core.di.modules.QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory;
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
import ru.jaltatec.app.ui.main.sections.feed.tracker.presenter.QRLinkChildPresenter;
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository;
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.QRLinkChildFragment;
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.QRLinkChildFragment_MembersInjector;

/**
 * Holds one memoizing Provider per binding, so each object is created at most once per component
 * instance and shared by every consumer inside it. Objects are not shared with other components
 * created by the Factory.
 */
public final class DaggerQRLinkChildScreenComponent implements QRLinkChildScreenComponent {
  /**
   * Wraps the Context passed to Factory.create. It feeds the shared preferences, interceptors,
   * account manager, account helper, retry manager and presenter.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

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

  private Provider<LinkChildRemoteRepository> provideBindChildRemoteRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<QRLinkChildPresenter> providesQrLinkChildPresenterProvider;

  /**
   * Private, so instances come only from Factory.create, which has already checked the context for
   * null.
   */
  private DaggerQRLinkChildScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, QRLinkChildScreenModule qRLinkChildScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, qRLinkChildScreenModuleParam, applicationContextParam);

  }

  /**
   * Entry point for callers; each call returns a new stateless Factory.
   */
  public static QRLinkChildScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order is load-bearing. Each factory's create() captures the Provider field values
   * at the moment it is called. Moving a line above the providers it reads would pass null and
   * fail on the first get(). Every provider except the context one is wrapped in
   * DoubleCheck.provider, which caches its first result.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final QRLinkChildScreenModule qRLinkChildScreenModuleParam,
      final Context applicationContextParam) {

    // The same Context instance is returned on every get(); no copy is made.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);

    // Shared preferences are derived from the application context and cached, so the settings
    // repository built below always reads the same instance.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));

    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));

    // The JSON converter and the converter factory at the Retrofit step both depend on
    // providesJsonProvider, so one Json configuration serves both.
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));

    // The settings repository is the most shared binding in the graph. The interceptors, the
    // subscription state provider, the account helper, the retry manager and the presenter all
    // receive this provider. Whichever asks first creates the repository, and the rest get the
    // same cached object.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));

    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));

    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));

    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));

    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    // Receives all six interceptor providers in a fixed argument order. How they are added to the
    // client is decided inside NetworkModule, not here.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));

    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));

    // Combines the cached client and converter factory. Because both are memoized, every API
    // object built from this component talks through the same client.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));

    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));

    // Adapts the API into the LinkChildRemoteRepository that the presenter uses for its network
    // calls.
    this.provideBindChildRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideBindChildRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));

    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));

    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));

    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));

    // Last assignment, because it reads four providers set above. Its first get() triggers
    // construction of the whole chain. For example, it builds the repository, which builds the
    // API, which builds Retrofit, which builds the client and its six interceptors, which build
    // the settings repository.
    this.providesQrLinkChildPresenterProvider = DoubleCheck.provider(QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory.create(qRLinkChildScreenModuleParam, applicationContextProvider, provideBindChildRemoteRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
  }

  /**
   * Entry point required by QRLinkChildScreenComponent; it delegates to the private helper.
   */
  @Override
  public void inject(QRLinkChildFragment qrLinkChildFragment) {
    injectQRLinkChildFragment(qrLinkChildFragment);
  }

  /**
   * Repeated calls on the same component, for instance with a recreated fragment, receive the
   * identical cached presenter rather than a new one.
   */
  private QRLinkChildFragment injectQRLinkChildFragment(QRLinkChildFragment instance) {
    // Presenter injection is the only member set here. Any other injectable fields of the fragment
    // would not be filled by this method.
    QRLinkChildFragment_MembersInjector.injectPresenter(instance, providesQrLinkChildPresenterProvider.get());
    return instance;
  }

  /**
   * Stateless, so one Factory can produce any number of independent components.
   */
  private static final class Factory implements QRLinkChildScreenComponent.Factory {
    @Override
    public QRLinkChildScreenComponent create(Context applicationContext) {
      // Rejects a null context here, before any module or provider is created.
      Preconditions.checkNotNull(applicationContext);
      // Fresh modules on every call mean two create() invocations yield two separate graphs with
      // separate clients, repositories and presenters.
      return new DaggerQRLinkChildScreenComponent(new NetworkModule(), new SystemModule(), new QRLinkChildScreenModule(), applicationContext);
    }
  }
}
