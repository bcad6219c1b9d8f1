package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.RatingGroupScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.RatingGroupFragment

/**
 * Graph of the group rating screen. The presenter is scoped to one component instance; the fragment
 * keeps the component across configuration changes.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        RatingGroupScreenModule::class
    ]
)
interface RatingGroupScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): RatingGroupScreenComponent
    }

    fun inject(ratingGroupFragment: RatingGroupFragment)
}
