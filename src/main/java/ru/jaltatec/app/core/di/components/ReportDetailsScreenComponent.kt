/*
 * Declares the Dagger graph for ReportDetailsFragment from SystemModule and
 * ReportDetailsScreenModule only. With no NetworkModule, any dependency that only NetworkModule
 * binds is missing from this graph and makes the build fail.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.ReportDetailsScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.grades.reportDetails.ReportDetailsFragment

/**
 * Scoped bindings, including ReportDetailsPresenter, are shared only among injections through one
 * component instance.
 */
@Singleton
@Component(
    modules = [
        SystemModule::class,
        ReportDetailsScreenModule::class
    ]
)
interface ReportDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        /**
         * The Context passed here is the one binding that no module supplies.
         */
        fun create(@BindsInstance applicationContext: Context): ReportDetailsScreenComponent
    }

    fun inject(fragment: ReportDetailsFragment)
}
