/*
 * Builds and holds the object graph for MainActivity's presenter: networking, account objects,
 * chat storage and dispatching, plus change-notification providers. Factory.create rejects a null
 * context and makes new modules. The constructor passes them to initialize, which links each
 * provider field to the providers of its inputs in dependency order. injectMainActivity then calls
 * get() on the presenter's provider, and the objects on its chain are made then and memoized. The
 * settings repository, JSON converter, context and retry manager reach the presenter both directly
 * and inside other objects, so the presenter and those objects share one instance of each.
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
import ru.jaltatec.app.core.db.ChatDb;
import ru.jaltatec.app.core.di.modules.DatabaseModule;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatCacheFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatDbFactory;
import ru.jaltatec.app.core.di.modules.MainScreenModule;
import ru.jaltatec.app.core.di.modules.MainScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.MainScreenModule_ProvideMainPresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalDataProviderFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideMainRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory;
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
import ru.jaltatec.app.core.utils.IAvatarChangeProvider;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.general.MainActivity;
import ru.jaltatec.app.ui.main.general.MainActivity_MembersInjector;
import ru.jaltatec.app.ui.main.general.MainPresenter;
import ru.jaltatec.app.ui.main.general.MainRepository;
import ru.jaltatec.chat.main.v2.ChatCache;
import ru.jaltatec.chat.main.v2.ChatDispatcher;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

/**
 * Object graph for the main screen. Every binding is wrapped in DoubleCheck, so each object is
 * built at most once per component instance and shared by its dependents. The shared providers
 * (subscription state, context person, avatar, new-content counts) are process-wide, so this
 * component sees the same state as the others.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMainScreenComponent implements MainScreenComponent {
  // Returns the context given to Factory.create. It feeds the preferences, payment-state and error
  // interceptors, account manager, account helper, retry manager, chat database and presenter.
  private Provider<Context> applicationContextProvider;

  // Taken by exactly two bindings: the JSON converter and the Retrofit converter factory.
  private Provider<Json> providesJsonProvider;

  // Taken by the settings repository, three interceptors and the presenter, all of which get one
  // memoized converter.
  private Provider<JsonConverter> provideJsonConverterProvider;

  // Only the settings repository binding takes these preferences.
  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  // Taken by nine bindings: subscription state, four interceptors, account helper, retry manager,
  // external data provider and presenter.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Built from settings; taken by the payment-state interceptor and by the presenter, which
  // therefore share it.
  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // First of the six interceptors in the client's argument list; takes settings only.
  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  // Takes settings, context, subscription state and the JSON converter.
  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  // Takes only the network module.
  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  // Takes the context and the JSON converter.
  private Provider<Interceptor> provideErrorInterceptorProvider;

  // Takes settings and the JSON converter.
  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  // Takes settings only.
  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  // Built from the six interceptors; only Retrofit takes it.
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  // Built from the shared Json provider.
  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  // Built from the client and the converter factory; only the API binding takes it.
  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  // Shared by the main repository and the external data provider.
  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  // Built from the API alone and passed to the presenter.
  private Provider<MainRepository> provideMainRepositoryProvider;

  // Obtained through the context; in this graph only the retry manager takes it.
  private Provider<AccountManager> provideAccountManagerProvider;

  // Built from the context and settings; in this graph only the retry manager takes it.
  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  // Takes the account manager, account helper, context and settings; passed on to the presenter.
  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  // Built from the context; only the chat cache binding takes it.
  private Provider<ChatDb> provideChatDbProvider;

  // Built on the chat database; one of the two inputs of the chat dispatcher.
  private Provider<ChatCache> provideChatCacheProvider;

  // Combines the API and settings; the other input of the chat dispatcher.
  private Provider<ExternalDataProvider> provideExternalDataProvider;

  // Built from the chat cache and the external data provider, and passed to the presenter.
  private Provider<ChatDispatcher> provideChatDispatcher$app_DnevnikMoscowReleaseProvider;

  // Takes no other provider; passed to the presenter.
  private Provider<INewContentIndicatorsProvider> provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider;

  // Takes no other provider; passed to the presenter.
  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  // Takes no other provider; passed to the presenter.
  private Provider<IAvatarChangeProvider> provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider;

  // Top of the graph; it takes ten providers, and inject reads only this one.
  private Provider<MainPresenter> provideMainPresenterProvider;

  // Reached only through Factory.create, which has already rejected a null context.
  private DaggerMainScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, DatabaseModule databaseModuleParam,
      MainScreenModule mainScreenModuleParam, Context applicationContextParam) {

    // Hands all four modules and the context straight to initialize; the constructor does nothing
    // else.
    initialize(networkModuleParam, systemModuleParam, databaseModuleParam, mainScreenModuleParam, applicationContextParam);

  }

  // Returns a new Factory each time; the factory itself keeps no objects.
  public static MainScreenComponent.Factory factory() {
    return new DaggerMainScreenComponent.Factory();
  }

  // The statements run in dependency order: each create call captures the provider fields as they
  // stand at that moment. Nothing is built here; every object is made on its first get().
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final DatabaseModule databaseModuleParam,
      final MainScreenModule mainScreenModuleParam, final Context applicationContextParam) {

    // InstanceFactory rather than DoubleCheck, since the context already exists and needs no
    // building.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);

    // Its only input is the context provider, already assigned on the line above.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));

    // Takes no other provider, so it can be wired this early.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));

    // Must follow the Json line, because it keeps providesJsonProvider; before that line the field
    // is still null.
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));

    // Needs the preferences and the JSON converter, both wired above.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    // Placed before subscription state, which it does not need; it takes settings only.
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    // Must precede the payment-state interceptor and the presenter, both of which take it.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));

    // Its four inputs are all assigned by this point: settings, context, subscription state and
    // converter.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    // Takes no provider; it only has to come before the client line.
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));

    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));

    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));

    // The last interceptor; after this line all six fields for the client are set.
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    // Arguments are matched to the factory's parameters by position, so keep the six
    // interceptors in that order.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));

    // Takes providesJsonProvider again, so the converter factory and the JSON converter share one
    // Json object.
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));

    // Comes after both the client and the converter factory, which it keeps.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));

    // Must follow Retrofit; both the main repository and the external data provider take it.
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));

    // Needs only the API provider; it must precede the presenter.
    this.provideMainRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideMainRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));

    // Takes the context only; the retry manager line below needs it.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));

    // Takes the context and settings; also needed by the retry manager line.
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));

    // The four inputs are matched by position: account manager, account helper, context, settings.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));

    // Takes only the context, so it could sit anywhere after the context line, but it must precede
    // the chat cache.
    this.provideChatDbProvider = DoubleCheck.provider(DatabaseModule_ProvideChatDbFactory.create(databaseModuleParam, applicationContextProvider));

    // Must follow the chat database, which it keeps.
    this.provideChatCacheProvider = DoubleCheck.provider(DatabaseModule_ProvideChatCacheFactory.create(databaseModuleParam, provideChatDbProvider));

    // Takes the API and settings, both already assigned.
    this.provideExternalDataProvider = DoubleCheck.provider(NetworkModule_ProvideExternalDataProviderFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));

    // Needs the chat cache and the external data provider, so it comes after both.
    this.provideChatDispatcher$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(MainScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory.create(mainScreenModuleParam, provideChatCacheProvider, provideExternalDataProvider));

    // Takes no other provider; it only has to precede the presenter line.
    this.provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));

    // Takes no other provider; it only has to precede the presenter line.
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));

    // Takes no other provider; it only has to precede the presenter line.
    this.provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));

    // Argument order matches MainPresenter's constructor, as MainScreenModule passes it on.
    this.provideMainPresenterProvider = DoubleCheck.provider(MainScreenModule_ProvideMainPresenterFactory.create(mainScreenModuleParam, provideMainRepositoryProvider, provideSettingsRepositoryProvider, applicationContextProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideChatDispatcher$app_DnevnikMoscowReleaseProvider, provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider, provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

  }

  // Delegates to the private method and drops the instance it returns.
  @Override
  public void inject(MainActivity activity) {
    // Each call sets the presenter again; through one component it is the same memoized presenter
    // every time.
    injectMainActivity(activity);
  }

  // The first call builds the whole chain behind the presenter; the activity's base class fields
  // (settings, api, retry manager, account helper) are injected by DnevnikAppComponent.
  private MainActivity injectMainActivity(MainActivity instance) {
    // The only field this component sets on the activity.
    MainActivity_MembersInjector.injectPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  // Every call makes fresh modules and a fresh component, so cached objects are never shared
  // between components.
  private static final class Factory implements MainScreenComponent.Factory {
    @Override
    public MainScreenComponent create(Context applicationContextParam) {
      // Throws NullPointerException for a null context before any module or component is made.
      Preconditions.checkNotNull(applicationContextParam);
      // New NetworkModule, SystemModule, DatabaseModule and MainScreenModule are passed in the
      // order the private constructor expects.
      return new DaggerMainScreenComponent(new NetworkModule(), new SystemModule(), new DatabaseModule(), new MainScreenModule(), applicationContextParam);
    }
  }
}
