/*
 * Builds the ads screen's dependency graph from the network, system and ads-screen modules, then
 * injects it into AdsFragment's fields.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.AdsFragmentScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        AdsFragmentScreenModule::class
    ]
)
interface AdsFragmentScreenComponent {
    fun inject(fragment: AdsFragment)

    @Component.Factory
    interface Factory {
        // The given Context is bound for every listed module, and each create call yields a
        // separate graph with its own singletons.
        fun create(@BindsInstance applicationContext: Context): AdsFragmentScreenComponent
    }
}
