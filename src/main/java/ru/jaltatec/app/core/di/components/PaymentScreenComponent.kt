/*
 * Declares one Dagger graph that serves both PaymentActivity and PaymentFragment. It is built from
 * NetworkModule, SystemModule and PaymentScreenModule through Factory.create with a Context.
 */
package ru.jaltatec.app.core.di.components

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import ru.jaltatec.app.core.di.modules.NetworkModule
import ru.jaltatec.app.core.di.modules.PaymentScreenModule
import ru.jaltatec.app.core.di.modules.SystemModule
import ru.jaltatec.app.ui.payments.view.PaymentActivity
import ru.jaltatec.app.ui.payments.view.PaymentFragment

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        SystemModule::class,
        PaymentScreenModule::class
    ]
)
interface PaymentScreenComponent {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance applicationContext: Context): PaymentScreenComponent
    }

    fun inject(activity: PaymentActivity)

    fun inject(fragment: PaymentFragment)
}
