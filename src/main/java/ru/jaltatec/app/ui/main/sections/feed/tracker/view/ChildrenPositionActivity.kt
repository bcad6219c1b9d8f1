/*
 * Hosts the children-location screen: it sets the layout, installs the toolbar with up navigation
 * and a title, and binds the account helper to its lifecycle. The companion open functions launch
 * it from a Context or from a Fragment and can attach a ChildLocationInfo.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.payments.BillingActivity

class ChildrenPositionActivity : BillingActivity() {

    override val name: String = "ChildrenPositionRootScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the account helper to this activity's lifecycle right after the base class setup.
        accountHelper.attachLifecycle(this)
        setContentView(R.layout.activity_children_location)
        initViews()
    }

    private fun initViews() {
        // The toolbar must be set as the support action bar first, or supportActionBar stays null
        // and the next call does nothing.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.where_children_is)
    }



    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back and returns to the previous screen; returning true marks the event
        // as handled.
        onBackPressed()
        return true
    }

    //region billing client

    override fun billingConnectionLost() {

    }

    override fun billingConnectionEstablished(responseCode: Int) {

    }

    override fun successPurchase(purchases: List<Purchase>) {

    }

    override fun purchasingError(responseCode: Int) {

    }

    override fun accountReceived(account: Account) {

    }

    override fun failToGetAccount(throwable: Throwable) {

    }

    //endregion

    companion object {

        fun open(context: Context, childLocationInfo: ChildLocationInfo? = null) {
            val intent = Intent(context, ChildrenPositionActivity::class.java)

            // The extra is added only when the info is non-null, so a null argument leaves no
            // "ChildLocationInfo" extra in the intent.
            if (childLocationInfo != null) {
                intent.putExtra("ChildLocationInfo", childLocationInfo)
            }

            context.startActivity(intent)
        }

        fun open(fragment: Fragment, childLocationInfo: ChildLocationInfo? = null) {
            // Builds the same intent as the Context overload but starts it through the fragment.
            val intent = Intent(fragment.context, ChildrenPositionActivity::class.java)

            if (childLocationInfo != null) {
                intent.putExtra("ChildLocationInfo", childLocationInfo)
            }

            fragment.startActivity(intent)
        }
    }
}
