/*
 * Fills the loginRepository and settingsRepository fields of a DnevnikAuthenticatorService from
 * two Provider instances. injectMembers asks each provider for a value on every call and hands it
 * to the matching static setter, login repository first. The static setters can also be called
 * directly with ready objects.
 */
package ru.jaltatec.app.core.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.login.repository.LoginRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DnevnikAuthenticatorService_MembersInjector implements MembersInjector<DnevnikAuthenticatorService> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DnevnikAuthenticatorService_MembersInjector(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<DnevnikAuthenticatorService> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DnevnikAuthenticatorService_MembersInjector(loginRepositoryProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(DnevnikAuthenticatorService instance) {
    // get() is called each time injectMembers runs, so whether the service receives a shared or a
    // fresh repository depends on the provider passed to the constructor.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectLoginRepository(DnevnikAuthenticatorService instance,
      LoginRepository loginRepository) {
    // Writes the field from outside the service class, so the field must stay non-private and in
    // this package.
    instance.loginRepository = loginRepository;
  }

  public static void injectSettingsRepository(DnevnikAuthenticatorService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
