package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.RatingPersonalScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view.RatingPersonalFragment

/**
 * Graph of the personal rating screen. The presenter is scoped to one component instance; the fragment
 * keeps the component across configuration changes.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        RatingPersonalScreenModule::class
    ]
)
interface RatingPersonalScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): RatingPersonalScreenComponent
    }

    fun inject(ratingPersonalFragment: RatingPersonalFragment)
}
