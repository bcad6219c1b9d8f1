/*
 * Supplies the MainPresenter by resolving ten dependencies and passing them through the static
 * provideMainPresenter to MainScreenModule's provider method. Among the ten are a MainRepository,
 * the application Context, a ChatDispatcher and a JsonConverter. The ChatDispatcher reaches the
 * presenter only through its provider, so the presenter sees whatever that binding yields, such as
 * the dispatcher the ChatDispatcher factory builds from a ChatCache and an ExternalDataProvider.
 * The static method throws NullPointerException with the message shown if the module returns null.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IAvatarChangeProvider;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.general.MainPresenter;
import ru.jaltatec.app.ui.main.general.MainRepository;
import ru.jaltatec.chat.main.v2.ChatDispatcher;

/**
 * Builds a MainPresenter through the module on every get(); the component caches it. Each
 * dependency is read from its provider at that moment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainScreenModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  // The module whose provideMainPresenter is called on every get().
  private final MainScreenModule module;

  // Yields the MainRepository, which is the first argument to the module method.
  private final Provider<MainRepository> remoteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Supplies the application Context, passed third to the module method.
  private final Provider<Context> applicationContextProvider;

  private final Provider<RetryManager> retryManagerProvider;

  // Supplies the subscription state handed to the presenter, fifth in the module's parameter list.
  private final Provider<ISubscriptionStateProvider> iSubscriptionStateProvider;

  private final Provider<ChatDispatcher> chatDispatcherProvider;

  private final Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider;

  private final Provider<IContextPersonProvider> contextPersonProvider;

  private final Provider<IAvatarChangeProvider> avatarChangeProvider;

  // Supplies the JsonConverter, the last argument to the module method.
  private final Provider<JsonConverter> jsonConverterProvider;

  // Only stores the module and the ten providers; nothing is resolved until get().
  public MainScreenModule_ProvideMainPresenterFactory(MainScreenModule module,
      Provider<MainRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> iSubscriptionStateProvider,
      Provider<ChatDispatcher> chatDispatcherProvider,
      Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider,
      Provider<IContextPersonProvider> contextPersonProvider,
      Provider<IAvatarChangeProvider> avatarChangeProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.iSubscriptionStateProvider = iSubscriptionStateProvider;
    this.chatDispatcherProvider = chatDispatcherProvider;
    this.newContentIndicatorsProvider = newContentIndicatorsProvider;
    this.contextPersonProvider = contextPersonProvider;
    this.avatarChangeProvider = avatarChangeProvider;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public MainPresenter get() {
    // Reads all ten providers left to right in the module method's parameter order and builds a
    // new presenter each time. With unscoped providers, two calls give two presenters with
    // separate dependencies. An exception thrown by any provider propagates out of get(), and no
    // presenter is built.
    return provideMainPresenter(module, remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), applicationContextProvider.get(), retryManagerProvider.get(), iSubscriptionStateProvider.get(), chatDispatcherProvider.get(), newContentIndicatorsProvider.get(), contextPersonProvider.get(), avatarChangeProvider.get(), jsonConverterProvider.get());
  }

  public static MainScreenModule_ProvideMainPresenterFactory create(MainScreenModule module,
      Provider<MainRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> iSubscriptionStateProvider,
      Provider<ChatDispatcher> chatDispatcherProvider,
      Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider,
      Provider<IContextPersonProvider> contextPersonProvider,
      Provider<IAvatarChangeProvider> avatarChangeProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    // Takes the same arguments as the constructor, in the same order; each call returns a new
    // factory.
    return new MainScreenModule_ProvideMainPresenterFactory(module, remoteRepositoryProvider, settingsRepositoryProvider, applicationContextProvider, retryManagerProvider, iSubscriptionStateProvider, chatDispatcherProvider, newContentIndicatorsProvider, contextPersonProvider, avatarChangeProvider, jsonConverterProvider);
  }

  // Lets code that already holds all ten dependencies get a null-checked presenter without
  // building a factory.
  public static MainPresenter provideMainPresenter(MainScreenModule instance,
      MainRepository remoteRepository, SettingsRepository settingsRepository,
      Context applicationContext, RetryManager retryManager,
      ISubscriptionStateProvider iSubscriptionStateProvider, ChatDispatcher chatDispatcher,
      INewContentIndicatorsProvider newContentIndicatorsProvider,
      IContextPersonProvider contextPersonProvider, IAvatarChangeProvider avatarChangeProvider,
      JsonConverter jsonConverter) {
    // Preconditions.checkNotNull throws NullPointerException with this message on a null result;
    // otherwise the presenter is returned unchanged.
    return Preconditions.checkNotNull(instance.provideMainPresenter(remoteRepository, settingsRepository, applicationContext, retryManager, iSubscriptionStateProvider, chatDispatcher, newContentIndicatorsProvider, contextPersonProvider, avatarChangeProvider, jsonConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
