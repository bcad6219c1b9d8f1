/*
 * Declares the Dagger graph behind SubjectDetailsFragment, built from NetworkModule, SystemModule
 * and SubjectDetailsScreenModule. The caller creates it through Factory with a Context, then calls
 * inject.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.SubjectDetailsScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views.SubjectDetailsFragment

/**
 * Scoped bindings, including SubjectDetailsPresenter, are shared only among injections through one component
 * instance.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        SubjectDetailsScreenModule::class
    ]
)
interface SubjectDetailsScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): SubjectDetailsScreenComponent
    }

    /**
     * The fragment's injected members stay unset until this runs, so it must come before any read
     * of them.
     */
    fun inject(subjectDetailsFragment: SubjectDetailsFragment)
}
