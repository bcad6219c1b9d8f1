/*
 * Connects SettingsScreenModule.providesSettingsPresenter to Dagger's Factory interface. The
 * instance keeps the module and two Providers. get() reads both and forwards them to the static
 * providesSettingsPresenter, which calls the module and refuses a null result. No presenter is
 * kept between calls.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.profile.settings.SettingsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsScreenModule_ProvidesSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsScreenModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Provider that wraps the ISubscriptionStateProvider binding; it is read once per get().
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public SettingsScreenModule_ProvidesSettingsPresenterFactory(SettingsScreenModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The settings repository goes first and the subscription state second, matching the module
    // method's parameter order.
    return providesSettingsPresenter(module, settingsRepositoryProvider.get(), subscriptionStateProvider.get());
  }

  // Static alternative to the constructor, with the same arguments and no checks.
  public static SettingsScreenModule_ProvidesSettingsPresenterFactory create(
      SettingsScreenModule module, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new SettingsScreenModule_ProvidesSettingsPresenterFactory(module, settingsRepositoryProvider, subscriptionStateProvider);
  }

  public static SettingsPresenter providesSettingsPresenter(SettingsScreenModule instance,
      SettingsRepository settingsRepository, ISubscriptionStateProvider subscriptionStateProvider) {
    // A null return triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesSettingsPresenter(settingsRepository, subscriptionStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
