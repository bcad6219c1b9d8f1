package ru.jaltatec.app.ui.payments

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.Currency
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp

class PaymentActivity : BillingActivity(), PaymentView {

    private lateinit var presenter: PaymentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_1)
        presenter = PaymentPresenter(this, RemotePaymentRepository())
        initViews()
    }

    private fun initViews() {

        findViewById<LinearLayout>(R.id.month_tariff_container).setOnClickListener {
            setMonthContainerSelected(true)
            setYearContainerSelected(false)
            presenter.selectMonthSubscription()
            Log.logViewAction(this::class.java, it)
        }

        findViewById<LinearLayout>(R.id.year_tariff_container).setOnClickListener {
            setYearContainerSelected(true)
            setMonthContainerSelected(false)
            presenter.selectYearSubscription()
            Log.logViewAction(this::class.java, it)
        }

        findViewById<Button>(R.id.payButton).setOnClickListener {
            presenter.buy()
            Log.logViewAction(this::class.java, it)
        }

        findViewById<Button>(R.id.payButton).text = if (DnevnikApp.getInstance().getSubscriptionInfo()?.userInfo?.subscriptionState?.trialAlreadyUsed == false) {
            getString(R.string.try_one_month_free)
        } else {
            getString(R.string.start_subscription)
        }

        findViewById<ImageView>(R.id.close_icon).setOnClickListener {
            finish()
            Log.logViewAction(this::class.java, it)
        }

        findViewById<Button>(R.id.refreshButton).setOnClickListener {
            presenter.loadSubscriptionInfo()
            Log.logViewAction(this::class.java, it)
        }
    }

    private fun setYearContainerSelected(isSelected: Boolean) {
        findViewById<LinearLayout>(R.id.year_tariff_container).background = ContextCompat.getDrawable(this, if (isSelected) R.drawable.selected_tarif_background else R.drawable.tarif_background)
        findViewById<TextView>(R.id.saleTextView).background =  ContextCompat.getDrawable(this, if (isSelected) R.drawable.selected_tarif_background else R.drawable.tarif_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<LinearLayout>(R.id.year_tariff_container).elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (if (isSelected) 8 else 0).toFloat(), resources.displayMetrics)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<TextView>(R.id.saleTextView).elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (if (isSelected) 8 else 0).toFloat(), resources.displayMetrics)
        }
    }

    private fun setMonthContainerSelected(isSelected: Boolean) {
        findViewById<LinearLayout>(R.id.month_tariff_container).background = ContextCompat.getDrawable(this, if (isSelected) R.drawable.selected_tarif_background else R.drawable.tarif_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<LinearLayout>(R.id.month_tariff_container).elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (if (isSelected) 8 else 0).toFloat(), resources.displayMetrics)
        }
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    override fun displayProgress(status: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = if (status) View.VISIBLE else View.GONE
    }

    override fun noAvailableSubscriptions() {
        findViewById<Group>(R.id.payGroup).visibility = View.GONE
        findViewById<LinearLayout>(R.id.loadingErrorContainer).visibility = View.VISIBLE
    }

    override fun showYearlySubscription(sky: SkuDetails) {
        val currency = Currency.getInstance(sky.priceCurrencyCode)
        findViewById<TextView>(R.id.year_tariff_price).text = getString(R.string.price_by_month, (Math.round(sky.priceAmountMicros / 12000000.0)).toString() + " " + currency.symbol)
        findViewById<TextView>(R.id.year_description).text = getString(R.string.when_pay_by_year, sky.price)
        findViewById<Group>(R.id.payGroup).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingErrorContainer).visibility = View.GONE
    }

    override fun showMonthlySubscription(sky: SkuDetails) {
        val currency = Currency.getInstance(sky.priceCurrencyCode)
        findViewById<TextView>(R.id.month_tariff_price).text = getString(R.string.price_by_month, (Math.round(sky.priceAmountMicros / 1000000.0)).toString() + " " + currency.symbol)
        findViewById<Group>(R.id.payGroup).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.loadingErrorContainer).visibility = View.GONE
    }

    override fun showYearlySubscriptionEconomy(economy: Int) {
        findViewById<TextView>(R.id.saleTextView).text = getString(R.string.economy_n, economy)
    }

    override fun getContext(): Context? {
        return this
    }

    override fun accountReceived(account: Account) {}

    override fun failToGetAccount(throwable: Throwable) {

    }

    override fun billingConnectionLost() {
    }

    override fun billingConnectionEstablished(responseCode: Int) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            presenter.loadSubscriptionInfo()
        }
    }


    override fun purchasingError(responseCode: Int) {
    }

    override fun successPurchase(purchases: List<Purchase>?) {
        presenter.purchaseSuccessed(purchases)
    }

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, PaymentActivity::class.java))
        }
    }
}
