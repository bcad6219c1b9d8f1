/*
 * Has no dependency providers. get() passes only the module to the static providePostPipeline,
 * which asks FeedScreenModule for the pipeline and throws NullPointerException with the message
 * below if it is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline;

/**
 * Gets the PostPipeline through the module (the process's one); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedScreenModule_ProvidePostPipelineFactory implements Factory<PostPipeline> {
  private final FeedScreenModule module;

  public FeedScreenModule_ProvidePostPipelineFactory(FeedScreenModule module) {
    this.module = module;
  }

  @Override
  public PostPipeline get() {
    // Each call goes back to the module, which reads DnevnikApp.postPipeline again, so the same
    // object comes back as long as that property holds it.
    return providePostPipeline(module);
  }

  public static FeedScreenModule_ProvidePostPipelineFactory create(FeedScreenModule module) {
    return new FeedScreenModule_ProvidePostPipelineFactory(module);
  }

  public static PostPipeline providePostPipeline(FeedScreenModule instance) {
    return Preconditions.checkNotNull(instance.providePostPipeline(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
