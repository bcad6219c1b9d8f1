/*
 * Injects into a fragment that already exists. create and the constructor only store the Provider.
 * No SettingsRepository is obtained until injectMembers calls get. It then passes the value to the
 * static injectSettingsRepository, which callers can also use with a repository they already hold.
 */
package ru.jaltatec.app.ui.main.general.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Sets the settingsRepository field on an existing SelectPersonBottomSheetDialogFragment. It
 * writes the field directly, so it must stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectPersonBottomSheetDialogFragment_MembersInjector implements MembersInjector<SelectPersonBottomSheetDialogFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SelectPersonBottomSheetDialogFragment_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<SelectPersonBottomSheetDialogFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SelectPersonBottomSheetDialogFragment_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectPersonBottomSheetDialogFragment instance) {
    // get runs once per injection, so whether two fragments share one repository depends on the
    // provider's scope, not on this class.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectSettingsRepository(SelectPersonBottomSheetDialogFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
