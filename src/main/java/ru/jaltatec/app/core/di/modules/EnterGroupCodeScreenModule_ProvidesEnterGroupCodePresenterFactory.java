/*
 * Supplies the EnterGroupCodePresenter by calling
 * EnterGroupCodeScreenModule.providesEnterGroupCodePresenter with an EnterGroupCodeRepository and
 * a RetryManager taken from their providers. The constructor only stores the module and the two
 * providers. get() resolves both and delegates to the static method, which also serves callers
 * that already hold the dependencies. No result is kept, so every get() goes back to the module.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter.EnterGroupCodePresenter;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory implements Factory<EnterGroupCodePresenter> {
  private final EnterGroupCodeScreenModule module;

  private final Provider<EnterGroupCodeRepository> repositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory(EnterGroupCodeScreenModule module,
      Provider<EnterGroupCodeRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  @Override
  public EnterGroupCodePresenter get() {
    // The repository is resolved before the RetryManager, matching the order of the module
    // method's parameters.
    return providesEnterGroupCodePresenter(module, repositoryProvider.get(), retryManagerProvider.get());
  }

  public static EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory create(EnterGroupCodeScreenModule module,
      Provider<EnterGroupCodeRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new EnterGroupCodeScreenModule_ProvidesEnterGroupCodePresenterFactory(module, repositoryProvider, retryManagerProvider);
  }

  public static EnterGroupCodePresenter providesEnterGroupCodePresenter(EnterGroupCodeScreenModule instance,
      EnterGroupCodeRepository repository, RetryManager retryManager) {
    // Throws NullPointerException with this message when the module returns null, so no caller
    // receives a null presenter.
    return Preconditions.checkNotNull(instance.providesEnterGroupCodePresenter(repository, retryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
