/*
 * Builds the small graph the report details screen needs and fills the presenter field of a
 * ReportDetailsFragment. The Factory takes an application Context, and initialize then links the
 * Context to SharedPreferences and JSON to a JsonConverter, which together feed a
 * SettingsRepository. That repository feeds the subscription-state provider, which feeds the
 * presenter. Each binding is cached per component, and nothing is built until inject asks for the
 * presenter.
 */
package ru.jaltatec.app.core.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.jaltatec.app.core.di.modules.ReportDetailsScreenModule;
import ru.jaltatec.app.core.di.modules.ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideJsonConverterFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSettingsRepositoryFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory;
import ru.jaltatec.app.core.di.modules.SystemModule_ProvidesJsonFactory;
import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsFragment;
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsFragment_MembersInjector;
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerReportDetailsScreenComponent implements ReportDetailsScreenComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferences$app_DnevnikMoscowReleaseProvider;

  private Provider<Json> providesJsonProvider;

  private Provider<JsonConverter> provideJsonConverterProvider;

  private Provider<ISubscriptionStateProvider> provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider;

  // Needed only as the input of the subscription-state provider; the presenter does not take it
  // directly.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Cached, so repeated inject calls on one component hand out the same presenter.
  private Provider<ReportDetailsPresenter> provideReportDetailsPresenterProvider;

  private DaggerReportDetailsScreenComponent(SystemModule systemModuleParam,
      ReportDetailsScreenModule reportDetailsScreenModuleParam,
      Context applicationContextParam) {

    initialize(systemModuleParam, reportDetailsScreenModuleParam, applicationContextParam);

  }

  public static ReportDetailsScreenComponent.Factory factory() {
    return new DaggerReportDetailsScreenComponent.Factory();
  }

  // Each field is assigned before it is passed on, since create stores the provider it receives.
  // Preferences and JSON come first because the settings repository needs both, and the presenter
  // comes last.
  @SuppressWarnings("unchecked")
  private void initialize(final SystemModule systemModuleParam,
      final ReportDetailsScreenModule reportDetailsScreenModuleParam,
      final Context applicationContextParam) {

    // The Context was already checked for null by the Factory before it reaches this point.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    this.provideSharedPreferences$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, applicationContextProvider));
    this.providesJsonProvider = DoubleCheck.provider(SystemModule_ProvidesJsonFactory.create(systemModuleParam));
    this.provideJsonConverterProvider = DoubleCheck.provider(SystemModule_ProvideJsonConverterFactory.create(systemModuleParam, providesJsonProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SystemModule_ProvideSettingsRepositoryFactory.create(systemModuleParam, provideSharedPreferences$app_DnevnikMoscowReleaseProvider, provideJsonConverterProvider));
    this.provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider = DoubleCheck.provider(SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory.create(systemModuleParam, provideSettingsRepositoryProvider));
    // The presenter's only input is the subscription-state provider.
    this.provideReportDetailsPresenterProvider = DoubleCheck.provider(ReportDetailsScreenModule_ProvideReportDetailsPresenterFactory.create(reportDetailsScreenModuleParam, provideSubscriptionStateProvider$app_DnevnikMoscowReleaseProvider));
  }

  @Override
  public void inject(ReportDetailsFragment fragment) {
    injectReportDetailsFragment(fragment);
  }

  private ReportDetailsFragment injectReportDetailsFragment(ReportDetailsFragment instance) {
    // The first get builds preferences, JSON, converter, settings and subscription state in turn;
    // later calls reuse them.
    ReportDetailsFragment_MembersInjector.injectPresenter(instance, provideReportDetailsPresenterProvider.get());
    return instance;
  }

  // Each create makes an independent component with new modules and its own cached providers.
  private static final class Factory implements ReportDetailsScreenComponent.Factory {
    @Override
    public ReportDetailsScreenComponent create(Context applicationContext) {
      // Throws NullPointerException for a null Context, so no component is built without one.
      Preconditions.checkNotNull(applicationContext);
      return new DaggerReportDetailsScreenComponent(new SystemModule(), new ReportDetailsScreenModule(), applicationContext);
    }
  }
}
