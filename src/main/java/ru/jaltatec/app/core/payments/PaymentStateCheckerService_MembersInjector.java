/*
 * Sets a PaymentStateCheckerService's two injected fields from providers. create builds the
 * injector, and injectMembers calls get on each provider once and hands the results to the static
 * setters. The service's onCreate injects before building its BillingClient, so billing callbacks
 * that reach updateStorePaymentState find subscriptionStateProvider already set.
 */
package ru.jaltatec.app.core.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Writes the service's two injected fields. The service calls DnevnikApp.appComponent.inject in
 * onCreate, because Android, not Dagger, constructs services.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentStateCheckerService_MembersInjector implements MembersInjector<PaymentStateCheckerService> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public PaymentStateCheckerService_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  public static MembersInjector<PaymentStateCheckerService> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new PaymentStateCheckerService_MembersInjector(settingsRepositoryProvider, subscriptionStateProvider);
  }

  // Each call takes fresh values from the providers; calling it twice replaces both fields with
  // whatever the providers return the second time.
  @Override
  public void injectMembers(PaymentStateCheckerService instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectSubscriptionStateProvider(instance, subscriptionStateProvider.get());
  }

  public static void injectSettingsRepository(PaymentStateCheckerService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  // Writes the field directly; it is a lateinit Kotlin property, whose backing field is public
  // like its setter.
  public static void injectSubscriptionStateProvider(PaymentStateCheckerService instance,
      ISubscriptionStateProvider subscriptionStateProvider) {
    instance.subscriptionStateProvider = subscriptionStateProvider;
  }
}
