/*
 * Assembles the objects the push check screen needs and injects two of them into a
 * CheckPushFragment. The factory pairs the application context with new module instances, and
 * initialize links provider objects into a chain: the presenter sits on a push check repository,
 * which sits on DnevnikApi, Retrofit, an OkHttpClient with six interceptors, and a converter
 * backed by the shared Json instance. Nothing is constructed until inject requests the settings
 * repository and the presenter, and each request builds only the part of the chain it still lacks.
 * SettingsRepository is the node that many of the other bindings depend on.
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
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideCheckPushRepositoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.CheckPushScreenModule;
import ru.jaltatec.app.core.di.modules.CheckPushScreenModule_ProvidesCheckPushPresenterFactory;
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
import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushPresenter;
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository;
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushFragment;
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushFragment_MembersInjector;

/**
 * Object graph for the push notification check screen; each binding is built once per component
 * instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCheckPushScreenComponent implements CheckPushScreenComponent {
  // Holds the context given to the factory and returns that same object on every get; it feeds
  // SharedPreferences, the payment state and error interceptors, AccountManager, AccountHelper and
  // RetryManager.
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // The fragment's base-class field, the presenter, five interceptor or state bindings,
  // AccountHelper and RetryManager all receive this one provider, so they share a single
  // SettingsRepository per component.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> provideErrorInterceptorProvider;

  private Provider<Interceptor> provideAuthTokenLifecycleInterceptorProvider;

  private Provider<Interceptor> provideExternalRequestInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<Converter.Factory> provideConverterFactory$app_DnevnikMoscowReleaseProvider;

  // One Json instance backs both JsonConverter and the Retrofit converter factory.
  private Provider<Json> providesJsonProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<CheckPushRepository> provideCheckPushRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  // Memoized, so injecting two CheckPushFragment instances in turn through one component gives
  // both the identical presenter object.
  private Provider<CheckPushPresenter> providesCheckPushPresenterProvider;

  // Private, so instances come only from the nested Factory, which supplies new modules and a
  // context it has already null-checked.
  private DaggerCheckPushScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, CheckPushScreenModule checkPushScreenModuleParam,
      Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, checkPushScreenModuleParam, applicationContextParam);

  }
  // Callers use factory().create(context); the returned Factory has no state, and each create call
  // builds a separate graph.
  public static CheckPushScreenComponent.Factory factory() {
    return new DaggerCheckPushScreenComponent.Factory();
  }
  // The order of these assignments matters because each factory captures the provider field values
  // at the moment create is called. A dependency must therefore be assigned before any line that
  // passes it. Moving the Json line below the JsonConverter line, for example, would hand a null
  // provider to the converter factory.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam, final SystemModule systemModuleParam,
      final CheckPushScreenModule checkPushScreenModuleParam,
      final Context applicationContextParam) {
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // DoubleCheck makes the provider lazy and memoizing: the module method runs on the first get,
    // later gets return that object, and the first call is guarded against concurrent callers.
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    // Built from SharedPreferences and JsonConverter, so it follows both of their lines.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // Needs only the settings repository, and must come before the payment state interceptor,
    // which takes it as an argument.
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    this.providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam));
    this.provideErrorInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideErrorInterceptorFactory.create(networkModuleParam, applicationContextProvider, provideJsonConverterProvider));
    this.provideAuthTokenLifecycleInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider, provideJsonConverterProvider));
    this.provideExternalRequestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideExternalRequestInterceptorFactory.create(networkModuleParam, provideSettingsRepositoryProvider));
    // Takes all six interceptor providers, so it comes after every one of them. The first get on
    // it builds each interceptor, and through them the settings objects.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseProvider, providePaymentStateInterceptor$app_DnevnikMoscowReleaseProvider, provideXPlatformInterceptor$app_DnevnikMoscowReleaseProvider, provideErrorInterceptorProvider, provideAuthTokenLifecycleInterceptorProvider, provideExternalRequestInterceptorProvider));
    this.provideConverterFactory$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, providesJsonProvider));
    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideConverterFactory$app_DnevnikMoscowReleaseProvider));
    // DnevnikApi is derived from the Retrofit instance, which combines the client with the
    // Json-backed converter factory.
    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));
    this.provideAccountManagerProvider = DoubleCheck.provider(SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));
    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));
    // Depends on AccountManager, AccountHelper, the context and settings, so it follows all four.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));
    this.provideCheckPushRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideCheckPushRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider));
    // Assigned last because it needs the repository, the retry manager and settings.
    this.providesCheckPushPresenterProvider = DoubleCheck.provider(CheckPushScreenModule_ProvidesCheckPushPresenterFactory.create(checkPushScreenModuleParam, provideCheckPushRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));
  }
  @Override
  public void inject(CheckPushFragment fragment) {
    // Delegates to the helper, and the returned fragment is ignored.
    injectCheckPushFragment(fragment);
  }

  // Sets the base-class settings field first and then the presenter. The first get builds the
  // settings chain, and the presenter get then builds the network chain while reusing those
  // settings objects. Returns the instance it was given.
  private CheckPushFragment injectCheckPushFragment(CheckPushFragment instance) {
    CoreFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    CheckPushFragment_MembersInjector.injectPresenter(instance, providesCheckPushPresenterProvider.get());
    return instance;
  }

  private static final class Factory implements CheckPushScreenComponent.Factory {
    @Override
    public CheckPushScreenComponent create(Context applicationContext) {
      // Throws NullPointerException on a null context before any module is made; each call creates
      // its own modules and its own set of memoized objects.
      Preconditions.checkNotNull(applicationContext);
      return new DaggerCheckPushScreenComponent(new NetworkModule(), new SystemModule(), new CheckPushScreenModule(), applicationContext);
    }
  }
}
