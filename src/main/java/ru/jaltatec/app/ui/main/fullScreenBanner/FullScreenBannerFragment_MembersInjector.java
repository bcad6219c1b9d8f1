/*
 * Dagger members injector for FullScreenBannerFragment. injectMembers takes one instance from the
 * ISubscriptionStateProvider provider on each call and passes it to
 * injectSubscriptionStateProvider.
 */
package ru.jaltatec.app.ui.main.fullScreenBanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;

public final class FullScreenBannerFragment_MembersInjector implements MembersInjector<FullScreenBannerFragment> {
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public FullScreenBannerFragment_MembersInjector(
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  public static MembersInjector<FullScreenBannerFragment> create(
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new FullScreenBannerFragment_MembersInjector(subscriptionStateProvider);
  }

  @Override
  public void injectMembers(FullScreenBannerFragment instance) {
    injectSubscriptionStateProvider(instance, subscriptionStateProvider.get());
  }

  public static void injectSubscriptionStateProvider(FullScreenBannerFragment instance,
      ISubscriptionStateProvider subscriptionStateProvider) {
    // Java can assign this directly because a Kotlin lateinit property exposes its backing field
    // with the property's own visibility, here public.
    instance.subscriptionStateProvider = subscriptionStateProvider;
  }
}
