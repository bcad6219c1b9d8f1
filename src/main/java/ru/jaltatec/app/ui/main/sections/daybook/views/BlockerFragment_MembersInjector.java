/*
 * Sets a BlockerFragment's single injectable field, a touch listener, from a Provider each time
 * injectMembers runs.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views;

import android.view.View;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BlockerFragment_MembersInjector implements MembersInjector<BlockerFragment> {
  private final Provider<View.OnTouchListener> paidButtonTouchListenerProvider;

  public BlockerFragment_MembersInjector(
      Provider<View.OnTouchListener> paidButtonTouchListenerProvider) {
    this.paidButtonTouchListenerProvider = paidButtonTouchListenerProvider;
  }

  @Override
  public void injectMembers(BlockerFragment instance) {
    // A fresh get() on each injection, so the listener is shared across fragments only if its
    // binding is scoped.
    injectPaidButtonTouchListener(instance, paidButtonTouchListenerProvider.get());
  }

  public static MembersInjector<BlockerFragment> create(
      Provider<View.OnTouchListener> paidButtonTouchListenerProvider) {
    return new BlockerFragment_MembersInjector(paidButtonTouchListenerProvider);
  }

  @Named(value = "AnimatedButton")
  public static void injectPaidButtonTouchListener(BlockerFragment instance,
      View.OnTouchListener paidButtonTouchListener) {
    instance.paidButtonTouchListener = paidButtonTouchListener;
  }
}
