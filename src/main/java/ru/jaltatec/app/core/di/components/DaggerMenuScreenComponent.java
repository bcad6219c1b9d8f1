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
import ru.jaltatec.app.core.db.ChatDb;
import ru.jaltatec.app.core.di.modules.DatabaseModule;
import ru.jaltatec.app.core.di.modules.DatabaseModule_MenuLocalRepositoryFactory;
import ru.jaltatec.app.core.di.modules.DatabaseModule_ProvideChatDbFactory;
import ru.jaltatec.app.core.di.modules.MenuScreenModule;
import ru.jaltatec.app.core.di.modules.MenuScreenModule_ProvidesMenuPresenterFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule;
import ru.jaltatec.app.core.di.modules.NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideFeedElementFactoryFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideGsonBuilder$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.NetworkModule_ProvideMenuRemoteRepositoryFactory;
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
import ru.jaltatec.app.ui.main.sections.menu.presenters.MenuPresenter;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository;
import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragment;
import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragment_MembersInjector;

/**
 * Object graph for the menu screen. Every binding wrapped in DoubleCheck is built at most once per
 * instance of this component and then reused. Two components made through factory() therefore hold
 * separate settings, network and database objects.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMenuScreenComponent implements MenuScreenComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  private Provider<Interceptor> fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<Interceptor> paymentStateInterceptor$app_DnevnikMoscowReleaseProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_DnevnikMoscowReleaseProvider;

  private Provider<RuntimeTypeAdapterFactory<FeedElement>> provideFeedElementFactoryProvider;

  private Provider<GsonBuilder> provideGsonBuilder$app_DnevnikMoscowReleaseProvider;

  private Provider<Retrofit> provideRetrofit$app_DnevnikMoscowReleaseProvider;

  private Provider<DnevnikApi> providesDnevnikApi$app_DnevnikMoscowReleaseProvider;

  private Provider<MenuRemoteRepository> provideMenuRemoteRepositoryProvider;

  private Provider<MenuLocalRepository> menuLocalRepositoryProvider;

  private Provider<MenuPresenter> providesMenuPresenterProvider;

  private Provider<ChatDb> provideChatDbProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<AccountHelper> provideAccountHelper$app_DnevnikMoscowReleaseProvider;

  private Provider<RetryManager> provideRetryManager$app_DnevnikMoscowReleaseProvider;

  private Provider<LanguageRepository> provideLanguageRepositoryProvider;

  private Provider<LocaleManager> provideLocaleManagerProvider;

  // Reached only through Factory.create, which has already rejected a null context.
  private DaggerMenuScreenComponent(NetworkModule networkModuleParam,
      SystemModule systemModuleParam, DatabaseModule databaseModuleParam,
      MenuScreenModule menuScreenModuleParam, Context applicationContextParam) {

    initialize(networkModuleParam, systemModuleParam, databaseModuleParam, menuScreenModuleParam, applicationContextParam);

  }

  public static MenuScreenComponent.Factory factory() {
    return new DaggerMenuScreenComponent.Factory();
  }

  // The statements run in dependency order. Each create call captures the provider fields as they
  // stand at that moment, so moving a line above the assignment of one of its inputs would pass in
  // a null provider. Nothing is built here; every object is made on its first get().
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final SystemModule systemModuleParam, final DatabaseModule databaseModuleParam,
      final MenuScreenModule menuScreenModuleParam, final Context applicationContextParam) {


    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);

    // The shared preferences provider is assigned inside this argument so it exists before the
    // settings repository captures it. The language repository below reuses it, so both read one
    // cached preferences object.
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(
        SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
            SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider))));

    this.fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider));

    this.paymentStateInterceptor$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_PaymentStateInterceptor$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideSettingsRepositoryProvider, applicationContextProvider));

    // The HTTP client takes both interceptors, and they take the settings repository, so all three
    // must be wired before this line.
    this.provideOkHttpClient$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_ProvideOkHttpClient$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, fabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseProvider, paymentStateInterceptor$app_DnevnikMoscowReleaseProvider));

    this.provideFeedElementFactoryProvider = DoubleCheck.provider(
        NetworkModule_ProvideFeedElementFactoryFactory.create(networkModuleParam));

    this.provideGsonBuilder$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_ProvideGsonBuilder$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideFeedElementFactoryProvider));

    this.provideRetrofit$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_ProvideRetrofit$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_DnevnikMoscowReleaseProvider, provideGsonBuilder$app_DnevnikMoscowReleaseProvider));

    this.providesDnevnikApi$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory.create(networkModuleParam, provideRetrofit$app_DnevnikMoscowReleaseProvider));

    this.provideMenuRemoteRepositoryProvider = DoubleCheck.provider(
        NetworkModule_ProvideMenuRemoteRepositoryFactory.create(networkModuleParam, providesDnevnikApi$app_DnevnikMoscowReleaseProvider, provideSettingsRepositoryProvider));

    this.provideChatDbProvider = DoubleCheck.provider(
        DatabaseModule_ProvideChatDbFactory.create(databaseModuleParam, applicationContextProvider));

    this.menuLocalRepositoryProvider = DoubleCheck.provider(
        DatabaseModule_MenuLocalRepositoryFactory.create(databaseModuleParam, provideChatDbProvider));

    this.provideAccountManagerProvider = DoubleCheck.provider(
        SystemModule_ProvideAccountManagerFactory.create(systemModuleParam, applicationContextProvider));

    this.provideAccountHelper$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider, provideSettingsRepositoryProvider));

    // Needs the account manager and account helper providers assigned just above, plus the
    // settings repository.
    this.provideRetryManager$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(
        SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideAccountManagerProvider, provideAccountHelper$app_DnevnikMoscowReleaseProvider, applicationContextProvider, provideSettingsRepositoryProvider));

    // The presenter is cached as well, so every MenuFragment injected by the same component
    // receives the same presenter instance.
    this.providesMenuPresenterProvider = DoubleCheck.provider(
        MenuScreenModule_ProvidesMenuPresenterFactory.create(menuScreenModuleParam, provideMenuRemoteRepositoryProvider, menuLocalRepositoryProvider, provideSettingsRepositoryProvider, provideRetryManager$app_DnevnikMoscowReleaseProvider));

    // Takes the preferences provider assigned in the settings repository step, not a second one.
    this.provideLanguageRepositoryProvider = DoubleCheck.provider(
        SystemModule_ProvideLanguageRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider));

    this.provideLocaleManagerProvider = DoubleCheck.provider(
        SystemModule_ProvideLocaleManagerFactory.create(systemModuleParam, provideLanguageRepositoryProvider));

  }

  @Override
  public void inject(MenuFragment fragment) {
    injectMenuFragment(fragment);
  }

  // The first call builds the locale manager, the settings repository and the whole chain behind
  // the presenter: HTTP client, Retrofit, API, database and retry manager. Later calls only read
  // the cached instances.
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // The locale manager and the language repository injected below share one cached
    // LanguageRepository. The settings repository here is the same object the presenter received.
    CoreFragment_MembersInjector.injectLocaleManager(instance, provideLocaleManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    MenuFragment_MembersInjector.injectPresenter(instance, providesMenuPresenterProvider.get());
    MenuFragment_MembersInjector.injectLanguageRepository(instance, provideLanguageRepositoryProvider.get());
    return instance;
  }

  // Every call makes fresh modules and a fresh component, so cached objects are never shared
  // between components.
  private static final class Factory implements MenuScreenComponent.Factory {
    @Override
    public MenuScreenComponent create(Context applicationContextParam) {
      // A null context throws NullPointerException here, before any module is made.
      Preconditions.checkNotNull(applicationContextParam);
      return new DaggerMenuScreenComponent(new NetworkModule(), new SystemModule(), new DatabaseModule(), new MenuScreenModule(), applicationContextParam);
    }
  }
}
