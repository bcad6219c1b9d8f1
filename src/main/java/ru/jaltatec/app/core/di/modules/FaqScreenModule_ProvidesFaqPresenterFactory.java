/*
 * Supplies the FaqPresenter for Dagger. It resolves a MenuRemoteRepository, a RetryManager and a
 * SettingsRepository from stored providers and passes them to
 * FaqScreenModule.providesFaqPresenter. get() and create() are the entry points used when wiring,
 * and the static providesFaqPresenter lets code that already has the dependencies skip the
 * providers. The factory holds no presenter, so the scope declared on the module method is left to
 * whatever wraps it.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.faq.presenter.FaqPresenter;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FaqScreenModule_ProvidesFaqPresenterFactory implements Factory<FaqPresenter> {
  private final FaqScreenModule module;

  private final Provider<MenuRemoteRepository> remoteRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FaqScreenModule_ProvidesFaqPresenterFactory(FaqScreenModule module,
      Provider<MenuRemoteRepository> remoteRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FaqPresenter get() {
    // All three providers are read on every call. With unscoped providers, two get() calls build
    // two presenters that share no dependency objects.
    return providesFaqPresenter(module, remoteRepositoryProvider.get(), retryManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static FaqScreenModule_ProvidesFaqPresenterFactory create(FaqScreenModule module,
      Provider<MenuRemoteRepository> remoteRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FaqScreenModule_ProvidesFaqPresenterFactory(module, remoteRepositoryProvider, retryManagerProvider, settingsRepositoryProvider);
  }

  public static FaqPresenter providesFaqPresenter(FaqScreenModule instance,
      MenuRemoteRepository remoteRepository, RetryManager retryManager, SettingsRepository settingsRepository) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesFaqPresenter(remoteRepository, retryManager, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
