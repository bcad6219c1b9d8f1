/*
 * Bridges ReportDetailsScreenModule.provideReportDetailsPresenter to Dagger's Factory interface.
 * It holds the module and a Provider for the subscription state. get() reads that Provider and
 * passes the value to the static method, which invokes the module and checks the result for null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsPresenter;

/**
 * Builds a ReportDetailsPresenter through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory implements Factory<ReportDetailsPresenter> {
  private final ReportDetailsScreenModule module;

  // Holds a Provider that wraps the ISubscriptionStateProvider binding, not the binding itself; it
  // is unwrapped on each get().
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory(
      ReportDetailsScreenModule module, Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.module = module;
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  @Override
  public ReportDetailsPresenter get() {
    // The Provider is read here rather than in the constructor, so nothing is resolved until a
    // presenter is requested.
    return provideReportDetailsPresenter(module, subscriptionStateProvider.get());
  }

  public static ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory create(
      ReportDetailsScreenModule module, Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory(module, subscriptionStateProvider);
  }

  public static ReportDetailsPresenter provideReportDetailsPresenter(
      ReportDetailsScreenModule instance, ISubscriptionStateProvider subscriptionStateProvider) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideReportDetailsPresenter(subscriptionStateProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
