/*
 * Holds seven Dagger providers, one per dependency of UploadIntentService. On injectMembers it
 * takes one value from each and assigns it to the service field of the same role. The static
 * inject methods do the assignments and can also be called alone with a ready value, without the
 * providers. Nothing is kept between calls, so whether two injections share an object depends only
 * on the provider.
 */
package ru.jaltatec.app.core;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.networking.UploadManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IAvatarChangeProvider;
import ru.jaltatec.app.core.utils.IContextPersonProvider;

/**
 * Sets UploadIntentService's seven injected fields. The service calls inject itself in onCreate,
 * because Android constructs it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadIntentService_MembersInjector implements MembersInjector<UploadIntentService> {
  private final Provider<AccountManager> accountManagerProvider;

  // The remote repository is the UploadRemoteRepository interface, so this provider supplies
  // whatever implementation is bound to it.
  private final Provider<UploadRemoteRepository> remoteRepositoryProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<IAvatarChangeProvider> avatarChangeProviderProvider;

  private final Provider<IContextPersonProvider> contextPersonProviderProvider;

  // Parameters must come in this order. Each has its own Provider type, so a mismatch fails to
  // compile rather than sending a value to the wrong field.
  public UploadIntentService_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<UploadRemoteRepository> remoteRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<IAvatarChangeProvider> avatarChangeProviderProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.avatarChangeProviderProvider = avatarChangeProviderProvider;
    this.contextPersonProviderProvider = contextPersonProviderProvider;
  }

  // Builds an injector from the same seven providers and exposes it only as MembersInjector.
  public static MembersInjector<UploadIntentService> create(Provider<AccountManager> accountManagerProvider,
      Provider<UploadRemoteRepository> remoteRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<IAvatarChangeProvider> avatarChangeProviderProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider) {
    return new UploadIntentService_MembersInjector(accountManagerProvider, remoteRepositoryProvider, uploadManagerProvider, settingsRepositoryProvider, accountHelperProvider, avatarChangeProviderProvider, contextPersonProviderProvider);
  }

  @Override
  public void injectMembers(UploadIntentService instance) {
    // Each of the seven providers is asked once, in field order, from the account manager first to
    // the context person provider last. A provider that throws stops the rest, leaving the later
    // fields unset.
    injectAccountManager(instance, accountManagerProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectAvatarChangeProvider(instance, avatarChangeProviderProvider.get());
    injectContextPersonProvider(instance, contextPersonProviderProvider.get());
  }

  // Each of these setters writes its field directly, so the target fields must stay non-private
  // and reachable from this package. No null check is made.
  public static void injectAccountManager(UploadIntentService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  // Accepts any UploadRemoteRepository, so a caller can pass an implementation in directly without
  // going through the provider.
  public static void injectRemoteRepository(UploadIntentService instance, UploadRemoteRepository remoteRepository) {
    instance.remoteRepository = remoteRepository;
  }

  public static void injectUploadManager(UploadIntentService instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectSettingsRepository(UploadIntentService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAccountHelper(UploadIntentService instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  // Both provider-typed fields are interfaces, so the values set here are whatever implementations
  // the bindings supply.
  public static void injectAvatarChangeProvider(UploadIntentService instance, IAvatarChangeProvider avatarChangeProvider) {
    instance.avatarChangeProvider = avatarChangeProvider;
  }

  public static void injectContextPersonProvider(UploadIntentService instance, IContextPersonProvider contextPersonProvider) {
    instance.contextPersonProvider = contextPersonProvider;
  }
}
