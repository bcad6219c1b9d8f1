package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.FeedScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.feed.views.FeedFragment

/**
 * Scoped bindings, including FeedPresenter, are shared only among injections through one component
 * instance; the PostPipeline it provides is the process's one (DnevnikApp.postPipeline).
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        FeedScreenModule::class
    ]
)
interface FeedScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): FeedScreenComponent
    }

    fun inject(feedFragment: FeedFragment)
}
