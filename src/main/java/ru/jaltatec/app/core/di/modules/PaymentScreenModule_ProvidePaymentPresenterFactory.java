/*
 * Supplies a PaymentPresenter by calling PaymentScreenModule.providePaymentPresenter with six
 * dependencies: a PaymentRepository, a SettingsRepository, a RetryManager, an application Context,
 * a JsonConverter and an IContextPersonProvider. get() resolves every provider on each call and
 * forwards the results, with the module, to the static helper. That helper makes the module call
 * and the null check. The factory keeps no presenter, so each get() asks the module again, and any
 * sharing of one presenter has to be arranged by the caller of get().
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter;
import ru.jaltatec.app.ui.payments.repository.PaymentRepository;

/**
 * Holds one provider per parameter of the module method, in the same order the method takes them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentScreenModule_ProvidePaymentPresenterFactory implements Factory<PaymentPresenter> {
  private final PaymentScreenModule module;

  private final Provider<PaymentRepository> remoteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<JsonConverter> jsonConverterProvider;

  // Named contextPersonProvider, but it is a Provider of IContextPersonProvider; the value it
  // yields is the last module argument.
  private final Provider<IContextPersonProvider> contextPersonProvider;

  public PaymentScreenModule_ProvidePaymentPresenterFactory(PaymentScreenModule module,
      Provider<PaymentRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider, Provider<Context> applicationContextProvider,
      Provider<JsonConverter> jsonConverterProvider,
      Provider<IContextPersonProvider> contextPersonProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.jsonConverterProvider = jsonConverterProvider;
    this.contextPersonProvider = contextPersonProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Providers are called left to right in the module's parameter order. If one throws, the later
    // ones and the module call are skipped.
    return providePaymentPresenter(module, remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), applicationContextProvider.get(), jsonConverterProvider.get(), contextPersonProvider.get());
  }

  // Static shortcut equal to the constructor, taking the providers in the same order.
  public static PaymentScreenModule_ProvidePaymentPresenterFactory create(
      PaymentScreenModule module, Provider<PaymentRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider, Provider<Context> applicationContextProvider,
      Provider<JsonConverter> jsonConverterProvider,
      Provider<IContextPersonProvider> contextPersonProvider) {
    return new PaymentScreenModule_ProvidePaymentPresenterFactory(module, remoteRepositoryProvider, settingsRepositoryProvider, retryManagerProvider, applicationContextProvider, jsonConverterProvider, contextPersonProvider);
  }

  public static PaymentPresenter providePaymentPresenter(PaymentScreenModule instance,
      PaymentRepository remoteRepository, SettingsRepository settingsRepository,
      RetryManager retryManager, Context applicationContext, JsonConverter jsonConverter,
      IContextPersonProvider contextPersonProvider) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePaymentPresenter(remoteRepository, settingsRepository, retryManager, applicationContext, jsonConverter, contextPersonProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
