/*
 * Declares the Dagger graph for EnterGroupCodeBottomSheet, built from NetworkModule, SystemModule
 * and EnterGroupCodeScreenModule. A caller first builds it through Factory.create with a Context,
 * then calls inject so the sheet's injected members are filled from that graph.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.EnterGroupCodeScreenModule
import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.view.EnterGroupCodeBottomSheet

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        EnterGroupCodeScreenModule::class
    ]
)
interface EnterGroupCodeScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): EnterGroupCodeScreenComponent
    }

    fun inject(fragment: EnterGroupCodeBottomSheet)
}
