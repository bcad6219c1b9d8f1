/*
 * Supplies a QRLinkChildPresenter from QRLinkChildScreenModule.providesQrLinkChildPresenter,
 * feeding it an application Context, a LinkChildRemoteRepository, a SettingsRepository and a
 * RetryManager. get() resolves the four providers and hands their values, with the module, to the
 * static helper, which calls the module and null-checks the presenter. The static helper also
 * serves callers that already hold all four values.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.feed.tracker.presenter.QRLinkChildPresenter;
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository;

/**
 * Builds a QRLinkChildPresenter through the module on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory implements Factory<QRLinkChildPresenter> {
  private final QRLinkChildScreenModule module;

  private final Provider<Context> applicationContextProvider;

  // Source of the remote repository, which is passed second to the module method.
  private final Provider<LinkChildRemoteRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory(QRLinkChildScreenModule module, Provider<Context> applicationContextProvider, Provider<LinkChildRemoteRepository> repositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  @Override
  public QRLinkChildPresenter get() {
    // Providers are called in the module's parameter order: context, repository, settings, then
    // retry manager. An exception from any one prevents the module call.
    return providesQrLinkChildPresenter(module, applicationContextProvider.get(), repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory create(QRLinkChildScreenModule module, Provider<Context> applicationContextProvider, Provider<LinkChildRemoteRepository> repositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<RetryManager> retryManagerProvider) {
    return new QRLinkChildScreenModule_ProvidesQrLinkChildPresenterFactory(module, applicationContextProvider, repositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Static form of get() that takes resolved values instead of providers.
  public static QRLinkChildPresenter providesQrLinkChildPresenter(QRLinkChildScreenModule instance, Context applicationContext, LinkChildRemoteRepository repository, SettingsRepository settingsRepository, RetryManager retryManager) {
    // A null presenter from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesQrLinkChildPresenter(applicationContext, repository, settingsRepository, retryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
