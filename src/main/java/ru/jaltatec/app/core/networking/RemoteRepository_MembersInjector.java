/*
 * Sets the dnevnikApi field of a RemoteRepository that already exists from a Provider, so the
 * repository gets its API client after it is constructed. The static injectDnevnikApi sets the
 * field when the caller already has a DnevnikApi.
 */
package ru.jaltatec.app.core.networking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteRepository_MembersInjector implements MembersInjector<RemoteRepository> {
  private final Provider<DnevnikApi> dnevnikApiProvider;

  public RemoteRepository_MembersInjector(Provider<DnevnikApi> dnevnikApiProvider) {
    this.dnevnikApiProvider = dnevnikApiProvider;
  }

  public static MembersInjector<RemoteRepository> create(Provider<DnevnikApi> dnevnikApiProvider) {
    return new RemoteRepository_MembersInjector(dnevnikApiProvider);
  }

  @Override
  public void injectMembers(RemoteRepository instance) {
    // get() is called on each injection, so the instance shared depends on how the provider is
    // bound.
    injectDnevnikApi(instance, dnevnikApiProvider.get());
  }

  public static void injectDnevnikApi(RemoteRepository instance, DnevnikApi dnevnikApi) {
    instance.dnevnikApi = dnevnikApi;
  }
}
