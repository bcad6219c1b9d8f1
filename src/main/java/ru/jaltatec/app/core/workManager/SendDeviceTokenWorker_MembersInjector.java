/*
 * Dagger members injector for SendDeviceTokenWorker. injectMembers takes a LoginRepository from
 * the provider and writes it into the worker's field, and injectRepository performs the same write
 * with a repository the caller already has.
 */
package ru.jaltatec.app.core.workManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.login.repository.LoginRepository;

/**
 * Sets the worker's repository field. WorkManager constructs the worker, so it injects itself in
 * doWork.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendDeviceTokenWorker_MembersInjector implements MembersInjector<SendDeviceTokenWorker> {
  private final Provider<LoginRepository> repositoryProvider;

  public SendDeviceTokenWorker_MembersInjector(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendDeviceTokenWorker> create(
      Provider<LoginRepository> repositoryProvider) {
    return new SendDeviceTokenWorker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SendDeviceTokenWorker instance) {
    // get runs on every injection, so the provider's scoping decides whether workers share one
    // repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SendDeviceTokenWorker instance,
      LoginRepository repository) {
    instance.repository = repository;
  }
}
