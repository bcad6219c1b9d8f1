package ru.jaltatec.app.core.di.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule;
import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideAdsRemoteRepositoryFactory;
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
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment;
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment_MembersInjector;

/**
 * Object graph for one AdsFragment screen. Each binding below is memoized inside this component
 * instance only. Two components built by separate create calls therefore each hold their own HTTP
 * client, Retrofit, repository and presenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAdsFragmentScreenComponent implements AdsFragmentScreenComponent {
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

  private Provider<AdsRepository> provideAdsRemoteRepositoryProvider;

  private Provider<AdsFragmentPresenter> provideAdsFragmentPresenterProvider;

  // Private, so instances come only through factory(), which rejects a null context before wiring
  // starts.
  private DaggerAdsFragmentScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, AdsFragmentScreenModule adsFragmentScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, adsFragmentScreenModuleParam, applicationContextParam);

  }

  public static AdsFragmentScreenComponent.Factory factory() {
    return new Factory();
  }

  // Only wires providers; nothing is built here. Objects are created on the first get(), which
  // happens during injection. A factory keeps the provider reference it is handed when it is
  // created. Each field must therefore be assigned before a later line passes it on, or a null is
  // captured and fails on first use.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final AdsFragmentScreenModule adsFragmentScreenModuleParam,
      final Context applicationContextParam) {
    // Wraps the given context so every consumer below receives that same object.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // Both the language and the settings repositories read from these preferences, so this must
    // stay ahead of them.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.provideLanguageRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideLanguageRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider));
    this.provideLocaleManagerProvider = DoubleCheck.provider(SystemModule_ProvideLocaleManagerFactory.create(systemModuleParam, provideLanguageRepositoryProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider));
    this.fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    this.paymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider));
    // Needs both interceptor providers to be assigned already.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider, paymentStateInterceptor$app_DnevnikMoscowReleaseProvider));
    this.provideFeedElementFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideFeedElementFactoryFactory.create(networkModuleParam));
    this.provideGsonBuilder$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideGsonBuilder$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideFeedElementFactoryProvider));
    // Needs the client and the Gson builder. The builder in turn needs the FeedElement adapter
    // factory, so all three must come first.
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideGsonBuilder$app_DnevnikMoscowReleaseProvider));
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    this.provideAdsRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideAdsRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Used only by the retry manager. Neither this nor the network chain depends on the other, so
    // their relative order is free.
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    // Comes last because it needs the repository, the settings and the retry manager. Memoized, so
    // every fragment injected through this component shares one presenter, and a new component
    // yields a new one.
    this.provideAdsFragmentPresenterProvider = DoubleCheck.provider(AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory.create(adsFragmentScreenModuleParam, provideAdsRemoteRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));
  }

  // The first call builds the whole chain down to the HTTP client on the calling thread.
  // DoubleCheck makes concurrent first calls agree on a single instance per binding.
  @Override
  public void inject(AdsFragment adsFragment) {
    injectAdsFragment(adsFragment);
  }

  // Base fragment fields are set before the presenter. The returned instance is the argument
  // itself, and inject ignores it.
  private AdsFragment injectAdsFragment(AdsFragment instance) {
    CoreFragment_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    AdsFragment_MembersInjector.injectPresenter(instance, provideAdsFragmentPresenterProvider.get());
    return instance;
  }

  private static final class Factory implements AdsFragmentScreenComponent.Factory {
    @Override
    public AdsFragmentScreenComponent create(Context applicationContextParam) {
      // Fails at once on a null context instead of on the first binding that reads it.
      Preconditions.checkNotNull(applicationContextParam);
      // Fresh modules per component, so no provider state crosses component instances.
      return new DaggerAdsFragmentScreenComponent(new NetworkModule(), new SystemModule(), new AdsFragmentScreenModule(), applicationContextParam);
    }
  }
}
