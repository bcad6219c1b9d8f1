package ru.jaltatec.app.core.di.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewManager;
import com.google.gson.GsonBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.di.modules.DayBookScreenModule;
import ru.jaltatec.app.core.di.modules.DayBookScreenModule_ProvideAppReviewManagerFactory;
import ru.jaltatec.app.core.di.modules.DayBookScreenModule_ProvidesDayBookPresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideDayBookRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideFeedElementFactoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideGsonBuilder$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideAccountManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideLanguageRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideLocaleManagerFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.networking.RuntimeTypeAdapterFactory;
import ru.jaltatec.app.core.networking.responses.FeedElement;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.DayBookPresenter;
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository;
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookFragment;
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookFragment_MembersInjector;

/**
 * Object graph for one DayBookFragment screen. Everything wired here is memoized per component
 * instance. A second component from the factory builds its own network stack, repository, review
 * manager and presenter rather than reusing these.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDayBookScreenComponent implements DayBookScreenComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<LanguageRepository> provideLanguageRepositoryProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> paymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<RuntimeTypeAdapterFactory<FeedElement>> provideFeedElementFactoryProvider;

  private Provider<GsonBuilder> provideGsonBuilder$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<DayBookRepository> provideDayBookRepositoryProvider;

  private Provider<DayBookPresenter> providesDayBookPresenterProvider;

  private Provider<ReviewManager> provideAppReviewManagerProvider;

  // Private; callers go through factory(), which checks the context for null before any wiring.
  private DaggerDayBookScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, DayBookScreenModule dayBookScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, dayBookScreenModuleParam, applicationContextParam);

  }

  public static DayBookScreenComponent.Factory factory() {
    return new Factory();
  }

  // Only connects providers; no object is constructed until the first get() during injection. A
  // factory stores the provider reference it receives at this point. Any line moved above the
  // assignment of a provider it uses would capture null and fail only when that binding is first
  // requested.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final DayBookScreenModule dayBookScreenModuleParam,
      final Context applicationContextParam) {
    // Every binding that takes a context receives this exact object.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // Feeds both repositories below and must be assigned before them.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.provideLanguageRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideLanguageRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider));
    this.provideLocaleManagerProvider = DoubleCheck.provider(SystemModule_ProvideLocaleManagerFactory.create(systemModuleParam, provideLanguageRepositoryProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider));
    // Depends only on the context, so it can sit anywhere after that line. It is memoized like the
    // rest, so all fragments injected through this component share one review manager.
    this.provideAppReviewManagerProvider = DoubleCheck.provider(DayBookScreenModule_ProvideAppReviewManagerFactory.create(dayBookScreenModuleParam, applicationContextProvider));
    this.fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.paymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider));
    // Both interceptors must be assigned before the client that takes them.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider, paymentStateInterceptor$app_DnevnikMoscowReleaseProvider));
    this.provideFeedElementFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideFeedElementFactoryFactory.create(networkModuleParam));
    this.provideGsonBuilder$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideGsonBuilder$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideFeedElementFactoryProvider));
    // Retrofit needs the client and the Gson builder. The Gson builder needs the FeedElement
    // adapter factory created just before it.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideGsonBuilder$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    this.provideDayBookRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideDayBookRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Needed only by the retry manager. It has no link to the network chain, so its place relative
    // to it does not matter.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // Assigned last since it consumes the repository, the settings and the retry manager.
    // Memoized, so repeated injections through one component get the same presenter.
    this.providesDayBookPresenterProvider = DoubleCheck.provider(DayBookScreenModule_ProvidesDayBookPresenterFactory.create(dayBookScreenModuleParam, provideDayBookRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
  }

  // The first injection builds the full graph on the calling thread. DoubleCheck keeps one
  // instance per binding even if threads race on that first call.
  @Override
  public void inject(DayBookFragment dayBookFragment) {
    injectDayBookFragment(dayBookFragment);
  }

  // Base fragment fields first, then the review manager, then the presenter. The returned value is
  // the same instance and is not used by inject.
  private DayBookFragment injectDayBookFragment(DayBookFragment instance) {
    CoreFragment_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    DayBookFragment_MembersInjector.injectReviewManager(instance, provideAppReviewManagerProvider.get());
    DayBookFragment_MembersInjector.injectPresenter(instance, providesDayBookPresenterProvider.get());
    return instance;
  }

  private static final class Factory implements DayBookScreenComponent.Factory {
    @Override
    public DayBookScreenComponent create(Context applicationContextParam) {
      // Rejects a null context here rather than deep inside a later provider.
      Preconditions.checkNotNull(applicationContextParam);
      // New modules for every component, keeping provider state separate between component
      // instances.
      return new DaggerDayBookScreenComponent(new NetworkModule(), new SystemModule(), new DayBookScreenModule(), applicationContextParam);
    }
  }
}
