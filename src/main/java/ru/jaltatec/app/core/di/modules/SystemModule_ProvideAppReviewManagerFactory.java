/*
 * Wraps SystemModule.provideAppReviewManager as a Factory so that a dependency graph can ask for a
 * ReviewManager. get() hands off to the static provideAppReviewManager, which calls the module and
 * rejects null.
 */
package ru.jaltatec.app.core.di.modules;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideAppReviewManagerFactory implements Factory<ReviewManager> {
  private final SystemModule module;

  public SystemModule_ProvideAppReviewManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public ReviewManager get() {
    return provideAppReviewManager(module);
  }

  public static SystemModule_ProvideAppReviewManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideAppReviewManagerFactory(module);
  }

  public static ReviewManager provideAppReviewManager(SystemModule instance) {
    // If the module returns null, this throws a NullPointerException with the message below rather
    // than passing null on. Nothing is cached, so each get() calls the module again.
    return Preconditions.checkNotNull(instance.provideAppReviewManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
