/*
 * Creates a PaymentRepository from a DnevnikApi through NetworkModule. get() fetches the API from
 * its provider and passes it to the static providePaymentRepository. That method calls the module
 * and throws a NullPointerException with the message below when the result is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.payments.repository.PaymentRepository;

/**
 * Builds a PaymentRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final NetworkModule module;

  // Holding the Provider rather than an API instance means building this factory does not force
  // the API to be built.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvidePaymentRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvidePaymentRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvidePaymentRepositoryFactory(module, apiProvider);
  }

  // Static entry point for callers that already have an API in hand.
  public static PaymentRepository providePaymentRepository(NetworkModule instance,
      DnevnikApi api) {
    return Preconditions.checkNotNull(instance.providePaymentRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
