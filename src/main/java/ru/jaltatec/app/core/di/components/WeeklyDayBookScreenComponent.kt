/*
 * Declares the Dagger graph for WeeklyDayBookFragment from NetworkModule, SystemModule and
 * WeeklyDayBookScreenModule. Factory.create takes a Context, and inject fills the fragment's
 * injected members.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.core.di.modules.WeeklyDayBookScreenModule
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.WeeklyDayBookFragment

/**
 * Scoped bindings, including WeeklyDayBookPresenter, are shared only among injections through one
 * component instance.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        WeeklyDayBookScreenModule::class
    ]
)
interface WeeklyDayBookScreenComponent {

    @Component.Factory
    interface Factory {
        /**
         * The component keeps the passed Context for its whole lifetime, as a binding that any
         * listed module may request.
         */
        fun create(@BindsInstance applicationContext: Context): WeeklyDayBookScreenComponent
    }

    fun inject(weeklyDayBookFragment: WeeklyDayBookFragment)
}
