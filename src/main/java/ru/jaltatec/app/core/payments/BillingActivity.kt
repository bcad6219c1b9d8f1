package ru.jaltatec.app.core.payments

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * An activity that needs the signed-in account and a Play Billing connection.
 *
 * Account: the stored account is handed to accountReceived at once; without one the system
 * add-account flow (the login screen) is started and its account is handed on, or
 * failToGetAccount is called.
 *
 * Billing: billingClient is built before super.onCreate, so fragments restored by it can use it,
 * and a connection is started. Its outcome goes to billingConnectionEstablished (with the
 * response code, OK or not) or billingConnectionLost; purchase results go to successPurchase or
 * purchasingError. Where no store is installed the connection never becomes ready.
 */
abstract class BillingActivity(contentLayoutId: Int = 0) : CoreActivity(contentLayoutId),
    PurchasesUpdatedListener, BillingClientStateListener {

    abstract fun accountReceived(account: Account)
    abstract fun failToGetAccount(throwable: Throwable)
    abstract fun billingConnectionEstablished(responseCode: Int)
    abstract fun billingConnectionLost()
    abstract fun successPurchase(purchases: List<Purchase>)
    abstract fun purchasingError(responseCode: Int)

    @Inject
    lateinit var accountManager: AccountManager

    lateinit var billingClient: BillingClient

    var currentAccount: Account? = null

    override fun inject() {
        DnevnikApp.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        super.onCreate(savedInstanceState)

        billingClient.startConnection(this)

        currentAccount = AccountUtils.getStoredAccount(this, settingsRepository)
        currentAccount?.let(::accountReceived) ?: tryToAddAccount()
    }

    private fun tryToAddAccount() {
        AccountUtils.addAccountRx2(accountManager, AccountUtils.ACCOUNT_TYPE, "full_access", this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bundle ->
                val accountName = bundle.getString(AccountManager.KEY_ACCOUNT_NAME)
                // A result without a name counts as a failure.
                if (accountName.isNullOrEmpty()) {
                    failToGetAccount(Exception("account name or type is empty"))
                } else {
                    val account = Account(accountName, AccountUtils.ACCOUNT_TYPE)
                    currentAccount = account
                    accountReceived(account)
                }
            }, { failToGetAccount(it) })
            .let(compositeDisposable::add)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        billingConnectionEstablished(billingResult.responseCode)
    }

    override fun onBillingServiceDisconnected() {
        billingConnectionLost()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            successPurchase(purchases.orEmpty())
        } else {
            purchasingError(billingResult.responseCode)
        }
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }
}
