/*
 * Gives a SubjectDetailsAverageMarkHolder its SettingsRepository for Dagger. The single provider
 * is stored at construction, and each injectMembers call fetches one repository and writes it into
 * the holder's field.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

public final class SubjectDetailsAverageMarkHolder_MembersInjector implements MembersInjector<SubjectDetailsAverageMarkHolder> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SubjectDetailsAverageMarkHolder_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<SubjectDetailsAverageMarkHolder> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SubjectDetailsAverageMarkHolder_MembersInjector(settingsRepositoryProvider);
  }

  public static void injectSettingsRepository(SubjectDetailsAverageMarkHolder instance,
      SettingsRepository settingsRepository) {
    // A null instance makes this assignment throw NullPointerException. The repository value
    // itself is stored without any check.
    instance.settingsRepository = settingsRepository;
  }

  @Override
  public void injectMembers(SubjectDetailsAverageMarkHolder instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }
}
