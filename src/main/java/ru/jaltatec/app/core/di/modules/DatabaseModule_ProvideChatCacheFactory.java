/*
 * Supplies the ChatCache binding. It takes the ChatDb from its provider and passes it to
 * DatabaseModule.provideChatCache, which returns that same object typed as ChatCache. The cache
 * and the database therefore resolve to one object only when the ChatDb provider hands back a
 * shared instance.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.db.ChatDb;
import ru.jaltatec.chat.main.v2.ChatCache;

/**
 * Calls DatabaseModule.provideChatCache on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideChatCacheFactory implements Factory<ChatCache> {
  private final DatabaseModule module;

  private final Provider<ChatDb> dbProvider;

  public DatabaseModule_ProvideChatCacheFactory(DatabaseModule module, Provider<ChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatCache get() {
    return provideChatCache(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideChatCacheFactory create(DatabaseModule module, Provider<ChatDb> dbProvider) {
    return new DatabaseModule_ProvideChatCacheFactory(module, dbProvider);
  }

  public static ChatCache provideChatCache(DatabaseModule instance, ChatDb db) {
    // A null from the module raises NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideChatCache(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
