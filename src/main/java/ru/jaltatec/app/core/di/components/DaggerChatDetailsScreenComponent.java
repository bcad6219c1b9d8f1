/*
 * Builds the objects a chat details screen needs, ending in its presenter, from a single
 * application Context. The static factory() returns a Factory whose create() makes new module
 * instances and passes them, with the Context, to the constructor, which calls initialize() to
 * wire one Provider per binding. Every Provider except the Context one is wrapped in DoubleCheck,
 * so each object is built lazily on the first get() and then reused for the life of this
 * component. inject() pulls the presenter through this chain, which reaches the dispatcher,
 * settings, attachment upload and remote repository objects and, beneath them, the shared HTTP
 * client, database and preferences.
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
import ru.jaltatec.app.core.di.modules.ChatDetailsScreenModule;
import ru.jaltatec.app.core.di.modules.ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory;
import ru.jaltatec.app.core.di.modules.ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatCacheFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatDbFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideChatDetailsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideErrorInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalDataProviderFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideExternalRequestInterceptorFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesAttachmentRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.DnevnikAttachmentApi;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.UploadAttachmentsManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter.ChatDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatDetailsFragment;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.ChatDetailsFragment_MembersInjector;
import ru.jaltatec.chat.main.v2.ChatCache;
import ru.jaltatec.chat.main.v2.ChatDispatcher;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

/**
 * Holds one Provider field per binding. The fields are set only in initialize(); each one is read
 * either by a later step of initialize() or, for the presenter, by injectChatDetailsFragment.
 */
public final class DaggerChatDetailsScreenComponent implements ChatDetailsScreenComponent {
  /**
   * Supplies the Context given to Factory.create. The database, preferences, payment and error
   * interceptors and the upload manager all take their Context from here.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<ChatDb> provideChatDbProvider;

  private Provider<ChatCache> provideChatCacheProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  /**
   * One client serves both Retrofit providers, so the main API and the attachment API go through
   * the same interceptor set.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  /**
   * Shares its type with the attachments Retrofit field, so the two are told apart by field, not
   * by type.
   */
  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<ExternalDataProvider> provideExternalDataProvider;

  private Provider<ChatDispatcher> provideChatDispatcher$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideAttachmentsRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikAttachmentApi> providesDnevnikAttachmentApi$app_DnevnikMoscowReleaseProvider;

  private Provider<AttachmentRepository> providesAttachmentRepositoryProvider;

  private Provider<UploadAttachmentsManager> providesAttachmentsUploadManager$app_DnevnikMoscowReleaseProvider;

  private Provider<ChatDetailsRemoteRepository> provideChatDetailsRepositoryProvider;

  private Provider<ChatDetailsPresenter> provideChatDetailsPresenterProvider;

  /**
   * Private, so components come only from Factory.create. All wiring happens here before any get()
   * can run, so every field is set once the constructor returns.
   */
  private DaggerChatDetailsScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, ChatDetailsScreenModule chatDetailsScreenModuleParam,
      DatabaseModule databaseModuleParam, Context applicationContextParam) {
    initialize(networkModuleParam, systemModuleParam, chatDetailsScreenModuleParam, databaseModuleParam, applicationContextParam);
  }

  /**
   * Each call returns a new Factory with no state; state lives only in the components it creates.
   */
  public static ChatDetailsScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order of assignments is required. Each factory's create() receives the current value of
   * the provider fields it depends on, so a field used before its own assignment would be passed
   * as null and fail only later, on get(). Nothing is built here: DoubleCheck defers each module
   * call until the first get() and then returns the stored value on every later call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final ChatDetailsScreenModule chatDetailsScreenModuleParam,
      final DatabaseModule databaseModuleParam, final Context applicationContextParam) {
    // No DoubleCheck is needed here because the Context already exists and only has to be handed
    // out.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.provideChatDbProvider = DoubleCheck.provider(DatabaseModule_ProvideChatDbFactory.create(databaseModuleParam, this.applicationContextProvider));
    this.provideChatCacheProvider = DoubleCheck.provider(DatabaseModule_ProvideChatCacheFactory.create(databaseModuleParam, this.provideChatDbProvider));
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // The settings repository combines preferences with the JSON converter. It is the most shared
    // binding, feeding five interceptor and state providers, the external data provider, the
    // attachment repository, the upload manager and the presenter.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // Takes four inputs, including the subscription state provider built just above from the same
    // settings provider, so both read one SettingsRepository instance.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // The client gets six interceptor providers in this argument order; how they are added to the
    // client is decided inside NetworkModule. For example, the first get() on this provider makes
    // the factory fetch all six, which builds SharedPreferences, Json, JsonConverter and
    // SettingsRepository once each; later get() calls return the stored client.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    // Reuses the same Json provider as the JsonConverter, so HTTP body conversion and the
    // converter share one Json instance.
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // Joins the main API with settings. It reads the same cached DnevnikApi provider as the remote
    // repository, so both use one API object.
    this.provideExternalDataProvider = DoubleCheck.provider(NetworkModule_ProvideExternalDataProviderFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));
    // Combines the local ChatCache, backed by ChatDb, with the remote ExternalDataProvider. It
    // must come after both, since it is given their provider fields.
    this.provideChatDispatcher$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory.create(chatDetailsScreenModuleParam, provideChatCacheProvider, provideExternalDataProvider));
    // Built from the same client and converter factory providers as the main Retrofit; anything
    // that differs between the two is set inside NetworkModule.
    this.provideAttachmentsRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikAttachmentApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideAttachmentsRetrofit$app_DnevnikMoscowReleaseProvider));
    this.providesAttachmentRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvidesAttachmentRepositoryFactory.create(networkModuleParam, providesDnevnikAttachmentApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));
    // Last link of the attachment chain: the attachment Retrofit feeds the attachment API, which
    // feeds the repository, which feeds this manager along with the Context and settings.
    this.providesAttachmentsUploadManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, applicationContextProvider, providesAttachmentRepositoryProvider, provideSettingsRepositoryProvider));
    this.provideChatDetailsRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideChatDetailsRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Assigned last because it needs four providers set above: dispatcher, settings, upload
    // manager and remote repository.
    this.provideChatDetailsPresenterProvider = DoubleCheck.provider(ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory.create(chatDetailsScreenModuleParam, provideChatDispatcher$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider, providesAttachmentsUploadManager$app_DnevnikMoscowReleaseProvider, provideChatDetailsRepositoryProvider));
  }

  /**
   * Delegates to the private injector and discards the fragment it returns.
   */
  @Override
  public void inject(ChatDetailsFragment chatsFragment) {
    injectChatDetailsFragment(chatsFragment);
  }

  private ChatDetailsFragment injectChatDetailsFragment(ChatDetailsFragment instance) {
    // Because this provider is DoubleCheck-wrapped, two fragments injected through the same
    // component receive the same presenter object. A fragment injected through a second component
    // receives a separate presenter built from that component's own providers.
    ChatDetailsFragment_MembersInjector.injectPresenter(instance, provideChatDetailsPresenterProvider.get());
    return instance;
  }

  /**
   * Has no fields, so any number of create() calls can go through one Factory.
   */
  private static final class Factory implements ChatDetailsScreenComponent.Factory {
    @Override
    public ChatDetailsScreenComponent create(Context applicationContext) {
      // Throws NullPointerException on a null Context before any module is made, so no component
      // exists with a null context.
      Preconditions.checkNotNull(applicationContext);
      // New modules are made on each call, and each component has its own DoubleCheck providers,
      // so no cached object is shared between components.
      return new DaggerChatDetailsScreenComponent(new NetworkModule(), new SystemModule(), new ChatDetailsScreenModule(), new DatabaseModule(), applicationContext);
    }
  }
}
