/*
 * Dagger-style member injection for CoreFragment. The injector keeps one provider per dependency,
 * and injectMembers asks each provider for a value and writes it into the fragment through the
 * static setters. create is the factory entry point and wraps the constructor. The setters need no
 * injector instance, so a caller that already holds resolved values can fill the fields directly.
 */
package ru.jaltatec.app.core.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;

/**
 * Fills the two fields CoreFragment declares. Screen injectors call the static methods for the
 * base-class part of their fragment.
 */
public final class CoreFragment_MembersInjector implements MembersInjector<CoreFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CoreFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<CoreFragment> create(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CoreFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(CoreFragment instance) {
    // get() runs on every injection, so whether fragments share one LocaleManager depends on the
    // provider's scope, not on this class.
    injectLocaleManager(instance, localeManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectLocaleManager(CoreFragment instance, LocaleManager localeManager) {
    // The field is assigned directly from another class, so it cannot be private in CoreFragment.
    instance.localeManager = localeManager;
  }

  public static void injectSettingsRepository(CoreFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
