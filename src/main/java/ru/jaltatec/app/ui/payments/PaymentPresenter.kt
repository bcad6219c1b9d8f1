/*
 * Runs a subscription purchase screen: it asks the backend which product IDs are offered, queries
 * Google Play billing for their details, shows the monthly and yearly offers with the yearly
 * saving, and starts the purchase of the chosen one. loadSubscriptionInfo must run first, because
 * its result leads to fetchSubscriptionInfoFromMarket, which fills monthlySky, yearlySky and
 * selectedSky for buy and the two select methods to read. When Play reports purchases,
 * purchaseSuccessed validates each one with the server and then refreshSubscriptionState reloads
 * the state and closes the view.
 */
package ru.jaltatec.app.ui.payments

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.app.core.fragments.NetworkingPresenter
import ru.jaltatec.app.core.networking.responses.AvailableProducts
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.general.DnevnikApp

class PaymentPresenter(val view: PaymentView, val repository: RemotePaymentRepository) :
    NetworkingPresenter(view) {

    /**
     * Filled by the inject call in the init block and read only in logToFireBase.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Set from entry 0 of the Play query result and treated as the monthly offer.
     */
    private var monthlySky: SkuDetails? = null

    private var response: SubscriptionInfoResponse? = null

    /**
     * The product that buy() purchases; the first query sets it to the yearly entry, and later
     * queries keep whatever was already chosen.
     */
    private var selectedSky: SkuDetails? = null
    private var yearlySky: SkuDetails? = null

    init {
        DnevnikApp.dnevnikAppComponent.inject(this)
    }

    /**
     * The token is read inside fromCallable, so it is taken at subscription time on the io thread;
     * the user ID falls back to 0 when user info is missing, and each failure goes to
     * retryManager, which decides whether to resubscribe.
     */
    fun loadSubscriptionInfo() {
        compositeDisposable.add(
            Single.fromCallable { Storage.accessToken }
                .flatMap {
                    val userContext = Storage.userContext
                    repository.getSubscriptionInfo(
                        it,
                        userContext.info?.userId ?: 0
                    )
                }
                .subscribeOn(Schedulers.io())
                .retryWhen { flowable -> flowable.flatMap { retryManager.observeRetry(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.displayProgress(true) }
                .doFinally { view.displayProgress(false) }
                .subscribe({ handleSubscriptionInfo(it) }, { handleSubscriptionInfoError(it) })
        )
    }

    private fun handleSubscriptionInfoError(throwable: Throwable) {
        view.showError(throwable)
        view.noAvailableSubscriptions()
    }

    private fun handleSubscriptionInfo(response: SubscriptionInfoResponse) {
        this.response = response
        // Both product IDs must be non-empty, and a null ID counts as length 0, so a missing
        // monthly or yearly ID shows the empty state instead of querying Play.
        if (response.availableProducts?.monthly?.length ?: 0 > 0 &&
            response.availableProducts?.yearly?.length ?: 0 > 0
        ) {
            fetchSubscriptionInfoFromMarket(response.availableProducts)
        } else {
            view.noAvailableSubscriptions()
        }
    }

    private fun fetchSubscriptionInfoFromMarket(availableSubscriptions: AvailableProducts?) {
        // The billing client must already be connected; otherwise an error is shown and no query
        // is made.
        if (view.billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(
                    mutableListOf(
                        availableSubscriptions?.monthly,
                        availableSubscriptions?.yearly
                    )
                )
                .setType(BillingClient.SkuType.SUBS).build()
            // In the callback, entry 0 is taken as the monthly offer and entry 1 as the yearly
            // one, in the same order as the requested ID list.
            view.billingClient.querySkuDetailsAsync(params, { responseCode, skuDetailsList ->
                if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList.isNotEmpty()) {
                    showSubscriptions(skuDetailsList)
                    if (null == selectedSky)
                        selectedSky = skuDetailsList[1]
                    monthlySky = skuDetailsList[0]
                    yearlySky = skuDetailsList[1]
                    calcYearlySubscriptionEconomy(monthlySky, yearlySky)
                }
            })
            view.displayProgress(true)
        } else {
            view.showError(Throwable("billing client is not ready"))
        }
    }

    // Percentage saved per month by the yearly subscription compared to the monthly one
    private fun calcYearlySubscriptionEconomy(monthlySky: SkuDetails?, yearlySky: SkuDetails?) {
        // For example, monthly 300,000,000 micros and yearly 2,400,000,000 micros give 200,000,000
        // per month, so (300,000,000 − 200,000,000) / 300,000,000 × 100 ≈ 33.3, and toInt
        // truncates this to 33.
        val monthStoreCost = (yearlySky?.priceAmountMicros ?: 0).toDouble() / 12
        val econ =
            ((monthlySky?.priceAmountMicros ?: 0).toDouble() - monthStoreCost) /
                    (monthlySky?.priceAmountMicros ?: 1) * 100
        view.showYearlySubscriptionEconomy(econ.toInt())
    }

    private fun showSubscriptions(skuDetailsList: List<SkuDetails>?) {
        view.showMonthlySubscription(skuDetailsList?.get(0))
        view.showYearlySubscription(skuDetailsList?.get(1))
    }

    /**
     * Purchases selectedSky through BillingUtils.pay, tagged "subscriptions"; view.context is cast
     * to Activity, so the view must sit in an Activity context.
     */
    fun buy() {
        val params = BillingFlowParams.newBuilder()
            .setSku(selectedSky?.sku)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        BillingUtils.pay(
            "subscriptions",
            view.billingClient,
            view.context as Activity,
            params
        )
    }

    fun selectYearSubscription() {
        selectedSky = yearlySky
    }

    fun selectMonthSubscription() {
        selectedSky = monthlySky
    }

    /**
     * Each purchase is validated separately by its SKU and token, each success triggers its own
     * refresh, and failures are only printed.
     */
    fun purchaseSuccessed(purchases: List<Purchase>?) {

        purchases?.forEach {
            compositeDisposable.add(
                api.validatePayment(
                    Storage.accessToken, it.sku, it.purchaseToken
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.displayProgress(true) }
                    .doFinally { view.displayProgress(false) }
                    .subscribe({
                        refreshSubscriptionState()
                    }, {
                        it.printStackTrace()
                    })
            )
        }

        // Runs at once, without waiting for validation; any exception, including a failed context
        // cast, is printed and ignored.
        try {
            logToFireBase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun logToFireBase() {
        // Sets the paymentStatus user property from BillingUtils.isPaid on the billing client of
        // the hosting BillingActivity.
        firebaseAnalytics.setUserProperty(
            "paymentStatus",
            if (BillingUtils.isPaid((view.context as BillingActivity).billingClient)) "purchased" else "notPurchased"
        )
    }

    private fun refreshSubscriptionState() {
        // The response is not stored; doFinally closes the view whether the reload succeeds or
        // fails.
        compositeDisposable.add(
            DnevnikApp.instance.getSubscriptionInfo(
                Storage.accessToken,
                Storage.userContext.info?.userId ?: 0
            )
                .subscribeOn(Schedulers.io())
                .doFinally {
                    view.finish()
                }
                .subscribe({
                    view.finish()
                }, {
                    it.printStackTrace()
                })
        )
    }
}
