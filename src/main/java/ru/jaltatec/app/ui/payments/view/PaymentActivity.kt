package ru.jaltatec.app.ui.payments.view

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.android.billingclient.api.Purchase
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerPaymentScreenComponent
import ru.jaltatec.app.core.di.components.PaymentScreenComponent
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter

/**
 * Opens the payment screen (PaymentFragment) outside the main navigation graph. The fragment is
 * injected from this activity's component, so both hold the same presenter; the presenter runs its
 * own billing connection and purchases, so the BillingActivity callbacks have nothing to do here.
 */
class PaymentActivity : BillingActivity(R.layout.activity_payment) {

    /**
     * Kept across configuration changes, so a recreated activity gets the same presenter.
     */
    val component: PaymentScreenComponent by NonConfigurationInstanceLazy(
        { DaggerPaymentScreenComponent.factory().create(applicationContext) },
        ViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, { defaultViewModelProviderFactory })
    )

    @Inject
    lateinit var presenter: PaymentPresenter

    override fun inject() {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PaymentFragment.newInstance(null, intent.getIntExtra(EXTRA_CAROUSEL_POSITION, 0)))
                .commit()
        }
    }

    override fun accountReceived(account: Account) {}

    override fun failToGetAccount(throwable: Throwable) {

    }

    override fun billingConnectionLost() {
    }

    override fun billingConnectionEstablished(responseCode: Int) {
    }

    override fun purchasingError(responseCode: Int) {
    }

    override fun successPurchase(purchases: List<Purchase>) {
    }

    companion object {
        private const val EXTRA_CAROUSEL_POSITION = "carouselPosition"

        fun show(context: Context) {
            show(context, 0)
        }

        /**
         * carouselPosition is the slide of the carousel shown first.
         */
        fun show(context: Context, carouselPosition: Int) {
            context.startActivity(
                Intent(context, PaymentActivity::class.java)
                    .putExtra(EXTRA_CAROUSEL_POSITION, carouselPosition)
            )
        }

        fun show(fragment: Fragment, carouselPosition: Int) {
            fragment.context?.let { show(it, carouselPosition) }
        }
    }
}
