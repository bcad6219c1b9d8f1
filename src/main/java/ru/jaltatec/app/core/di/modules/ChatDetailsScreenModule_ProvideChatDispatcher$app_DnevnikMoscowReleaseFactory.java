/*
 * Supplies the ChatDispatcher for graphs that include ChatDetailsScreenModule. On each get, it
 * asks the cache provider and the external-data provider, then the static method passes both, with
 * the module, to the module's internal provideChatDispatcher$app and throws on a null result. The
 * constructor and create only keep references.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.chat.main.v2.ChatCache;
import ru.jaltatec.chat.main.v2.ChatDispatcher;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

/**
 * Builds the ChatDispatcher through the module on every get(); the component caches it.
 * provideChatDispatcher is internal, so its JVM name carries the Kotlin module name of this build
 * ("app").
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory implements Factory<ChatDispatcher> {
  private final ChatDetailsScreenModule module;

  // Provides the ChatCache handed to each new dispatcher; which cache that is depends on the
  // graph's binding.
  private final Provider<ChatCache> chatCacheProvider;

  // Named externalDataProvider although it holds a Provider; its get yields the
  // ExternalDataProvider that is passed to the module.
  private final Provider<ExternalDataProvider> externalDataProvider;

  public ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory(ChatDetailsScreenModule module, Provider<ChatCache> chatCacheProvider, Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.chatCacheProvider = chatCacheProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public ChatDispatcher get() {
    // ChatCache is requested before ExternalDataProvider; if either provider throws, no dispatcher
    // is built.
    return provideChatDispatcher$app_DnevnikMoscowRelease(module, chatCacheProvider.get(), externalDataProvider.get());
  }

  public static ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory create(ChatDetailsScreenModule module, Provider<ChatCache> chatCacheProvider, Provider<ExternalDataProvider> externalDataProvider) {
    return new ChatDetailsScreenModule_ProvideChatDispatcher$app_DnevnikMoscowReleaseFactory(module, chatCacheProvider, externalDataProvider);
  }

  // Only this static name carries the full suffix; the call below targets
  // provideChatDispatcher$app. Renaming the internal function or the Kotlin module changes that
  // JVM name, and this call must match it.
  public static ChatDispatcher provideChatDispatcher$app_DnevnikMoscowRelease(ChatDetailsScreenModule instance, ChatCache chatCache, ExternalDataProvider externalData) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatDispatcher$app(chatCache, externalData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
