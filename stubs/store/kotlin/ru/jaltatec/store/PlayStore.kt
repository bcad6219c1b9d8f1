// Stand-in for the Play Store, which these machines lack (used for runs and tests, not shipped with
// the app). Play Billing stays the real library: this Robolectric shadow of its client builder hands
// out a client that plays the store's part, as start/HostAccountManager.kt plays AccountManager's
// (the library's own client cannot be instrumented by Robolectric). The connection succeeds; SKU
// details are computed from the stub data's store products (stubs/server/data/payment.json); the
// store holds no purchase for anyone, and a purchase flow ends as not bought, so nobody is paid.
package ru.jaltatec.store

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ConnectionState
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import ru.jaltatec.stubserver.Rec
import ru.jaltatec.stubserver.StubServer
import ru.jaltatec.stubserver.Store
import ru.jaltatec.stubserver.encode
import ru.jaltatec.stubserver.long
import ru.jaltatec.stubserver.rec
import ru.jaltatec.stubserver.str
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The library's client builder hands out a client of this store. */
@Implements(BillingClient.Builder::class)
class PlayStore {
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private var purchasesListener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { purchasesListener = listener }

    @Implementation
    fun build(): BillingClient = Client(purchasesListener ?: throw IllegalArgumentException("no listener for purchases updates"))

    companion object {
        /** The products on sale, from the stub data (its "storeProducts"). */
        val products: List<Rec> by lazy { Store(StubServer.defaultDataFile()).list("storeProducts") }
    }
}

/** A connection to the store, with the members the app calls. */
private class Client(private val purchasesListener: PurchasesUpdatedListener) : BillingClient() {
    private var state = ConnectionState.DISCONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        answer { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun isReady() = state == ConnectionState.CONNECTED

    override fun getConnectionState() = state

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    /** The store's products with the asked ids, in the order asked; an unknown id is left out. */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!isReady) return answer { listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null) }
        val details = params.skusList.mapNotNull { id -> PlayStore.products.firstOrNull { it.str("productId") == id } }
            .map { SkuDetails(encode(skuJson(it, params.skuType))) }
        answer { listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details.toMutableList()) }
    }

    /** Nobody has bought anything here. */
    override fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        if (isReady) Purchase.PurchasesResult(result(BillingResponseCode.OK), emptyList())
        else Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null)

    /** The purchase screen opens, and the user leaves it without buying. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        answer { purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        answer { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)) }

    // Members the app never calls.
    override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) =
        throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()

    /** The store answers on the app's main thread, as the library does. */
    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** A product as the store describes it to the library (prices in micros, periods in ISO 8601). */
    private fun skuJson(product: Rec, type: String): Rec {
        val micros = product.long("priceMicros") ?: 0
        val currency = product.str("currency") ?: "RUB"
        val price = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
            .apply { this.currency = Currency.getInstance(currency) }.format(micros / 1_000_000.0)
        return rec("productId" to product.str("productId"), "type" to type, "title" to product.str("title"),
            "description" to product.str("description"), "price" to price, "price_amount_micros" to micros,
            "price_currency_code" to currency, "subscriptionPeriod" to product.str("period"),
            "freeTrialPeriod" to product.str("freeTrialPeriod"))
    }
}
