/*
 * Base presenter that injects AccountManager and DnevnikApi when it is built, makes a RetryManager
 * from the view's context, and disposes of the collected subscriptions in destroy.
 */
package ru.jaltatec.app.core.fragments

import android.accounts.AccountManager

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.ui.main.general.DnevnikApp

open class NetworkingPresenter(view: CoreView) {
    val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var api: DnevnikApi
    var retryManager: RetryManager

    init {
        // Injection must come first because the next line reads accountManager. The view must also
        // have a context here, or the !! throws.
        DnevnikApp.dnevnikAppComponent.inject(this)
        retryManager = RetryManager(view.getContext()!!, accountManager)
    }
    open fun destroy() {
        if (compositeDisposable.isDisposed.not()) compositeDisposable.dispose()
    }
}
