/*
 * Hosts the FAQ screen: it inflates its layout, ties the account helper to its lifecycle and shows
 * a toolbar whose Up arrow acts as Back. It extends BillingActivity, but every account and billing
 * callback it must implement is left empty, so account lookups and purchase events have no effect
 * here.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity

class FaqActivity : BillingActivity() {
    override val name = NAME

    companion object {
        const val NAME = "FaqRootScreen"

        /**
         * Starts the screen from a fragment with a plain intent that carries no extras, built from
         * the fragment's context.
         */
        fun open(fragment: Fragment) {
            val intent = Intent(fragment.context, FaqActivity::class.java)
            fragment.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        getAccountHelper().attachLifecycle(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    override fun accountReceived(account: Account) {
        // No operations.
    }

    override fun failToGetAccount(throwable: Throwable) {
        // No operations.
    }

    override fun billingConnectionEstablished(responseCode: Int) {
        // No operations.
    }

    override fun billingConnectionLost() {
        // No operations.
    }

    override fun successPurchase(purchases: List<Purchase>) {
        // No operations.
    }

    override fun purchasingError(responseCode: Int) {
        // No operations.
    }
}
