/*
 * Base fragment that fills AccountManager and DnevnikApi from the app component in onCreate and
 * gives subclasses a CompositeDisposable for their subscriptions. The injected fields are usable
 * only after onCreate.
 */
package ru.jaltatec.app.core.fragments

import android.accounts.AccountManager
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.ui.main.general.DnevnikApp

abstract class NetworkingFragment : CoreFragment() {
    val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var api: DnevnikApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DnevnikApp.dnevnikAppComponent.inject(this)
    }
}
