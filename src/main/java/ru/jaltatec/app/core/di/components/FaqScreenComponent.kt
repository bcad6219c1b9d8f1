/*
 * Declares the Dagger graph that fills FaqFragment's injected members from NetworkModule,
 * SystemModule and FaqScreenModule. Factory.create takes the Context, and any of those modules may
 * request it.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.FaqScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        FaqScreenModule::class
    ]
)
interface FaqScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): FaqScreenComponent
    }

    fun inject(fragment: FaqFragment)
}
