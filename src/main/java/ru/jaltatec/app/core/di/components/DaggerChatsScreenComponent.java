/*
 * Wires the object graph behind the chats screen: from an application Context it links a chain of
 * providers running from storage and JSON helpers, through an HTTP client, Retrofit and an API
 * interface, up to a ChatsPresenter, which it then places into a ChatsFragment. Callers go through
 * factory().create(context), which makes fresh module instances and calls the private constructor,
 * and that constructor runs initialize exactly once. initialize only links providers and builds no
 * dependency. Objects are created when inject first asks for the presenter, which in turn asks
 * each upstream provider. Every provider is wrapped so that it yields one shared instance per
 * component object.
 */
package ru.jaltatec.app.core.di.components;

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
import ru.jaltatec.app.core.di.modules.ChatsScreenModule;
import ru.jaltatec.app.core.di.modules.ChatsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.ChatsScreenModule_ProvideChatPresenterFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatCacheFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatDbFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideChatRemoteRepositoryFactory;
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
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.sections.communication.chat.presenter.ChatsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.chat.view.ChatsFragment;
import ru.jaltatec.app.ui.main.sections.communication.chat.view.ChatsFragment_MembersInjector;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository;
import ru.jaltatec.chat.main.v2.ChatCache;
import ru.jaltatec.chat.main.v2.ChatDispatcher;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

/**
 * One component instance shares a single settings repository, HTTP client and chat database across
 * everything it injects. A second component obtained through factory() gets its own separate set.
 */
public final class DaggerChatsScreenComponent implements ChatsScreenComponent {
    /**
     * Provider fields are written only in initialize and never reassigned, so later factories and
     * inject all reuse the same cached instance of each binding.
     */
    private Provider<JsonConverter> provideJsonConverterProvider;

    private Provider<Json> providesJsonProvider;

    /**
     * Wraps the Context passed to Factory.create and returns that same object on every get. It
     * feeds the chat database, shared preferences, payment-state interceptor and error interceptor
     * bindings.
     */
    private Provider<Context> applicationContextProvider;

    private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

    private Provider<SettingsRepository> provideSettingsRepositoryProvider;

    private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

    private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

    private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

    private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

    private Provider<Interceptor> provideErrorInterceptorProvider;

    private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

    private Provider<Interceptor> provideExternalRequestInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

    private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

    private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

    private Provider<ExternalDataProvider> provideExternalDataProvider;

    private Provider<ChatCache> provideChatCacheProvider;

    private Provider<ChatDb> provideChatDbProvider;

    private Provider<ChatDispatcher> provideChatDispatcher$app_DnevnikMoscowReleaseProvider;

    private Provider<ChatsRemoteRepository> provideChatRemoteRepositoryProvider;

    private Provider<INewContentIndicatorsProvider> provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider;

    private Provider<ChatsPresenter> provideChatPresenterProvider;

    private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

    /**
     * Private so that construction always passes through Factory, which null-checks the context
     * before any provider is linked.
     */
    private DaggerChatsScreenComponent(NetworkModule networkModuleParam,
        SystemModule systemModuleParam, ChatsScreenModule chatsScreenModuleParam,
        DatabaseModule databaseModuleParam, Context applicationContextParam) {

      initialize(networkModuleParam, systemModuleParam, chatsScreenModuleParam, databaseModuleParam, applicationContextParam);

    }

    /**
     * Each call returns a new Factory, and each create on it builds a new component with new
     * module instances.
     */
    public static ChatsScreenComponent.Factory factory() {
      return new DaggerChatsScreenComponent.Factory();
    }

    /**
     * Order matters here: each create call keeps the provider object it receives, so every
     * provider must be assigned before a later statement passes it on. Moving the settings
     * repository assignment below one of its users would hand that factory a null provider.
     * Assignments nested inside arguments run before the outer create, which is how the context,
     * chat database, Json and settings fields get set right before their first use.
     */
    private void initialize(final NetworkModule networkModuleParam,
                            final SystemModule systemModuleParam, final ChatsScreenModule chatsScreenModuleParam,
                            final DatabaseModule databaseModuleParam, final Context applicationContextParam) {

      // One statement sets three fields in dependency order: the wrapped context, the chat
      // database built from it, and the chat cache built from the database.
      this.provideChatCacheProvider = DoubleCheck.provider(DatabaseModule_ProvideChatCacheFactory.create(databaseModuleParam, provideChatDbProvider = DoubleCheck.provider(DatabaseModule_ProvideChatDbFactory.create(databaseModuleParam, applicationContextProvider = InstanceFactory.create(applicationContextParam)))));

      // Shared preferences must exist before the settings repository is linked inside the
      // interceptor statement further down.
      this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));

      // The Json provider assigned inside this call is reused for Retrofit's converter factory, so
      // both converter paths share one Json instance.
      this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam))));

      // The settings repository is assigned inside this argument because this interceptor is its
      // first consumer. It needs shared preferences and the JSON converter, which is why those two
      // statements come earlier.
      this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider))));

      // Derived from the settings repository and needed by the payment-state interceptor that
      // follows.
      this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));

      // Combines four cached inputs: settings, context, subscription state and the JSON converter.
      this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

      this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));

      this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));

      this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));

      this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

      // The client takes all six interceptor providers linked in the preceding statements, so it
      // can only be linked after all of them exist.
      this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));

      // Uses the same Json provider as the JSON converter rather than a separate instance.
      this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));

      // Retrofit needs both the client and the converter factory. Because each is cached, the API
      // interface and everything downstream share one client.
      this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));

      this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));

      // This provider and the chats remote repository both draw on the same cached DnevnikApi
      // instance.
      this.provideExternalDataProvider = DoubleCheck.provider(NetworkModule_ProvideExternalDataProviderFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));

      // The dispatcher combines the chat cache from the first statement with the external data
      // provider, so the database and network chains meet here.
      this.provideChatDispatcher$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(ChatsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory.create(chatsScreenModuleParam, provideChatCacheProvider, provideExternalDataProvider));

      this.provideChatRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideChatRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));

      this.provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));

      // The presenter is cached too, so every ChatsFragment injected by the same component
      // receives the same presenter instance.
      this.provideChatPresenterProvider = DoubleCheck.provider(ChatsScreenModule_ProvideChatPresenterFactory.create(chatsScreenModuleParam, provideChatDispatcher$app_DnevnikMoscowReleaseProvider, provideChatRemoteRepositoryProvider, provideSettingsRepositoryProvider, provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider));

    }

    @Override
    public void inject(ChatsFragment chatsFragment) {
      // The fragment returned by the helper is not used; injection works by mutating the given
      // instance.
      injectChatsFragment(chatsFragment);
    }

    private ChatsFragment injectChatsFragment(ChatsFragment instance) {
      // The first get builds the whole upstream chain on the calling thread, and later calls
      // return the cached presenter. If a module method throws, the exception escapes from inject
      // and the failing provider stays uncached, so the next call tries it again, while providers
      // that already succeeded keep their instances.
      ChatsFragment_MembersInjector.injectPresenter(instance, provideChatPresenterProvider.get());
      return instance;
    }

    /**
     * Stateless, so a single instance can create any number of independent components.
     */
    private static final class Factory implements ChatsScreenComponent.Factory {
      @Override
      public ChatsScreenComponent create(Context applicationContextParam) {
        // A null context fails here with a NullPointerException before any module is created.
        Preconditions.checkNotNull(applicationContextParam);
        // Modules are always created with no-argument constructors, so this path gives callers no
        // way to supply their own module instances.
        return new DaggerChatsScreenComponent(new NetworkModule(), new SystemModule(), new ChatsScreenModule(), new DatabaseModule(), applicationContextParam);
      }

    }
  }
