/*
 * Declares the Dagger graph that supplies MarkDetailsFragment's injected members from
 * NetworkModule, SystemModule and MarkDetailsScreenModule. It is created through Factory with a
 * Context.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.MarkDetailsScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.feed.markDetails.view.MarkDetailsFragment

/**
 * The presenter is scoped to one component instance; the fragment keeps the component across
 * configuration changes.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        MarkDetailsScreenModule::class
    ]
)
interface MarkDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        /**
         * A second call yields an independent graph, so injecting from that graph would hand the
         * fragment a different presenter.
         */
        fun create(@BindsInstance applicationContext: Context): MarkDetailsScreenComponent
    }

    fun inject(markDetailsFragment: MarkDetailsFragment)
}
