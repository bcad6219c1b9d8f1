/*
 * Fills the single injectable field of a PayBannerFragment, its settings repository, by calling
 * get() on the stored provider each time injectMembers runs. Unlike the other fragment injectors
 * here, it hands nothing to a base-class injector.
 */
package ru.jaltatec.app.ui.payments.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

public final class PayBannerFragment_MembersInjector implements MembersInjector<PayBannerFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public PayBannerFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<PayBannerFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PayBannerFragment_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PayBannerFragment instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  /**
   * Static so a caller can set the field directly. A null instance throws NullPointerException at
   * the assignment.
   */
  public static void injectSettingsRepository(PayBannerFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
