/*
 * Declares the Dagger graph behind GradesBySubjectFragment, combining NetworkModule, SystemModule
 * and GradesBySubjectScreenModule. The fragment's owner builds it with Factory.create and a
 * Context, then calls inject.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.GradesBySubjectScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.grades.views.GradesBySubjectFragment

/**
 * Scoped bindings, including GradesBySubjectPresenter, are shared only among injections through one component
 * instance.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        GradesBySubjectScreenModule::class
    ]
)
interface GradesBySubjectScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): GradesBySubjectScreenComponent
    }

    /**
     * The fragment's injected members stay unset until this call runs, so it has to come before
     * any of them are read.
     */
    fun inject(gradesBySubjectFragment: GradesBySubjectFragment)
}
