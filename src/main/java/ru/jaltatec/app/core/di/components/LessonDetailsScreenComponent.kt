/*
 * Declares the Dagger graph for LessonDetailsActivity, built from NetworkModule, SystemModule and
 * LessonDetailsScreenModule. Factory.create takes a Context, and inject fills the activity's
 * injected members.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.LessonDetailsScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsActivity

/**
 * Scoped bindings, including LessonDetailsPresenter, are shared only among injections through one
 * component instance.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        LessonDetailsScreenModule::class
    ]
)
interface LessonDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        /**
         * The passed Context becomes a binding that every module here may depend on, and the
         * component holds that reference for as long as it lives.
         */
        fun create(@BindsInstance applicationContext: Context): LessonDetailsScreenComponent
    }

    fun inject(lessonDetailsActivity: LessonDetailsActivity)
}
