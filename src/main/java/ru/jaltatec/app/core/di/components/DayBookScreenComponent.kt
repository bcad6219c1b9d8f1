/*
 * Builds the day book screen's graph from the network, system and day-book modules, then injects
 * it into DayBookFragment.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.DayBookScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        DayBookScreenModule::class
    ]
)
interface DayBookScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): DayBookScreenComponent
    }

    fun inject(dayBookFragment: DayBookFragment)
}
