/*
 * Drives the menu screen: it loads the user context from the remote repository, stores it, picks a
 * selected person from it and passes it to the view. Each network chain runs on the io scheduler,
 * hands retries to retryManager.observeRetry, delivers results on the main thread and shows the
 * view's progress indicator from subscribe to finish. Every subscription goes into
 * compositeDisposable from BasePresenter. Log-out clears local chat data and unregisters the push
 * token before telling the view to log out, while refreshSubscriptionInfo validates each purchased
 * subscription found through the hosting BillingActivity's billing client.
 */
package ru.jaltatec.app.ui.main.sections.menu.presenters

import com.android.billingclient.api.Purchase
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository
import ru.jaltatec.app.ui.main.sections.menu.views.MenuFragmentView

class MenuPresenter(
        private val remoteRepository: MenuRemoteRepository,
        private val localRepository: MenuLocalRepository,
        val retryManager: RetryManager,
        val settingsRepository: SettingsRepository
) : BasePresenter<MenuFragmentView>() {

    private fun handleSubscriptionError(throwable: Throwable?) {
        // Validation failures only print a stack trace; the view gets no error, and its progress
        // indicator is simply hidden by doFinally.
        throwable?.printStackTrace()
    }

    private fun handleUserContext(userContext: UserContextResponse) {
        // The context is stored before anything else because avatarChanged later reads it back
        // from settingsRepository instead of fetching it again.
        settingsRepository.storeUserContext(userContext)

        setOrUpdateCurrentPerson(userContext)

        view?.apply {
            displayUserData(userContext)
        }
    }

    private fun handleUserContextError(throwable: Throwable) {
        view?.apply {
            showError(throwable)
        }
    }

    private fun removeChatData() {
        localRepository.clearAll()
    }

    private fun setCurrentPerson(persons: List<ContextPerson>) {
        val currentPerson = settingsRepository.getSelectedPerson()

        // Keeps the stored selection when an equal person is still in the list; otherwise, or with
        // no stored person, the first person becomes selected. An empty list leaves it as it is.
        if (currentPerson?.personId != null) {
            // Matching uses ContextPerson's equals through ==, not personId alone.
            val contextPerson = persons.firstOrNull { contextPerson ->
                contextPerson == currentPerson
            }
            if (contextPerson == null) {
                // stored person is not among the current persons
                persons.firstOrNull()?.let { settingsRepository.rememberSelectedPerson(it) }
            }
        } else {
            val firstPerson = persons.firstOrNull() ?: return
            settingsRepository.rememberSelectedPerson(firstPerson)
        }
    }

    private fun setOrUpdateCurrentPerson(userContext: UserContextResponse) {
        // Example: with A having a reporting period and B not, only A is offered; with neither
        // having one, both A and B are offered.
        val persons = userContext.contextPersons?.filter { contextPerson ->
            contextPerson.hasReportingPeriod()
        } ?: emptyList()

        // If no person has a reporting period, every person is offered instead; a missing person
        // list counts as empty.
        val supportablePersons = if (persons.isNotEmpty()) persons else userContext.contextPersons.orEmpty()
        setCurrentPerson(supportablePersons)
    }

    private fun validatePurchase(purchase: Purchase) {
        // Only the first sku of the purchase is validated; an empty sku list makes first() throw
        // inside fromCallable, so that error takes the same retry and error path as a failed
        // request.
        compositeDisposable.add(
                Single.fromCallable { purchase.skus.first() }
                        .flatMap { sku ->
                            remoteRepository.validatePayment(sku, purchase.purchaseToken)
                        }
                        .subscribeOn(Schedulers.io())
                        .retryWhen { throwables ->
                            throwables.flatMap { throwable ->
                                retryManager.observeRetry(throwable)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view?.displayProgress(true)
                        }
                        .doFinally {
                            // Each purchase has its own chain, so with several purchases the first
                            // one to finish hides the progress indicator while the others may
                            // still be running.
                            view?.displayProgress(false)
                        }
                        .subscribe(
                                {
                                    // nothing
                                },
                                { throwable ->
                                    handleSubscriptionError(throwable)
                                }
                        )
        )
    }

    fun avatarChanged(avatar: Avatar) {
        // Without a stored context nothing is redrawn; with one, the stored context is shown again
        // only when the avatar belongs to the stored user.
        val userContext = settingsRepository.getUserContext() ?: return
        if (userContext.info?.userId == avatar.userId) {
            view?.apply {
                displayUserData(userContext)
            }
        }
    }

    fun loadUserContext() {
        // Each failure is passed to retryManager.observeRetry and the request is resubscribed
        // whenever that emits; an error coming out of the retry stream reaches
        // handleUserContextError instead.
        compositeDisposable.add(
                remoteRepository.getUserContext()
                        .subscribeOn(Schedulers.io())
                        .retryWhen { throwables ->
                            throwables.flatMap { throwable ->
                                retryManager.observeRetry(throwable)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view?.displayProgress(true)
                        }
                        .doFinally {
                            view?.displayProgress(false)
                        }
                        .subscribe(
                                { userContext ->
                                    handleUserContext(userContext)
                                },
                                { throwable ->
                                    handleUserContextError(throwable)
                                }
                        )
        )
    }

    fun logOut() {
        // Each source emits a value because zip needs one from every source. The push unregister
        // sends this device's FCM token.
        val flattenChatData = Single.fromCallable { removeChatData() }
        // A null token from the task is sent on as an empty string by orEmpty.
        val unregisterTopics = Single.create<String> { emitter ->
                    FirebaseMessaging.getInstance().token
                            .addOnSuccessListener { emitter.onSuccess(it.orEmpty()) }
                            .addOnFailureListener { emitter.onError(it) }
                }
                .flatMap { deviceToken ->
                    remoteRepository.unregisterPushToken(deviceToken)
                }
                .retryWhen { throwables ->
                    throwables.flatMap { throwable ->
                        retryManager.observeRetry(throwable)
                    }
                }
        // Only the unregister chain is retried, and the empty handlers below ignore success and
        // error alike, so a failure in either source still ends in doFinally and thus in
        // view.logOut.
        compositeDisposable.add(
                Single.zip(arrayListOf(flattenChatData, unregisterTopics)) {}
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view?.displayProgress(true)
                        }
                        .doFinally {
                            view?.displayProgress(false)
                            // doFinally also runs when the subscription is disposed, so clearing
                            // compositeDisposable during log-out still calls view.logOut if a view
                            // is attached.
                            view?.logOut()
                        }
                        .subscribe(
                                {

                                },
                                {

                                }
                        )
        )
    }

    fun refreshSubscriptionInfo() {
        val activity = view?.context
        // Without a BillingActivity as the view's context there is no billing client, so nothing
        // is validated and no error is shown.
        if (activity == null || activity !is BillingActivity) {
            return
        }

        // Every purchase starts its own validatePurchase subscription, so the validation requests
        // run independently of each other.
        val purchases = BillingUtils.getPurchasedSubscriptions(activity.billingClient)
        for (purchase in purchases) {
            validatePurchase(purchase)
        }
    }
}
