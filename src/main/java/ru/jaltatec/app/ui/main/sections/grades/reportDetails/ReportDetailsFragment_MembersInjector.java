/*
 * Fills the presenter field of an already created fragment with a value taken from a provider. The
 * field is set in injectMembers, or in injectPresenter with a given value.
 */
package ru.jaltatec.app.ui.main.sections.grades.reportDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an existing ReportDetailsFragment. It writes the field directly, so
 * the field must stay non-private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportDetailsFragment_MembersInjector implements MembersInjector<ReportDetailsFragment> {
  private final Provider<ReportDetailsPresenter> presenterProvider;

  public ReportDetailsFragment_MembersInjector(Provider<ReportDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportDetailsFragment> create(
      Provider<ReportDetailsPresenter> presenterProvider) {
    return new ReportDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportDetailsFragment instance) {
    // The provider is asked on every call, so whether each fragment gets its own presenter depends
    // on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReportDetailsFragment instance,
      ReportDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
