/*
 * Wires the feed screen's object graph: Factory takes the application Context and creates new
 * network, system and feed-screen modules, and the constructor links one provider per dependency.
 * Nothing is built at that point. The first inject call pulls the presenter and mood-resource
 * factory through the chain, which builds the HTTP client, API, repositories and helpers on
 * demand. Every provider except the context one is wrapped in DoubleCheck and caches its first
 * result, so all consumers inside one component share one instance, such as the single settings
 * repository used by the interceptors, the account helper, the retry manager and the presenter.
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
import ru.jaltatec.app.core.di.modules.FeedScreenModule;
import ru.jaltatec.app.core.di.modules.FeedScreenModule_ProvidePostPipelineFactory;
import ru.jaltatec.app.core.di.modules.FeedScreenModule_ProvidesFeedPresenterFactory;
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesFeedRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideMarkMoodResourceFactoryFactory;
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
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter;
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository;
import ru.jaltatec.app.ui.main.sections.feed.views.FeedFragment;
import ru.jaltatec.app.ui.main.sections.feed.views.FeedFragment_MembersInjector;
import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline;

/**
 * Each instance is a separate graph: cached objects are shared within one component but never
 * across two components made by separate factory create calls.
 */
public final class DaggerFeedScreenComponent implements FeedScreenComponent {
  /**
   * Cached preferences built from the application context; only the settings repository factory
   * reads them.
   */
  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  /**
   * Holds the caller's Context as given; several system and network factories read it, so it must
   * be set before any of them is created.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<Json> providesJsonProvider;

  /**
   * First of six interceptor providers, all passed to the HTTP client factory, so the client built
   * here carries these same cached interceptor instances.
   */
  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  /**
   * One HTTP client per component; Retrofit is its only consumer in this graph.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<FeedRepository> providesFeedRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<PostPipeline> providePostPipelineProvider;

  private Provider<INewContentIndicatorsProvider> provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<IAvatarChangeProvider> provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider;

  /**
   * Top of the graph: the presenter takes eight providers, so its first get() can trigger building
   * the whole network stack.
   */
  private Provider<FeedPresenter> providesFeedPresenterProvider;

  /**
   * Separate from the network chain; it needs only the context.
   */
  private Provider<IMarkMoodResourceFactory> provideMarkMoodResourceFactoryProvider;

  /**
   * Private, so factory() and its create method are the only way to build a component.
   */
  private DaggerFeedScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, FeedScreenModule feedScreenModuleParam,
      Context applicationContextParam) {

    // All wiring happens once here; the provider fields are not reassigned after this returns.
    initialize(networkModuleParam, systemModuleParam, feedScreenModuleParam, applicationContextParam);
  }

  /**
   * Each call returns a new stateless Factory, and each create on it builds an independent graph.
   */
  public static FeedScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assigns providers in dependency order. A factory's create captures the Provider objects it
   * receives, so a field that is still null at that moment would be captured as null and fail only
   * on a later get(). Some providers are assigned inline inside an argument, which sets the field
   * before the outer factory captures it.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final FeedScreenModule feedScreenModuleParam,
      final Context applicationContextParam) {
    // The context is wrapped first, inside this argument, because the preference, payment, error,
    // account, retry and mood factories below all capture applicationContextProvider.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider = InstanceFactory.create(applicationContextParam)));
    // Json is cached in its own field because the Retrofit converter factory further down also
    // uses it, so both share one Json instance.
    this.provideJsonConverterProvider =
        DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam))));
    // The settings repository is created inline here and reused by most later factories. It
    // depends on the preferences and JSON converter set in the two steps above, so this statement
    // cannot move above them.
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider))));
    // Subscription state is derived from the settings repository; the payment interceptor and the
    // presenter capture this same cached provider.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // Trace of a first get(): the client asks the six interceptor providers, which build the
    // settings repository (from preferences and converter) and read the context. Later get() calls
    // return the cached client without touching any of them again.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    // The nested inline assignments run innermost first: Retrofit from the client and converter
    // factory, then the API from Retrofit, then the repository from the API and the settings
    // repository. This one statement sets the Retrofit, API and repository fields.
    this.providesFeedRepositoryProvider =
        DoubleCheck.provider(NetworkModule_ProvidesFeedRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider)))), provideSettingsRepositoryProvider));
    // Built from the context; only the retry manager below uses it.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // Must follow the account manager and account helper, whose providers it captures, along with
    // the context and settings repository.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // Depends on nothing else in the graph; only the feed module is used.
    this.providePostPipelineProvider =
        DoubleCheck.provider(FeedScreenModule_ProvidePostPipelineFactory.create(feedScreenModuleParam));
    this.provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    this.provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider =
        DoubleCheck.provider(SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    // Assigned after all eight of its inputs; moving it earlier would capture null providers.
    // Because it is cached, every fragment injected through this component receives the same
    // presenter.
    this.providesFeedPresenterProvider =
        DoubleCheck.provider(FeedScreenModule_ProvidesFeedPresenterFactory.create(feedScreenModuleParam, providesFeedRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, providePostPipelineProvider, provideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider, provideAvatarChangeProvider$app_DnevnikMoscowReleaseProvider));
    // Last, since nothing else depends on it; it needs only the context.
    this.provideMarkMoodResourceFactoryProvider =
        DoubleCheck.provider(SystemModule_ProvideMarkMoodResourceFactoryFactory.create(systemModuleParam, applicationContextProvider));
  }

  /**
   * Fills the fragment's injected members in place; the fragment must already exist, as this
   * component does not create it.
   */
  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  /**
   * Returns the instance it was given; inject ignores the return value.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    // On the first call this get() builds the feed repository, the network stack and the other
    // presenter inputs; later calls reuse the cached presenter.
    FeedFragment_MembersInjector.injectPresenter(instance, providesFeedPresenterProvider.get());
    // Cached, so later injections with this component reuse the same mood-resource factory.
    FeedFragment_MembersInjector.injectMarkMoodResourceFactory(instance, provideMarkMoodResourceFactoryProvider.get());
    return instance;
  }

  /**
   * Stateless; it keeps nothing between calls, so each create builds a separate graph with new
   * modules.
   */
  private static final class Factory implements FeedScreenComponent.Factory {
    @Override
    public FeedScreenComponent create(Context applicationContext) {
      // A null context is rejected with NullPointerException before any module is made, instead of
      // failing later inside a provider.
      Preconditions.checkNotNull(applicationContext);
      // Modules are built here with no arguments, so callers cannot supply their own module
      // instances through this factory.
      return new DaggerFeedScreenComponent(new NetworkModule(), new SystemModule(), new FeedScreenModule(), applicationContext);
    }
  }
}
