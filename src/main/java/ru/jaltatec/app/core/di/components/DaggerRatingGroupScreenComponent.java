/*
 * Builds and holds the object graph that supplies a rating group screen fragment with its
 * presenter and its placeholder frame resource provider. The nested factory creates one component
 * per application context, and the constructor wires every provider in a fixed dependency order.
 * Settings and JSON providers feed the interceptors, and the interceptors feed the HTTP client,
 * Retrofit, the API and the repository. The repository, settings, retry manager, subscription
 * state and person provider then feed the presenter. No object is built until inject asks for the
 * presenter or the resource provider, and each provider then hands back one cached instance per
 * component.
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRatingGroupRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.RatingGroupScreenModule;
import ru.jaltatec.app.core.di.modules.RatingGroupScreenModule_ProvideRatingGroupPresenterFactory;
import ru.jaltatec.app.core.di.modules.RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory;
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
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter.RatingGroupPresenter;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.RatingGroupFragment;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.RatingGroupFragment_MembersInjector;

/**
 * Every field is a memoizing provider, so an instance is cached per component object and two
 * components never share instances.
 */
public final class DaggerRatingGroupScreenComponent implements RatingGroupScreenComponent {
  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  /**
   * Wraps the context passed to the factory; most system providers and several network providers
   * read it.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * One shared Json instance serves two branches: the JsonConverter used by settings and
   * interceptors, and the Retrofit converter factory.
   */
  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  /**
   * Settings sit at the centre of the graph: the subscription provider, five of the providers
   * below and the presenter all take this one provider.
   */
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  /**
   * The client is built from the six interceptor providers declared just above.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<RatingGroupRepository> provideRatingGroupRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  /**
   * The presenter is the main product of the graph; getting it pulls in the repository, retry and
   * settings chains.
   */
  private Provider<RatingGroupPresenter> provideRatingGroupPresenterProvider;

  /**
   * This provider depends only on the screen module, so getting it never builds any network or
   * system object.
   */
  private Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider;

  /**
   * Private, so instances come only through factory(); all wiring happens in the one initialize
   * call.
   */
  private DaggerRatingGroupScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, RatingGroupScreenModule ratingGroupScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, ratingGroupScreenModuleParam, applicationContextParam);

  }

  /**
   * Each call returns a new stateless factory, so callers may create as many components as they
   * need.
   */
  public static RatingGroupScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Statement order is a rule here: each create call captures the provider objects passed at that
   * moment, so a field used as an argument must already be assigned. Moving a line above its
   * inputs would hand a null provider to a factory and fail on first get.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final RatingGroupScreenModule ratingGroupScreenModuleParam,
      final Context applicationContextParam) {

    // Must come first, because shared preferences, the payment and error interceptors, the account
    // manager, the account helper and the retry manager all take this provider.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);

    // DoubleCheck.provider wraps the factory so the first get builds the object and every later
    // get returns that same object, with thread-safe lazy creation.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));

    // Needs only the module, so it can precede the converter and the Retrofit converter factory
    // that both read it.
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));

    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));

    // Needs both preferences and the converter, so it follows both.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    // Reads settings, so it must follow the settings provider and precede the payment interceptor
    // and the presenter.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));

    // Takes four inputs (settings, context, subscription state and converter), and this is the
    // deepest interceptor in the chain.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));

    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));

    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));

    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));

    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    // The interceptors are passed in this order: errors reporter, payment state, platform, error,
    // token lifecycle, external request. How the client uses that order is up to the module.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));

    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));

    // Retrofit waits for both the client and the converter factory, so it comes after both.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));

    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));

    // Example trace: the first presenter get calls this repository provider, which gets the API,
    // which gets Retrofit, which gets the client, which gets all six interceptors, which in turn
    // get settings, preferences, Json and the converter.
    this.provideRatingGroupRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideRatingGroupRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));

    // The account manager and account helper exist only to feed the retry manager below.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));

    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));

    // Five inputs; the context and settings are the same cached objects the network chain uses.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));

    // Takes no dependencies, so its position matters only in that it comes before the presenter.
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));

    // Last among the presenter's inputs, it combines five providers built above; the repository,
    // settings, retry manager, subscription state and person provider are all cached.
    this.provideRatingGroupPresenterProvider = DoubleCheck.provider(RatingGroupScreenModule_ProvideRatingGroupPresenterFactory.create(ratingGroupScreenModuleParam, provideRatingGroupRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider));

    // Independent of every other field, so it may sit anywhere after the module is known.
    this.rankingPlaceHoldingFrameResProvider = DoubleCheck.provider(RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory.create(ratingGroupScreenModuleParam));
  }

  /**
   * Only RatingGroupFragment can be injected; the returned instance from the helper is dropped
   * because the fragment is filled in place.
   */
  @Override
  public void inject(RatingGroupFragment fragment) {
    injectRatingGroupFragment(fragment);
  }

  /**
   * Sets fields on the given instance and returns that same instance.
   */
  private RatingGroupFragment injectRatingGroupFragment(RatingGroupFragment instance) {
    // Because the provider is memoized, injecting two fragments with one component gives both the
    // same presenter object.
    RatingGroupFragment_MembersInjector.injectPresenter(instance, provideRatingGroupPresenterProvider.get());
    // The second injection runs after the presenter is in place, so a failure here leaves the
    // presenter already set on the fragment.
    RatingGroupFragment_MembersInjector.injectRankingPlaceHoldingFrameResProvider(instance, rankingPlaceHoldingFrameResProvider.get());
    return instance;
  }

  /**
   * The context is the only outside input, and the three modules are always created fresh with
   * their no-argument constructors.
   */
  private static final class Factory implements RatingGroupScreenComponent.Factory {
    @Override
    public RatingGroupScreenComponent create(Context applicationContext) {
      // Rejects a null context at once, before any module or provider exists.
      Preconditions.checkNotNull(applicationContext);
      // Each create call yields a separate component with its own caches, so settings, clients and
      // the presenter are not shared between components.
      return new DaggerRatingGroupScreenComponent(new NetworkModule(), new SystemModule(), new RatingGroupScreenModule(), applicationContext);
    }
  }
}
