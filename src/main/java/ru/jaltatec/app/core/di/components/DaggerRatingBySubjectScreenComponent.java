/*
 * Builds the object graph for the rating-by-subject screen and hands two objects to its fragment:
 * a presenter and a ranking placeholder frame resource provider. The nested Factory takes the
 * application Context, creates fresh module instances and passes them to the constructor, which
 * calls initialize. initialize creates one Provider per binding in dependency order. Preferences
 * and JSON feed a settings repository, which feeds the interceptors; those build an OkHttp client,
 * then Retrofit, the API, the remote repository and finally the presenter. Nothing is built until
 * inject calls get(); each DoubleCheck wrapper then builds its object once and keeps it for the
 * life of this component instance.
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory;
import ru.jaltatec.app.core.di.modules.RatingBySubjectScreenModule;
import ru.jaltatec.app.core.di.modules.RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory;
import ru.jaltatec.app.core.di.modules.RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory;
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
import ru.jaltatec.app.ui.main.rating.bySubject.presenter.RatingBySubjectPresenter;
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository;
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider;
import ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectFragment;
import ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectFragment_MembersInjector;

/**
 * Each field holds one binding's Provider. All are assigned only inside initialize, which the
 * constructor runs once, and are not reassigned afterwards.
 */
public final class DaggerRatingBySubjectScreenComponent implements RatingBySubjectScreenComponent {
  /**
   * Wraps the Context given to the factory, and InstanceFactory hands back that same object on
   * every get(), so every consumer below shares one Context.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  /**
   * Several fields share the type Provider<Interceptor>. They differ only in the factory that
   * created them and the position at which they are passed to the OkHttp client factory.
   */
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

  private Provider<RatingBySubjectRemoteRepository> providesRatingBySubjectRemoteRepositoryProvider;

  private Provider<IContextPersonProvider> providePersonChangeProvider$app_DnevnikMoscowReleaseProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<RatingBySubjectPresenter> provideRatingBySubjectPresenterProvider;

  private Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider;

  /**
   * Private, so a component can only be obtained through Factory.create, which rejects a null
   * Context before this runs.
   */
  private DaggerRatingBySubjectScreenComponent(SystemModule systemModuleParam,
      RatingBySubjectScreenModule ratingBySubjectScreenModuleParam, NetworkModule networkModuleParam,
      Context applicationContextParam) {
    initialize(systemModuleParam, ratingBySubjectScreenModuleParam, networkModuleParam, applicationContextParam);
  }

  /**
   * Returns a new Factory on every call. Each create call builds an independent graph, so the
   * once-only objects here are shared within one component, not across components.
   */
  public static RatingBySubjectScreenComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The suppression covers the raw Provider casts applied to each factory before it is wrapped in
   * DoubleCheck.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SystemModule systemModuleParam,
      final RatingBySubjectScreenModule ratingBySubjectScreenModuleParam,
      final NetworkModule networkModuleParam, final Context applicationContextParam) {
    // Assigned first because the preferences, payment, error, account and retry factories below
    // all take this provider. A factory created before its dependency field is set would receive
    // null.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // DoubleCheck.provider memoizes: the first get() calls the wrapped factory and stores the
    // result, and later get() calls return that stored object.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    // The Json instance made here is reused twice: by the JSON converter just below and by the
    // Retrofit converter factory further down.
    this.providesJsonProvider = DoubleCheck.provider((Provider) SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider((Provider) SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // Needs the preferences and JSON converter providers already assigned above. The resulting
    // repository is a hub passed to five interceptor or system factories below, all sharing one
    // instance.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider((Provider) SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // This subscription state provider is passed both to the payment interceptor and to the
    // presenter, so both see the same object.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // Takes four dependencies: the settings repository, the Context, the subscription state
    // provider and the JSON converter. All of them must already be assigned at this point.
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    // Depends only on the module, so its position relative to other interceptors matters only for
    // its use in the client below.
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // The six interceptor providers are passed by position. They all have the same type, so
    // swapping two arguments still compiles but hands the wrong interceptor to each parameter of
    // the module method.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    // Retrofit waits on both the client and the converter factory. Its first get() therefore pulls
    // the whole interceptor and settings chain behind it.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    // The remote repository is reached only through the chain Retrofit, then API, then repository,
    // so it is the deepest network dependency of the presenter.
    this.providesRatingBySubjectRemoteRepositoryProvider = DoubleCheck.provider((Provider) NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Depends only on the module, so it can be assigned anywhere before the presenter.
    this.providePersonChangeProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam));
    this.provideAccountManagerProvider = DoubleCheck.provider((Provider) SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    // Receives the same Context and settings repository instances used by the network layer.
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // Built from the account manager, the account helper, the Context and the settings repository.
    // All four are assigned just above, which is why this line follows them.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider((Provider) SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // Assigned after all four of its dependencies. Because it is wrapped in DoubleCheck, every
    // inject call on this component receives the same presenter; for example, injecting a
    // recreated fragment with the same component reuses the existing presenter rather than
    // building a new one.
    this.provideRatingBySubjectPresenterProvider = DoubleCheck.provider((Provider) RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory.create(ratingBySubjectScreenModuleParam, providesRatingBySubjectRemoteRepositoryProvider, providePersonChangeProvider$app_DnevnikMoscowReleaseProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
    // Needs only the screen module, so it is independent of the network chain.
    this.rankingPlaceHoldingFrameResProvider = DoubleCheck.provider((Provider) RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory.create(ratingBySubjectScreenModuleParam));
  }

  @Override
  public void inject(RatingBySubjectFragment fragment) {
    // Delegates to the private helper and discards the returned fragment.
    injectRatingBySubjectFragment(fragment);
  }

  /**
   * Sets the presenter first. On the first call, that get() builds the repository, API, Retrofit,
   * client, interceptors, settings and preferences in dependency order. After that, the frame
   * resource provider is fetched and set.
   */
  private RatingBySubjectFragment injectRatingBySubjectFragment(RatingBySubjectFragment instance) {
    RatingBySubjectFragment_MembersInjector.injectPresenter(instance, provideRatingBySubjectPresenterProvider.get());
    RatingBySubjectFragment_MembersInjector.injectRankingPlaceHoldingFrameResProvider(instance, rankingPlaceHoldingFrameResProvider.get());
    return instance;
  }

  /**
   * Its create method is the only path to the private constructor, and it makes new SystemModule,
   * RatingBySubjectScreenModule and NetworkModule objects for each component.
   */
  private static final class Factory implements RatingBySubjectScreenComponent.Factory {
    @Override
    public RatingBySubjectScreenComponent create(Context applicationContext) {
      // Throws NullPointerException on a null Context before any module or provider is created.
      Preconditions.checkNotNull(applicationContext);
      // The arguments follow the constructor's order: system module, screen module, network
      // module, Context.
      return new DaggerRatingBySubjectScreenComponent(new SystemModule(), new RatingBySubjectScreenModule(), new NetworkModule(), applicationContext);
    }
  }
}
