/*
 * Supplies the report details presenter to Dagger, built from the ISubscriptionStateProvider in
 * the graph; @Singleton keeps one presenter per component.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsPresenter

@Module()
class ReportDetailsScreenModule {

    @Provides
    @Singleton
    fun provideReportDetailsPresenter(subscriptionStateProvider: ISubscriptionStateProvider): ReportDetailsPresenter =
        ReportDetailsPresenter(subscriptionStateProvider)
}
