/*
 * Supplies a Play Core ReviewManager built by DayBookScreenModule from the application Context.
 * get() reads the context provider on every call and passes the context to the static
 * provideAppReviewManager, which calls the module and throws if it returns null. Nothing is
 * cached, so each get asks the module for a manager again.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DayBookScreenModule_ProvideAppReviewManagerFactory implements Factory<ReviewManager> {
  // Creates the ReviewManager through its provideAppReviewManager method.
  private final DayBookScreenModule module;

  private final Provider<Context> applicationContextProvider;

  public DayBookScreenModule_ProvideAppReviewManagerFactory(DayBookScreenModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  // Reads the context fresh on each call before asking the module.
  @Override
  public ReviewManager get() {
    return provideAppReviewManager(module, applicationContextProvider.get());
  }

  public static DayBookScreenModule_ProvideAppReviewManagerFactory create(
      DayBookScreenModule module, Provider<Context> applicationContextProvider) {
    return new DayBookScreenModule_ProvideAppReviewManagerFactory(module, applicationContextProvider);
  }

  // Throws a NullPointerException with the message below if the module returns null, so a
  // ReviewManager is always returned when this completes.
  public static ReviewManager provideAppReviewManager(DayBookScreenModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideAppReviewManager(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
