/*
 * Declares the graph for AdsDetailsActivity. DaggerAdsDetailsScreenComponent implements it,
 * building the network and system objects and the ads presenter from the context given to the
 * factory.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.AdsDetailsScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsDetailsActivity

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        AdsDetailsScreenModule::class
    ]
)
interface AdsDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): AdsDetailsScreenComponent
    }

    /**
     * Injection fills the activity's presenter and four of its CoreActivity fields.
     */
    fun inject(activity: AdsDetailsActivity)
}
