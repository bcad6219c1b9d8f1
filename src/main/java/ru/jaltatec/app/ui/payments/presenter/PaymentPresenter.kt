/*
 * Drives a subscription paywall screen. It connects to Google Play Billing, loads subscription
 * info from the backend and shows it as carousel slides, asks the store for monthly and yearly
 * prices, and launches the purchase flow for the chosen product. The billing listeners, the
 * refresh pipeline and the JavaScript bridge all feed into the same fields: the three SkuDetails,
 * the reconnect counter and the shown-banner set. Data loads only start once billing setup
 * succeeds or a refresh is requested while connected. After a purchase, the presenter acknowledges
 * it, validates it with the backend, logs it, then reloads the cached subscription info and closes
 * the screen.
 */
package ru.jaltatec.app.ui.payments.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.FullScreenBanner
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.networking.responses.AvailableProducts
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse.Slides.*
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.payments.PaymentStateCheckerService
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.payments.data.CarouselItem
import ru.jaltatec.app.ui.payments.data.MarkCarouselItem
import ru.jaltatec.app.ui.payments.data.PlaceCarouselItem
import ru.jaltatec.app.ui.payments.data.ProPushCarouselItem
import ru.jaltatec.app.ui.payments.data.ProRatingCarouselItem
import ru.jaltatec.app.ui.payments.data.PushCarouselItem
import ru.jaltatec.app.ui.payments.data.RatingCarouselItem
import ru.jaltatec.app.ui.payments.data.SubjectCarouselItem
import ru.jaltatec.app.ui.payments.data.TrackerCarouselItem
import ru.jaltatec.app.ui.payments.data.TrackerPushCarouselItem
import ru.jaltatec.app.ui.payments.repository.PaymentRepository
import ru.jaltatec.app.ui.payments.view.PaymentView
import java.util.concurrent.TimeUnit

/**
 * Acts as both the billing connection listener and the purchase listener, so the lazily built
 * client reports setup, disconnects and purchase results back to this presenter.
 */
class PaymentPresenter(
        val repository: PaymentRepository,
        val retryManager: RetryManager,
        val settingsRepository: SettingsRepository,
        val applicationContext: Context,
        val jsonConverter: JsonConverter,
        private val contextPersonProvider: IContextPersonProvider
) : BasePresenter<PaymentView>(),
        BillingClientStateListener,
        PurchasesUpdatedListener {

    /**
     * Bridge object meant for a WebView; its methods switch to the main looper before touching the
     * view.
     */
    val jsHandler = JavaScriptInterface()

    /**
     * Last backend subscription response, stored by handleSubscriptionInfo.
     */
    private var response: SubscriptionInfoResponse? = null

    /**
     * The product the pay button buys. The first store reply sets it to the yearly entry, and
     * later reloads keep whatever is already selected.
     */
    private var selectedSky: SkuDetails? = null

    /**
     * Store entry at index 0 of the price query, which requests the monthly id first.
     */
    private var monthlySky: SkuDetails? = null

    /**
     * Store entry at index 1 of the price query, which requests the yearly id second.
     */
    private var yearlySky: SkuDetails? = null

    /**
     * Experiment ids of banners already shown by this presenter, so each banner experiment is
     * shown and tracked at most once.
     */
    private val shownBanners = HashSet<String>()

    /**
     * Consecutive reconnect attempts after disconnects; reset to 0 when setup succeeds.
     */
    private var tryToConnectCounter = 0

    private val maxConnectionCount = 10
    /**
     * Built on first access, which happens in init. It delivers purchase results to
     * onPurchasesUpdated through setListener(this).
     */
    private val billingClient by lazy{
        BillingClient
                .newBuilder(applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()
    }
    /**
     * combineLatest emits nothing until this subject and the person subject have each emitted
     * once, so no load happens before the first refreshData call.
     */
    private val refreshSubject = BehaviorSubject.create<Boolean>()

    /**
     * The pipeline is subscribed right away, but the first load waits for onBillingSetupFinished
     * or onAttachView to call refreshData.
     */
    init {
        billingClient.startConnection(this)
        observeRequestDataChanges()
    }

    /**
     * Every attach either reconnects billing, whose successful setup then refreshes, or refreshes
     * directly when already connected.
     */
    override fun onAttachView(view: PaymentView, viewLifecycle: Lifecycle) {
        super.onAttachView(view, viewLifecycle)

        if(billingClient.connectionState != BillingClient.ConnectionState.CONNECTED){
            billingClient.startConnection(this)
        }else {
            refreshData()
        }

    }

    fun refreshData() {
        refreshSubject.onNext(true)
    }

    /**
     * Emits whenever either source changes once both have values. The combiner result is ignored.
     * The 300 ms debounce on the main thread merges bursts, so a setup refresh and an attach
     * refresh 100 ms apart produce one load.
     */
    private fun observeRequestDataChanges() {
        val observable = Observable.combineLatest(
                listOf(
                        contextPersonProvider.contextPersonSubject,
                        refreshSubject
                )
        ) {
        }.debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        val disposable = observable
                .subscribe(
                        {
                            // The load runs asynchronously, while the additional-info view is
                            // built at once from the cached user context.
                            loadSubscriptionInfo()
                            displayAdditionalInfoView()
                        }, {
                    // Errors from the loads are handled in their own chains; an error reaching
                    // here ends this subscription.
                    getView()?.showError(it)
                }
                )

        compositeDisposable.add(disposable)
    }

    /**
     * Turns the configured Android link into a URL carrying platform, screen type and banner id
     * parameters. A missing, empty or unparsable link passes null to the view. A missing banner id
     * is sent as an empty value.
     */
    private fun displayAdditionalInfoView() {
        val url =
                settingsRepository
                        .getUserContext()
                        ?.additionalInfoLink
                        ?.androidLink
                        .let {
                            it
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.toHttpUrlOrNull()
                                    ?.newBuilder()
                                    ?.setQueryParameter("platformType", "Android")
                                    ?.setQueryParameter("screenType", view?.screenType)
                                    ?.setQueryParameter("bannerId", view?.bannerId ?: "")
                                    ?.build()
                                    ?.toString()
                        }

        view?.displayAdditionalInfoView(url)
    }

    private fun loadSubscriptionInfo() {
        // Falls back to user id 0 when no user context is stored.
        val userId = settingsRepository.getUserContext()?.info?.userId ?: 0L
        compositeDisposable.add(
                repository
                        .getSubscriptionInfo(userId)
                        .doOnSuccess {
                            // Caches the response as JSON so getTrialState and the account-hold
                            // check can read it later.
                            settingsRepository.setSubscriptionInfo(jsonConverter.json.encodeToString(it))
                        }
                        .subscribeOn(Schedulers.io())
                        .retryWhen { errors ->
                            errors.flatMap { retryManager.observeRetries(it) }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            view?.displayProgress(true)
                        }
                        .doFinally {
                            view?.displayProgress(false)
                        }
                        .subscribe({ response ->
                            handleSubscriptionInfo(response)
                        }, { throwable ->
                            handleSubscriptionInfoError(throwable)
                        })
        )
    }

    private fun handleSubscriptionInfoError(throwable: Throwable) {
        view?.showError(throwable)
    }

    /**
     * Queries the store only when both monthly and yearly ids are non-empty. The carousel is shown
     * regardless; null slides are dropped, and a missing slide list gives an empty carousel.
     */
    private fun handleSubscriptionInfo(response: SubscriptionInfoResponse) {
        this.response = response

        if (!response.availableProducts?.monthly.isNullOrEmpty() && !response.availableProducts?.yearly.isNullOrEmpty()) {
            fetchSubscriptionInfoFromMarket(response.availableProducts)
        }
        view?.showCarousel(response.slides?.filterNotNull()?.mapSlides() ?: emptyList())
    }

    /**
     * Maps each slide enum to its carousel item. KidTracker picks the push variant only when the
     * experiment flag is exactly true.
     */
    private fun List<SubscriptionInfoResponse.Slides>.mapSlides(): List<CarouselItem> = this.map {
        when (it) {
            ProRating -> ProRatingCarouselItem()
            ProPush -> ProPushCarouselItem()
            RatingPlace -> PlaceCarouselItem()
            Push -> PushCarouselItem()
            Subject -> SubjectCarouselItem()
            Rating -> RatingCarouselItem()
            MarksAndHomeworks -> MarkCarouselItem()
            KidTracker ->
                if (settingsRepository.getUserContext()?.experiments?.kidTrackerPaidPushExperimentEnabled() == true) {
                    TrackerPushCarouselItem()
                } else {
                    TrackerCarouselItem()
                }
        }
    }

    /**
     * Asks the store for subscription details in the order monthly, yearly; the callback relies on
     * that index order. If the client is not ready, an error is shown instead.
     */
    private fun fetchSubscriptionInfoFromMarket(availableSubscriptions: AvailableProducts?) {
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(availableSubscriptions?.monthly, availableSubscriptions?.yearly))
                    .setType(BillingClient.SkuType.SUBS)
                    .build()

            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!skuDetailsList.isNullOrEmpty()) {
                        // Keeps an earlier choice, so a user who picked monthly stays on monthly
                        // after a reload.
                        selectedSky = (selectedSky ?: skuDetailsList[1])
                        monthlySky = skuDetailsList[0]
                        yearlySky = skuDetailsList[1]
                        calcYearlySubscriptionEconomy(
                                monthly = monthlySky,
                                yearly = yearlySky)

                        showSubscriptions(skuDetailsList)
                    }
                }
            }

            view?.displayProgress(true)
        } else {
            view?.showError(Throwable("billing client is not ready"))
        }
    }

    /**
     * Computes how much cheaper the yearly plan is per month, as a percentage of the monthly
     * price. Example: monthly 300,000,000 micros and yearly 2,400,000,000 micros give a monthly
     * average of 200,000,000, and (300M − 200M) / 300M × 100 = 33.3, shown as 33.
     */
    private fun calcYearlySubscriptionEconomy(monthly: SkuDetails?, yearly: SkuDetails?) {
        val averageYearPrice = (yearly?.priceAmountMicros ?: 0L) / 12.0
        // The average is a Double, so the division is floating point and truncation happens only
        // at toInt.
        val difference = ((monthly?.priceAmountMicros ?: 0L) - averageYearPrice) / (monthly?.priceAmountMicros ?: 1L) * 100

        // Posted to the main looper because this runs inside the billing query callback.
        Handler(Looper.getMainLooper()).post { view?.showYearlySubscriptionEconomy(difference.toInt()) }
    }

    private fun showSubscriptions(skuDetailsList: MutableList<SkuDetails>) {
        // All three view updates run in one main-thread post. The trial flag is read from the
        // cached subscription info.
        Handler(Looper.getMainLooper()).post {
            view?.showMonthlySubscriptionDetails(
                    skuDetails = skuDetailsList[0], trialAlreadyUsed = getTrialState()
            )
            view?.showYearlySubscriptionDetails(
                    skuDetails = skuDetailsList[1], trialAlreadyUsed = getTrialState()
            )
            view?.showPayButton(
                    yearly = yearlySky,
                    monthly = monthlySky,
                    selected = selectedSky,
                    trialAlreadyUsed = getTrialState()
            )
        }
    }

    /**
     * Reads the hold flag from the cached info; without cached info the account counts as not on
     * hold.
     */
    fun checkAccountOnHoldAndBuySubscription() {
        val isAccountOnHold = settingsRepository.getSubscriptionInfo()?.userInfo?.accountHold() ?: false
        if (isAccountOnHold) {
            view?.showAccountHoldWarning()
        } else {
            buySubscription()
        }
    }

    /**
     * Re-queries the selected product to get fresh details, then launches the flow with the first
     * result. It requires the view's context to be an Activity. A non-OK or empty result does
     * nothing.
     */
    fun buySubscription() {
        val skuList = listOf(selectedSky?.sku)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build()

        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!skuDetailsList.isNullOrEmpty()) {
                    val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.first())
                            .build()
                    BillingUtils.pay("subscriptions", billingClient, view?.context as Activity, flowParams)
                }
            }
        }
    }

    /**
     * Only updates the selection and redraws the pay button; the store is not queried again.
     */
    fun selectYearSubscription() {
        selectedSky = yearlySky
        view?.showPayButton(
                yearly = yearlySky,
                monthly = monthlySky,
                selected = selectedSky,
                trialAlreadyUsed = getTrialState()
        )
    }

    fun selectMonthSubscription() {
        selectedSky = monthlySky
        view?.showPayButton(
                yearly = yearlySky,
                monthly = monthlySky,
                selected = selectedSky,
                trialAlreadyUsed = getTrialState()
        )
    }

    /**
     * No cached info counts as trial not used.
     */
    private fun getTrialState(): Boolean {
        val subscriptionInfo = settingsRepository.getSubscriptionInfo()
        return subscriptionInfo?.userInfo?.subscriptionState?.trialAlreadyUsed ?: false
    }

    /**
     * Starts the state checker service and resets user properties when a view context exists. If
     * any purchase is unacknowledged, the whole list is acknowledged. Then every purchase is
     * validated and logged.
     */
    private fun purchaseSuccess(purchases: List<Purchase>?) {
        view?.context?.also {
            PaymentStateCheckerService.start(it)
            Log.setUserProperties(it, Bundle())
        }

        if (purchases != null && purchases.filter { !it.isAcknowledged }.isNotEmpty()) {
            acknowledgePurchases(purchases)
        }

        purchases?.forEach { purchase ->
            validatePurchase(purchase)

            logPurchase(purchase)
        }
    }

    /**
     * One backend validation runs per product id in the purchase. Success reloads the subscription
     * state, which closes the screen; failures are ignored.
     */
    private fun validatePurchase(purchase: Purchase) {
        purchase.skus.forEach {
            compositeDisposable.add(
                    repository
                            .validatePayment(it, purchase.purchaseToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { view?.displayProgress(true) }
                            .doFinally {
                                view?.displayProgress(false)
                            }
                            .subscribe({
                                refreshSubscriptionState()
                            }, {})
            )
        }
    }

    /**
     * Labels the event "payment" only when the cached trial flag is true; a false or missing flag
     * gives "trial". One event is logged per product id, and none when the view has no context.
     */
    private fun logPurchase(purchase: Purchase) {
        val subscriptionInfo = settingsRepository.getSubscriptionInfo()
        val trialAlreadyUsed = subscriptionInfo?.userInfo?.subscriptionState?.trialAlreadyUsed
        val paymentType = if (trialAlreadyUsed == true) {
            "payment"
        } else {
            "trial"
        }

        purchase.skus.forEach {
            val params = bundleOf(
                    "type" to paymentType,
                    "product" to it,
                    "screen" to "javaClass",
            )
            view?.context?.also { context ->
                Log.logPurchase(context, params)
            }
        }
    }

    /**
     * Refreshes the cached subscription info, then closes the screen in doFinally, so it closes
     * whether or not the reload succeeds.
     */
    private fun refreshSubscriptionState() {
        val userId = settingsRepository.getUserContext()?.info?.userId ?: 0L
        compositeDisposable.add(
                repository.getSubscriptionInfo(userId)
                        .doOnSuccess {
                            settingsRepository.setSubscriptionInfo(jsonConverter.json.encodeToString(it))
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            view?.closeSelf()
                        }
                        .subscribe({}, {})
        )
    }

    fun checkFullScreenBannerShownTrigger(trigger: FullScreenBanner.ShownTrigger) {
        // The banner is only shown when no additional info link is configured
        settingsRepository.getUserContext()?.additionalInfoLink?.androidLink.takeIf { !it.isNullOrEmpty() }?.also {
            // Non-local return: leaves checkFullScreenBannerShownTrigger, not just the lambda.
            return
        }

        val fullScreenBannerInfo = settingsRepository.getUserContext()?.fullScreenBanner ?: return
        val fullScreenBanner = fullScreenBannerInfo.banner

        // Shows the banner only when its trigger name matches and its image was preloaded; a null
        // image is looked up as an empty key.
        if (fullScreenBanner != null && fullScreenBanner.triggerToShow == trigger.name &&
                settingsRepository.getFullScreenBannerImagePreloaded(fullScreenBanner.image ?: "")) {
            showFullScreenBanner(fullScreenBannerInfo)
        }
    }

    /**
     * A banner with no experiment id, or one already shown, is skipped. Otherwise it is recorded
     * before tracking and display, so repeated triggers show it once.
     */
    private fun showFullScreenBanner(fullScreenBannerInfo: FullScreenBannerInfo) {
        val experimentId = fullScreenBannerInfo.experimentId ?: return

        if (shownBanners.contains(experimentId)) return

        shownBanners.add(experimentId)
        trackFullScreenBannerShown(experimentId)
        view?.showFullScreenBanner(fullScreenBannerInfo)
    }

    /**
     * Fire-and-forget tracking with the same retry policy. The result is unused, so there is no
     * switch back to the main thread, and errors are ignored.
     */
    private fun trackFullScreenBannerShown(bannerExperimentId: String) {
        compositeDisposable.add(
                repository
                        .trackFullScreenBannerShown(bannerExperimentId)
                        .subscribeOn(Schedulers.io())
                        .retryWhen { errors ->
                            errors.flatMap { retryManager.observeRetries(it) }
                        }
                        .subscribe({}, {})
        )
    }

    /**
     * Reconnects up to maxConnectionCount times. With a limit of 10, disconnects 1 through 10 each
     * retry, and the 11th shows the connection error.
     */
    override fun onBillingServiceDisconnected() {
        if (tryToConnectCounter < maxConnectionCount) {
            tryToConnectCounter++
            billingClient.startConnection(this)
        } else {
            view?.showBillingConnectionError()
        }
    }

    /**
     * A non-OK setup result is ignored here; only success resets the counter and triggers a data
     * load.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            tryToConnectCounter = 0
            refreshData()
        }

    }

    /**
     * OK goes to the success path; any other code, such as a user cancel, is shown and logged with
     * the user id.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchaseSuccess(purchases)
        } else {
            handlePurchaseError(billingResult.responseCode)
        }
    }

    private fun handlePurchaseError(responseCode: Int) {
        view?.showPurchaseError(responseCode)
        view?.logError(responseCode, settingsRepository.userId)
    }

    /**
     * Acknowledges each purchase in the list; the completion callback is empty, so results are not
     * checked.
     */
    private fun acknowledgePurchases(purchases: List<Purchase>) {
        purchases
                .map { purchase ->
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                }
                .forEach {
                    billingClient.acknowledgePurchase(it) {}
                }
    }

    /**
     * Called from page JavaScript, which may run off the UI thread; view calls are posted to the
     * main looper or made from main-thread Rx callbacks.
     */
    inner class JavaScriptInterface() {
        @JavascriptInterface
        fun closeWebView(changesExists: Boolean) {
            if (changesExists) {
                reLoadSubscriptionInfoAndFinish()
            } else {
                Handler(Looper.getMainLooper()).post { view?.closeSelf() }
            }
        }

        @JavascriptInterface
        fun flowEnded(changesExists: Boolean) {
            if (changesExists) {
                reLoadSubscriptionInfoAndFinish()
            }
        }
    }

    /**
     * Same reload-and-close chain as refreshSubscriptionState: the cache is updated on success,
     * and the screen closes in doFinally either way.
     */
    private fun reLoadSubscriptionInfoAndFinish() {
        val userId = settingsRepository.getUserContext()?.info?.userId ?: 0L
        compositeDisposable.add(
                repository
                        .getSubscriptionInfo(userId)
                        .doOnSuccess {
                            settingsRepository.setSubscriptionInfo(jsonConverter.json.encodeToString(it))
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            view?.closeSelf()
                        }
                        .subscribe({}, {})
        )
    }
}
