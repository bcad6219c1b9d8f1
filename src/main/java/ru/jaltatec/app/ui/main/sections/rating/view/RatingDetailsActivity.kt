/*
 * Rating details screen, started from a fragment through open, that sets its layout and a toolbar
 * with an up arrow and plays slide and fade animations on entry and exit. It extends
 * BillingActivity, but every billing and account callback here is an empty override, so no billing
 * event changes this screen.
 */
package ru.jaltatec.app.ui.main.sections.rating.view

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity

class RatingDetailsActivity : BillingActivity() {

    override fun finish() {
        super.finish()
        // Runs after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.fade_in, R.anim.move_to_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_details)
        overridePendingTransition(R.anim.move_from_down, R.anim.fade_out)

        initViews()
    }

    private fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun billingConnectionEstablished(responseCode: Int) {
    }

    override fun failToGetAccount(throwable: Throwable) {
    }

    override fun accountReceived(account: Account) {
    }

    /**
     * Up is handled as a back press before the default up handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun billingConnectionLost() {
    }

    override fun successPurchase(purchases: List<Purchase>?) {
    }

    override fun purchasingError(responseCode: Int) {
    }

    companion object {
        fun open(fragment: Fragment) {
            fragment.startActivity(
                Intent(fragment.context, RatingDetailsActivity::class.java)
            )
        }
    }
}
