/*
 * Dagger members injector for RegistrationResetPasswordFragment: it fills the repository field on
 * a fragment that already exists. create or the constructor stores the provider. injectMembers
 * asks that provider for a LoginRepository on each call and passes it to injectRepository.
 */
package ru.jaltatec.app.ui.login.user_registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.login.repository.LoginRepository;

/**
 * Sets the repository field on an existing RegistrationResetPasswordFragment. It writes the field directly, so it must
 * stay non-private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegistrationResetPasswordFragment_MembersInjector implements MembersInjector<RegistrationResetPasswordFragment> {
  private final Provider<LoginRepository> repositoryProvider;

  public RegistrationResetPasswordFragment_MembersInjector(Provider<LoginRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegistrationResetPasswordFragment> create(Provider<LoginRepository> repositoryProvider) {
    return new RegistrationResetPasswordFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationResetPasswordFragment instance) {
    // get is called anew on each injection; whether that returns a shared or a new repository
    // depends on the provider's binding.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RegistrationResetPasswordFragment instance, LoginRepository repository) {
    // A Kotlin lateinit var exposes its backing field to Java, which is what makes this plain
    // assignment possible.
    instance.repository = repository;
  }
}
