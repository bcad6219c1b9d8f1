/*
 * Holds three Dagger providers. When injectMembers runs on a RemoteLogService, it pulls one value
 * from each provider and writes it straight into the service's matching field through the static
 * inject methods. Nothing is cached here, so the providers decide whether each injection gets a
 * shared or a fresh object.
 */
package ru.jaltatec.app.core;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Sets RemoteLogService's injected fields. The service calls inject itself in onCreate, because
 * Android constructs it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteLogService_MembersInjector implements MembersInjector<RemoteLogService> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  // Only stores the providers without calling them, so no dependency is resolved until
  // injectMembers runs.
  public RemoteLogService_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionStateProviderProvider = subscriptionStateProviderProvider;
  }

  // Does the same as the constructor, but returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<RemoteLogService> create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider) {
    return new RemoteLogService_MembersInjector(firebaseAnalyticsProvider, settingsRepositoryProvider, subscriptionStateProviderProvider);
  }

  @Override
  public void injectMembers(RemoteLogService instance) {
    // Fields are set in this order, with one provider get per field on each call. Injecting the
    // same service twice replaces all three fields with new provider results.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectSubscriptionStateProvider(instance, subscriptionStateProviderProvider.get());
  }

  // Assigns the field directly, so the field must stay visible from this package. There is no null
  // check: the field takes whatever is passed.
  public static void injectFirebaseAnalytics(RemoteLogService instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void injectSettingsRepository(RemoteLogService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectSubscriptionStateProvider(RemoteLogService instance, ISubscriptionStateProvider subscriptionStateProvider) {
    instance.subscriptionStateProvider = subscriptionStateProvider;
  }
}
