/*
 * Builds the ChatDb by taking the application Context from its provider and passing it to
 * DatabaseModule.provideChatDb, which constructs a new ChatDb on each call. Two get() calls
 * therefore create two ChatDb objects over the same Context. The @Singleton on the module method
 * marks this binding for one instance per component.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.db.ChatDb;

/**
 * Calls DatabaseModule.provideChatDb on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideChatDbFactory implements Factory<ChatDb> {
  private final DatabaseModule module;

  private final Provider<Context> applicationContextProvider;

  public DatabaseModule_ProvideChatDbFactory(DatabaseModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ChatDb get() {
    // The Context is fetched on each call, so the database gets whatever Context the provider
    // supplies at that moment.
    return provideChatDb(module, applicationContextProvider.get());
  }

  public static DatabaseModule_ProvideChatDbFactory create(DatabaseModule module, Provider<Context> applicationContextProvider) {
    return new DatabaseModule_ProvideChatDbFactory(module, applicationContextProvider);
  }

  public static ChatDb provideChatDb(DatabaseModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideChatDb(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
