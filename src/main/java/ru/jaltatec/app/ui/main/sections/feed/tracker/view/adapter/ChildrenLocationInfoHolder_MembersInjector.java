/*
 * Writes a SettingsRepository into a ChildrenLocationInfoHolder's settingsRepository field.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectSettingsRepository, which can also be called directly when a repository is already in
 * hand; create only wraps the provider.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Lets a holder built by an adapter, outside the graph, receive its SettingsRepository through
 * injectMembers.
 */
public final class ChildrenLocationInfoHolder_MembersInjector implements MembersInjector<ChildrenLocationInfoHolder> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ChildrenLocationInfoHolder_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<ChildrenLocationInfoHolder> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChildrenLocationInfoHolder_MembersInjector(settingsRepositoryProvider);
  }

  public static void injectSettingsRepository(ChildrenLocationInfoHolder instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  @Override
  public void injectMembers(ChildrenLocationInfoHolder instance) {
    // A fresh get() on every call, so whether holders share one repository depends on the
    // provider's scope.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }
}
