/*
 * Drives the menu screen: it loads the user context and picks the selected person, revalidates
 * purchased subscriptions, and logs the user out. Each network chain first gets a token through
 * loadToken(false) on the io scheduler, retries through retryManager, then returns to the main
 * thread, where the view toggles progress and shows results. Every subscription goes into
 * compositeDisposable. All view calls use safe calls, so while no view is attached, UI updates are
 * skipped.
 */
package ru.jaltatec.app.ui.main.sections.menu.presenters

import android.accounts.Account

import com.android.billingclient.api.Purchase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository
import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragmentView

class MenuFragmentPresenter(view: MenuFragmentView?,
    private val remoteRepository: MenuRemoteRepository,
    private val localRepository: MenuLocalRepository) : BasePresenter(view) {

    /**
     * Holds the view as MenuFragmentView; onAttachView replaces it, and it may be null.
     */
    private var view: MenuFragmentView? = view

    /**
     * Set by onAttachView from the stored account for the view's context; it becomes null when a
     * null view or a view without context is attached.
     */
    var account: Account? = null

    /**
     * A getter, so each access builds a new Callable; the token is read only on subscription,
     * which the chains place on the io scheduler.
     */
    private val loadUserContextCallable: Callable<String>
        get() = Callable {
            loadToken(false)
        }

    private val clearTokenCallable: Callable<String>
        get() = Callable {
            loadToken(false)
        }

    private val logOutSuccess = Consumer<Unit> { }

    private val logOutError = Consumer<Throwable> {
        it.printStackTrace()
    }

    /**
     * Ignores the zipped values: zip only waits for both Singles to succeed, and if either fails
     * the whole Single fails and logOutError gets the error.
     */
    private val logOutCombiner = Function<Array<Any>, Unit> { }

    private val validatePurchaseCallable: Callable<String>
        get() = Callable {
            loadToken(false)
        }

    private val validatePurchaseSuccess = Consumer<BaseResponse> { }

    private fun handleSubscriptionError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    /**
     * The context is stored and the selected person updated before the view is refreshed.
     */
    private fun handleUserContext(userContext: UserContextResponse) {
        Storage.storeUserContext(userContext)
        setOrUpdateCurrentPerson(userContext)
        view?.displayUserData(userContext)
    }

    private fun handleUserContextError(throwable: Throwable) {
        view?.showError(throwable)
    }

    private fun removeChatData() {
        localRepository.clearAll()
    }

    private fun setCurrentPerson(persons: List<ContextPerson>) {
        val selectedPerson = Storage.getSelectedPerson()
        // The stored selection is kept only if an equal person is still in the list. Otherwise the
        // first person is chosen; an empty list leaves the selection as it is.
        if (selectedPerson?.personId != null) {
            val savedPerson = persons.find {
                it == selectedPerson
            }
            if (savedPerson == null) {
                persons.firstOrNull()?.let { Storage.rememberSelectedPerson(it) }
            }
        } else {
            // Reached when nothing is stored or the stored person has a null personId; for
            // example, persons [A, B] stores A.
            val person = persons.firstOrNull() ?: return
            Storage.rememberSelectedPerson(person)
        }
    }

    private fun setOrUpdateCurrentPerson(userContext: UserContextResponse) {
        // Persons with a reporting period are preferred. If there are none, all persons are used;
        // a missing list counts as empty.
        val personsWithContext = userContext.contextPersons?.filter { it.hasReportingPeriod() }
        // For example, [A without a period, B with one] filters to [B], so B is used; [A] alone
        // filters to empty and falls back to [A].
        if (personsWithContext.isNullOrEmpty()) {
            setCurrentPerson(userContext.contextPersons.orEmpty())
        } else {
            setCurrentPerson(personsWithContext)
        }
    }

    /**
     * Sends the purchase's sku and purchaseToken for validation; a successful response is ignored,
     * and a final failure is only printed.
     */
    private fun validatePurchase(purchase: Purchase) {
        compositeDisposable.add(SingleFromCallable<String>(validatePurchaseCallable)
            .flatMap { token ->
                remoteRepository.validatePayment(token, purchase.sku, purchase.purchaseToken)
            }
            .subscribeOn(Schedulers.io())
            .retryWhen { errors ->
                errors.flatMap {
                    // Each error goes to retryManager; the Single resubscribes, fetching the token
                    // again, each time the returned stream emits.
                    retryManager.observeRetry(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally {
                // Runs after success, error or disposal, so progress is always hidden once it was
                // shown.
                view?.displayProgress(false)
            }
            .subscribe(validatePurchaseSuccess, Consumer {
                handleSubscriptionError(it)
            }))
    }

    fun avatarChanged(avatar: Avatar) {
        val userContext = Storage.getUserContext()
        // Refreshes only for the stored user's own avatar, and shows the stored context without a
        // network call.
        if (userContext.info?.userId == avatar.userId) {
            view?.displayUserData(userContext)
        }
    }

    fun loadUserContext() {
        compositeDisposable.add(SingleFromCallable<String>(loadUserContextCallable)
            .flatMap { token -> remoteRepository.getUserContext(token) }
            .subscribeOn(Schedulers.io())
            .retryWhen { errors ->
                errors.flatMap {
                    retryManager.observeRetry(it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally {
                view?.displayProgress(false)
            }
            .subscribe(Consumer {
                handleUserContext(it)
            }, Consumer {
                handleUserContextError(it)
            }))
    }

    fun logOut() {
        // removeChatData runs only when zip subscribes, on the io thread set below.
        val clearChatData = Single.fromCallable {
            removeChatData()
        }

        // The unregister call's completion is turned into a Single with an empty string so that it
        // can join the zip.
        val clearToken = Single.fromCallable(clearTokenCallable)
            .flatMap { t ->
                remoteRepository.unregisterPushToken(t)
                .toSingleDefault("")
            }
            .retryWhen { errors ->
                errors.flatMap {
                    retryManager.observeRetry(it)
                }
            }

        compositeDisposable.add(Single.zip(arrayListOf(clearChatData, clearToken), logOutCombiner)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.displayProgress(true)
            }
            .doFinally {
                view?.displayProgress(false)
                // Placed in doFinally, so the view logs out even if clearing data or unregistering
                // the push token fails.
                view?.logOut()
            }
            .subscribe(logOutSuccess, logOutError))
    }

    override fun onAttachView(view: CoreView?) {
        // A view of any other CoreView type is ignored, leaving view and account unchanged; a null
        // view clears both.
        if (view == null || view is MenuFragmentView) {
            this.view = view as MenuFragmentView?
            account = this.view?.context?.let { AccountUtils.getStoredAccount(it) }
        }
    }

    fun refreshSubscriptionInfo() {
        val context = view?.context
        // Only a BillingActivity host offers billingClient; otherwise nothing happens. Each
        // purchased subscription starts its own validation chain with its own progress toggling.
        if (context is BillingActivity) {
            BillingUtils.getPurchasedSubscriptions(context.billingClient).forEach { purchase ->
                validatePurchase(purchase)
            }
        }
    }

}
