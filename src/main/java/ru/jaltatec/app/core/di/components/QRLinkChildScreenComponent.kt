/*
 * Separate Dagger singleton component that injects QRLinkChildFragment, using the network and
 * system modules plus the screen's own module. It is a distinct component, so its singleton
 * bindings are separate instances from those in DnevnikAppComponent.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.QRLinkChildScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.QRLinkChildFragment

@Component(modules = [NetworkModule::class, SystemModule::class, QRLinkChildScreenModule::class])
@Singleton
interface QRLinkChildScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): QRLinkChildScreenComponent
    }


    //
    // Fragments
    //
    fun inject(fragment: QRLinkChildFragment)
}
