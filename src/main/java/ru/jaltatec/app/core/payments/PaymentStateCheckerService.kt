package ru.jaltatec.app.core.payments

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import javax.inject.Inject

import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Reads the store's purchased subscriptions and passes "paid in the store" to the subscription
 * state provider. Started after a purchase and whenever the backend reports a changed payment
 * state; screens may also bind to it (PaymentBinder) and ask for a new check.
 */
class PaymentStateCheckerService : Service(), PurchasesUpdatedListener, BillingClientStateListener {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var subscriptionStateProvider: ISubscriptionStateProvider

    private var billingClient: BillingClient? = null
    private val binder = PaymentBinder()

    inner class PaymentBinder : Binder() {
        fun getService(): PaymentStateCheckerService = this@PaymentStateCheckerService
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, PaymentStateCheckerService::class.java))
        }
    }

    override fun onCreate() {
        super.onCreate()
        DnevnikApp.appComponent.inject(this)
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        checkPaymentState()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Connects to the store if needed, then updates the store payment state. Without a store
     * connection nothing changes.
     */
    fun checkPaymentState() {
        val client = billingClient ?: return
        if (client.isReady) {
            updateStorePaymentState(client)
        } else {
            try {
                client.startConnection(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateStorePaymentState(client: BillingClient) {
        val paid = BillingUtils.getPurchasedSubscriptions(client).isNotEmpty()
        subscriptionStateProvider.updateStorePaymentState(paid)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val client = billingClient ?: return
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            updateStorePaymentState(client)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * A purchase made elsewhere while connected triggers a new check.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        billingClient?.let { if (it.isReady) updateStorePaymentState(it) }
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }
}
