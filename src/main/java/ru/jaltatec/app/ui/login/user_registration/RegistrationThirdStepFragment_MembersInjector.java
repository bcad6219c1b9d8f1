/*
 * Dagger members injector for RegistrationThirdStepFragment. create wraps a LoginRepository
 * provider, and injectMembers takes one instance from that provider and passes it to
 * injectRepository for the field assignment.
 */
package ru.jaltatec.app.ui.login.user_registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.login.repository.LoginRepository;

/**
 * Sets the repository field on an existing RegistrationThirdStepFragment. It writes the field directly, so it must
 * stay non-private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationThirdStepFragment_MembersInjector implements MembersInjector<RegistrationThirdStepFragment> {
  private final Provider<LoginRepository> repositoryProvider;

  public RegistrationThirdStepFragment_MembersInjector(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegistrationThirdStepFragment> create(Provider<LoginRepository> repositoryProvider) {
    return new RegistrationThirdStepFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationThirdStepFragment instance) {
    // The provider is asked again on every injection, so whether two fragments get the same
    // repository depends on how the provider's binding is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RegistrationThirdStepFragment instance, LoginRepository repository) {
    instance.repository = repository;
  }
}
