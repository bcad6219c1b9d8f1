package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.RatingBySubjectScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectFragment

/**
 * Graph of the rating by subject screen. The presenter is scoped to one component instance; the fragment
 * keeps the component across configuration changes.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        RatingBySubjectScreenModule::class
    ]
)
interface RatingBySubjectScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): RatingBySubjectScreenComponent
    }

    fun inject(ratingBySubjectFragment: RatingBySubjectFragment)
}
