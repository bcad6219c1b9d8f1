/*
 * Sets the subscriptionStateProvider field of an existing OnBoardingFragment. injectMembers takes
 * a value from the stored Provider each time it runs and passes it to the static
 * injectSubscriptionStateProvider.
 */
package ru.jaltatec.app.ui.main.onBoarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;

public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public OnBoardingFragment_MembersInjector(
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new OnBoardingFragment_MembersInjector(subscriptionStateProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    injectSubscriptionStateProvider(instance, subscriptionStateProvider.get());
  }

  public static void injectSubscriptionStateProvider(OnBoardingFragment instance,
      ISubscriptionStateProvider subscriptionStateProvider) {
    // This is a direct assignment, so the fragment's lateinit property must stay visible to this
    // package as a field.
    instance.subscriptionStateProvider = subscriptionStateProvider;
  }
}
