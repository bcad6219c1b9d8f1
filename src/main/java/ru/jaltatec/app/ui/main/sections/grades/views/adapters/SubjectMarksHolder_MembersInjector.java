/*
 * Fills the settingsRepository field of a SubjectMarksHolder through Dagger's MembersInjector
 * contract. The create method wraps a provider. Each injectMembers call asks the provider for a
 * value and passes it to the static injectSettingsRepository, which callers may also use directly
 * with a value they already hold.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

public final class SubjectMarksHolder_MembersInjector implements MembersInjector<SubjectMarksHolder> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SubjectMarksHolder_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<SubjectMarksHolder> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SubjectMarksHolder_MembersInjector(settingsRepositoryProvider);
  }

  public static void injectSettingsRepository(SubjectMarksHolder instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  @Override
  public void injectMembers(SubjectMarksHolder instance) {
    // The provider is queried anew on every injection.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }
}
