/*
 * Presenter for the profile screen, which shows the user context and subscription info and runs
 * the actions on them. On attach it draws the cached data, starts listening for subscription state
 * changes and loads both values from the server. Loads and state events all end in
 * displayUserContext. Network calls run on the io scheduler, report on the main thread, toggle
 * progress and are collected in compositeDisposable. The settings repository is the shared store:
 * refreshData writes the context and JSON-encoded subscription info, and the other methods read
 * them back.
 */
package ru.jaltatec.app.ui.main.sections.profile.presenters

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.encodeToString
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.LocaleManager
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepository
import ru.jaltatec.app.ui.main.sections.profile.views.ProfileView

/**
 * Profile screen: user context and subscription, avatar, language, group tariff codes, auto-renew
 * cancelling, repairing the subscription and logging out.
 */
class ProfilePresenter(
    private val remoteRepository: ProfileRemoteRepository,
    private val localRepository: MenuLocalRepository,
    private val retryManager: RetryManager,
    private val settingsRepository: SettingsRepository,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val jsonConverter: JsonConverter
) : BasePresenter<ProfileView>() {

    override fun onAttachView(view: ProfileView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)
        // The cached context is shown at once; fresh data follows.
        settingsRepository.getUserContext()?.let { displayUserContext(it, settingsRepository.getSubscriptionInfo()) }
        // Only Russian and Kazakh are offered as language choices.
        view.displayLanguageButton(setOf(LocaleManager.LANGUAGE_RUSSIAN, LocaleManager.LANGUAGE_KAZAKH))
        observeSubscriptionState()
        refreshData()
    }

    /**
     * Each emission redraws from the stored context and subscription info and ignores the emitted
     * value, because displayUserContext reads the payment state from the provider itself. An error
     * is only printed, and in RxJava an error ends this subscription.
     */
    private fun observeSubscriptionState() {
        compositeDisposable.add(
            subscriptionStateProvider.subscriptionStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    settingsRepository.getUserContext()?.let { userContext ->
                        displayUserContext(userContext, settingsRepository.getSubscriptionInfo())
                    }
                }, Throwable::printStackTrace)
        )
    }

    fun refreshData() {
        // With no stored user id both requests still go out, for user 0, rather than being
        // skipped.
        val userId = settingsRepository.userId ?: 0L
        // zip fails as soon as either request fails. retryWhen then resubscribes both requests
        // whenever retryManager's observable emits, so a success always stores a matching pair.
        compositeDisposable.add(
            Single.zip(
                remoteRepository.getUserContext(userId),
                remoteRepository.getSubscriptionInfo(userId)
            ) { userContext, subscriptionInfo -> Pair(userContext, subscriptionInfo) }
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({ (userContext, subscriptionInfo) ->
                    settingsRepository.storeUserContext(userContext)
                    // The subscription info is stored as a JSON string; getSubscriptionInfo hands
                    // it back for the cached redraws in onAttachView, observeSubscriptionState and
                    // avatarChanged.
                    settingsRepository.setSubscriptionInfo(jsonConverter.json.encodeToString(subscriptionInfo))
                    displayUserContext(userContext, subscriptionInfo)
                }, { view?.showError(it) })
        )
    }

    private fun displayUserContext(userContext: UserContextResponse, subscriptionInfo: SubscriptionInfoResponse?) {
        view?.apply {
            // The payment state is read from subscriptionStateProvider at call time rather than
            // passed in, so a redraw from an old stored context still shows the current store
            // state.
            showUserData(userContext, subscriptionStateProvider.getPaymentState(), subscriptionInfo)
            // The backend's own auto-renewal is cancelled in the app; a store subscription in the store.
            if (userContext.autoRenewCancel != null) showRenewCancel(userContext.autoRenewCancel)
            else showGoogleUnsubscribe(getStoreSubscriptionSku())
            // The codes button shows whenever the server sent any groupTariffActivation, even one
            // with no codes. The group Pro controls need allowEnterActivationCode to be exactly
            // true, so null hides them.
            displayActivationCodesButton(userContext.groupTariffActivation != null)
            displayGroupProControls(userContext.allowEnterActivationCode == true)
        }
    }

    /**
     * The product id of the store subscription, when the host is a BillingActivity with one.
     */
    private fun getStoreSubscriptionSku(): String? {
        // Only the first purchase and its first sku are used; with no purchases,
        // showGoogleUnsubscribe gets null.
        val activity = view?.context as? BillingActivity ?: return null
        return BillingUtils.getPurchasedSubscriptions(activity.billingClient)
            .firstOrNull()?.skus?.firstOrNull()
    }

    fun changeAvatar() {
        // Without a stored user id the picker is not opened.
        settingsRepository.userId?.let { view?.pickAvatar(it) }
    }

    /** The signed-in user's new avatar, which the upload has stored in the user context, is shown. */
    fun avatarChanged(avatar: Avatar) {
        // Nothing changes when no context is stored, when the context has no info, or when the
        // avatar's userId differs from the context's.
        val userContext = settingsRepository.getUserContext() ?: return
        if (userContext.info?.userId == avatar.userId) displayUserContext(userContext, settingsRepository.getSubscriptionInfo())
    }

    fun openActivationCodesScreen() {
        // The activation passed on is null when no context is stored or the server sent no
        // activation.
        view?.openActivationCodesScreen(settingsRepository.getUserContext()?.groupTariffActivation)
    }

    fun changeBackendLanguage(culture: String) {
        // Unlike refreshData, a missing user id drops the request here instead of sending 0.
        val userId = settingsRepository.userId ?: return
        compositeDisposable.add(
            remoteRepository.changeLanguage(userId, culture)
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({
                    // The app's locale is kept by AppCompat (the profile's language label reads it).
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(culture))
                    // The locale is set only after the server accepts the change, and the restart
                    // then applies it; on error neither step happens.
                    view?.restartApp()
                }, { view?.showError(it) })
        )
    }

    fun showCancelInfoDialog() {
        // Nothing is shown without a cached autoRenewCancel; a null text becomes an empty string.
        val autoRenewCancel = settingsRepository.getUserContext()?.autoRenewCancel ?: return
        view?.showCancelInfoDialog(autoRenewCancel.text.orEmpty(), true)
    }

    /**
     * After the server cancels auto-renewal, refreshData reloads the context, so the renewal
     * controls are redrawn from the new autoRenewCancel.
     */
    fun cancelRenew() {
        compositeDisposable.add(
            remoteRepository.cancelAutoRenew()
                .subscribeOn(Schedulers.io())
                .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally { view?.displayProgress(false) }
                .subscribe({ refreshData() }, { view?.showError(it) })
        )
    }

    /**
     * Sends every store purchase to the server for validation, then reloads the screen.
     */
    fun refreshSubscriptionInfo() {
        val activity = view?.context as? BillingActivity ?: return
        // Each sku of each purchase gets its own request, and each success calls refreshData
        // separately. For example, two purchases with one sku each send two validations and can
        // trigger two reloads. Failures are only printed and are not retried.
        BillingUtils.getPurchasedSubscriptions(activity.billingClient).forEach { purchase ->
            purchase.skus.forEach { sku ->
                compositeDisposable.add(
                    remoteRepository.validatePayment(sku, purchase.purchaseToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view?.displayProgress(true) }
                        .doFinally { view?.displayProgress(false) }
                        .subscribe({ refreshData() }, Throwable::printStackTrace)
                )
            }
        }
    }

    /**
     * Clears the chat data and unregisters the push token, then drops the user and their cached
     * context and restarts the app, whether or not unregistering succeeded; a user that cannot be
     * dropped shows logout_error.
     */
    fun logOut() {
        // fromCallable defers the chat disconnect and local clearing until subscription, so both
        // run on the io scheduler with the rest.
        val clearChatData = Single.fromCallable {
            GlobalDependencyHolder.disconnectChat()
            localRepository.clearAll()
        }
        // Wraps the Firebase token task in a Single; a null token becomes an empty string, which
        // is still sent to unregisterPushToken.
        val unregisterPushToken = Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { emitter.onSuccess(it.orEmpty()) }
                .addOnFailureListener { emitter.onError(it) }
        }.flatMap { remoteRepository.unregisterPushToken(it) }
        // doFinally runs after both success and error, so the local logout below never waits on
        // the network result; the error itself is only printed.
        compositeDisposable.add(
            Single.zip(clearChatData, unregisterPushToken) { _, _ -> Unit }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.displayProgress(true) }
                .doFinally {
                    view?.displayProgress(false)
                    // The stored person and context are removed before the user and whether or not
                    // removeUser succeeds, so a failed logout still leaves no cached profile.
                    settingsRepository.removeLastSelectedPerson()
                    settingsRepository.removeUserContext()
                    // removeUser returns a nullable Boolean: only true restarts the app, while
                    // false or null shows logout_error, which needs a context to load its string.
                    if (settingsRepository.removeUser() == true) view?.restartApp()
                    else view?.context?.let { view?.showError(Throwable(it.getString(R.string.logout_error))) }
                }
                .subscribe({}, Throwable::printStackTrace)
        )
    }
}
