/*
 * Supplies the animated-button View.OnTouchListener to Dagger. Each get() is forwarded to
 * SystemModule.provideAnimatedButtonTouchListener through a static method that null-checks the
 * result. No Providers are needed, because the listener has no dependencies.
 */
package ru.jaltatec.app.core.di.modules;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SystemModule.provideAnimatedButtonTouchListener on every get(), so each injection gets its
 * own listener unless the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideAnimatedButtonTouchListenerFactory implements Factory<View.OnTouchListener> {
  private final SystemModule module;

  public SystemModule_ProvideAnimatedButtonTouchListenerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public View.OnTouchListener get() {
    return provideAnimatedButtonTouchListener(module);
  }

  public static SystemModule_ProvideAnimatedButtonTouchListenerFactory create(SystemModule module) {
    return new SystemModule_ProvideAnimatedButtonTouchListenerFactory(module);
  }

  public static View.OnTouchListener provideAnimatedButtonTouchListener(SystemModule instance) {
    // A null listener from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAnimatedButtonTouchListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
