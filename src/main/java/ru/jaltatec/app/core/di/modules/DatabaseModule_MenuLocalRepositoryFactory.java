/*
 * Makes a MenuLocalRepository from a ChatDb: get() reads the database provider and passes the
 * result, with the module, to the static menuLocalRepository, which calls the module's method and
 * throws if it returns null. In DaggerMenuScreenComponent this factory is wrapped in DoubleCheck
 * and fed a cached ChatDb provider, so that component builds one repository over one database.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.db.ChatDb;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_MenuLocalRepositoryFactory implements Factory<MenuLocalRepository> {
  private final DatabaseModule module;

  private final Provider<ChatDb> dbProvider;

  public DatabaseModule_MenuLocalRepositoryFactory(DatabaseModule module,
      Provider<ChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  // No caching here; each call asks dbProvider again and the module builds a new repository from
  // what it returns.
  @Override
  public MenuLocalRepository get() {
    return menuLocalRepository(module, dbProvider.get());
  }

  public static DatabaseModule_MenuLocalRepositoryFactory create(DatabaseModule module,
      Provider<ChatDb> dbProvider) {
    return new DatabaseModule_MenuLocalRepositoryFactory(module, dbProvider);
  }

  // A null result from the module becomes a NullPointerException with the message below.
  public static MenuLocalRepository menuLocalRepository(DatabaseModule instance, ChatDb db) {
    return Preconditions.checkNotNull(instance.menuLocalRepository(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
