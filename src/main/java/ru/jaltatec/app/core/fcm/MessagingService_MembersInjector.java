/*
 * Fills MessagingService's injected fields from providers. injectMembers resolves each provider
 * and assigns the value through a matching static method, and those static methods also let
 * component code set one field at a time with a value it has already resolved.
 */
package ru.jaltatec.app.core.fcm;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.login.repository.LoginRepository;

/**
 * Sets MessagingService's three injected fields. The service calls inject itself in onCreate,
 * because Android constructs it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MessagingService_MembersInjector(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  // Returns the interface type, so callers depend only on MembersInjector. It only stores the
  // providers.
  public static MembersInjector<MessagingService> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MessagingService_MembersInjector(loginRepositoryProvider, accountManagerProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Fields are set in the order login repository, account manager, settings repository. If a
    // provider throws, the later fields stay unset, and reading an unset lateinit field in the
    // service throws UninitializedPropertyAccessException.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  // Writes the public backing field that Kotlin exposes for a lateinit property, so no setter is
  // involved, and the value is not checked for null here.
  public static void injectLoginRepository(MessagingService instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectAccountManager(MessagingService instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSettingsRepository(MessagingService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
