package ru.jaltatec.app.core.payments

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.core.storage.SettingsRepository

/**
 * Subscription checks against Play Billing. A client that is missing or not connected sees no
 * purchases, so nobody counts as paid by the store then.
 */
object BillingUtils {

    /**
     * Purchased (not pending) subscriptions the store reports for this user; empty when the
     * client is not ready.
     */
    @JvmStatic
    fun getPurchasedSubscriptions(billingClient: BillingClient?): List<Purchase> {
        if (billingClient == null || !billingClient.isReady) return emptyList()
        @Suppress("DEPRECATION")
        val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return emptyList()
        return result.purchasesList.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Paid when the store has a purchased subscription or, given the settings, when the backend
     * reported an active subscription (its last stored state).
     */
    @JvmStatic
    @JvmOverloads
    fun isPaid(billingClient: BillingClient?, settingsRepository: SettingsRepository? = null): Boolean =
        getPurchasedSubscriptions(billingClient).isNotEmpty() ||
            settingsRepository?.getBackendPaymentState() == true

    /**
     * Starts the store's purchase screen for the given parameters and returns the store's response
     * code. A missing or not connected client starts nothing and gives SERVICE_DISCONNECTED.
     * skuType is not passed to the store; the product comes from flowParams.
     */
    @JvmStatic
    fun pay(skuType: String, billingClient: BillingClient?, activity: Activity, flowParams: BillingFlowParams): Int {
        if (billingClient == null || !billingClient.isReady) {
            return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        }
        return billingClient.launchBillingFlow(activity, flowParams).responseCode
    }
}
