/*
 * Builds the object graph for the chat members screen and fills a MembersFragment with a
 * ChatMembersPresenter and an AccountManager. The nested Factory checks the application context
 * and creates fresh module instances. The constructor passes them to initialize, which wires one
 * provider per binding, and inject later pulls values from those providers. Every binding except
 * the context is wrapped in DoubleCheck, so each object is built lazily on its first get and then
 * reused for the life of this component.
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

import ru.jaltatec.app.core.db.ChatDb;
import ru.jaltatec.app.core.di.modules.DatabaseModule;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatCacheFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatDbFactory;
import ru.jaltatec.app.core.di.modules.MembersScreenModule;
import ru.jaltatec.app.core.di.modules.MembersScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.MembersScreenModule_ProvideChatMembersPresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalDataProviderFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.members.presenter.ChatMembersPresenter;
import ru.jaltatec.app.ui.main.sections.communication.members.view.MembersFragment;
import ru.jaltatec.app.ui.main.sections.communication.members.view.MembersFragment_MembersInjector;
import ru.jaltatec.chat.main.v2.ChatCache;
import ru.jaltatec.chat.main.v2.ChatDispatcher;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

public final class DaggerMembersScreenComponent implements MembersScreenComponent {
  /**
   * Wraps the caller's context unchanged. Every binding that needs a Context, from the chat
   * database to the AccountManager, reads through this one provider.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<ChatDb> provideChatDbProvider;

  private Provider<ChatCache> provideChatCacheProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<Json> providesJsonProvider;

  /**
   * The same repository instance is fed to the crashlytics, payment, auth token and external
   * request interceptors, to the subscription state provider and to the external data provider.
   * Within one component they all see one set of stored settings.
   */
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  /**
   * The client is assembled from six Interceptor providers and is only built when the Retrofit
   * provider first asks for it.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<ExternalDataProvider> provideExternalDataProvider;

  private Provider<ChatDispatcher> provideChatDispatcher$app_DnevnikMoscowReleaseProvider;

  private Provider<ChatMembersPresenter> provideChatMembersPresenterProvider;

  /**
   * Depends only on the context, so building it never touches the network or database chains.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Private so that only the nested Factory can create components. Wiring happens here, but no
   * bound object is constructed until a provider's get is called.
   */
  private DaggerMembersScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, MembersScreenModule membersScreenModuleParam,
      DatabaseModule databaseModuleParam, Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, membersScreenModuleParam, databaseModuleParam, applicationContextParam);

  }

  /**
   * Entry point for callers: obtain the factory, then call create with the application context.
   */
  public static MembersScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The assignment order matters because each factory's create captures the provider reference it
   * is given at that moment. A provider read before its own line has run would be captured as
   * null, and the failure would only show up on a later get.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final MembersScreenModule membersScreenModuleParam,
      final DatabaseModule databaseModuleParam, final Context applicationContextParam) {
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // Runs after the context provider is set and before the chat cache line, which consumes this
    // provider.
    this.provideChatDbProvider = DoubleCheck.provider(DatabaseModule_ProvideChatDbFactory.create(databaseModuleParam, applicationContextProvider));
    this.provideChatCacheProvider = DoubleCheck.provider(DatabaseModule_ProvideChatCacheFactory.create(databaseModuleParam, provideChatDbProvider));
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    // Assigned before the JsonConverter provider even though the fields are declared the other way
    // round, because the converter factory needs this provider already set.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // Uses four earlier providers: settings, context, subscription state and JSON converter. All
    // of them must already be assigned above.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // All six interceptor arguments share the type Provider<Interceptor>, so swapping two of them
    // still compiles. Their position here must match the factory's parameter order.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    // Reuses the same memoized Json instance that backs the JsonConverter, so request bodies and
    // settings serialization share one configuration.
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // Needs both the API provider and the settings provider. For that reason it comes after the
    // whole OkHttp to Retrofit to DnevnikApi chain above it.
    this.provideExternalDataProvider = DoubleCheck.provider(NetworkModule_ProvideExternalDataProviderFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));
    // Joins the local branch (chat cache over ChatDb) with the remote branch (external data
    // provider over DnevnikApi). This is the point where the database and network graphs meet.
    this.provideChatDispatcher$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(MembersScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory.create(membersScreenModuleParam, provideChatCacheProvider, provideExternalDataProvider));
    // Scoped by DoubleCheck, so fragments injected from the same component receive the same
    // presenter. A new component yields a new presenter.
    this.provideChatMembersPresenterProvider = DoubleCheck.provider(MembersScreenModule_ProvideChatMembersPresenterFactory.create(membersScreenModuleParam, provideChatDispatcher$app_DnevnikMoscowReleaseProvider));
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
  }

  @Override
  public void inject(MembersFragment fragment) {
    // The fragment returned by the helper is discarded, since the caller already holds it.
    injectMembersFragment(fragment);
  }

  private MembersFragment injectMembersFragment(MembersFragment instance) {
    // The first call here triggers the whole chain. Presenter needs the dispatcher, which needs
    // the cache (ChatDb, context) and the external data provider. That provider needs DnevnikApi,
    // then Retrofit, then OkHttpClient with its six interceptors, which in turn need the settings
    // repository (SharedPreferences plus JsonConverter over Json). Later calls reuse the cached
    // objects.
    MembersFragment_MembersInjector.injectPresenter(instance, provideChatMembersPresenterProvider.get());
    // Resolved after the presenter, so if building the network or database graph throws, the
    // account manager is never requested.
    MembersFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  private static final class Factory implements MembersScreenComponent.Factory {
    @Override
    public MembersScreenComponent create(Context applicationContext) {
      // A null context fails here, before any module or provider is created.
      Preconditions.checkNotNull(applicationContext);
      // Every create call builds new modules and therefore a new set of memoized providers. Two
      // components produced by this factory share no instances other than the context passed to
      // both.
      return new DaggerMembersScreenComponent(new NetworkModule(), new SystemModule(), new MembersScreenModule(), new DatabaseModule(), applicationContext);
    }
  }
}
