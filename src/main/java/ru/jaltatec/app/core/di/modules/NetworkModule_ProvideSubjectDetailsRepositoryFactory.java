/*
 * Supplies a SubjectDetailsRepository from a DnevnikApi. get() resolves the API provider, then the
 * static provideSubjectDetailsRepository calls NetworkModule and throws a NullPointerException if
 * the module returns null. No result is kept, so each get() reaches the module again.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepository;

/**
 * Builds a SubjectDetailsRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideSubjectDetailsRepositoryFactory implements Factory<SubjectDetailsRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  // Arguments are stored unchecked, so a null one surfaces as a NullPointerException on the first
  // get().
  public NetworkModule_ProvideSubjectDetailsRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SubjectDetailsRepository get() {
    return provideSubjectDetailsRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideSubjectDetailsRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideSubjectDetailsRepositoryFactory(module, apiProvider);
  }

  // Callers that already hold the API can use this directly, and it applies the same null guard as
  // get().
  public static SubjectDetailsRepository provideSubjectDetailsRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideSubjectDetailsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
