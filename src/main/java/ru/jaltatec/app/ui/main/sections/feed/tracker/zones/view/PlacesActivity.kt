/*
 * Hosts the places screen for one child, with a toolbar and a PlacesFragment placed by the layout.
 * Callers start it through open, which serializes a ChildLocationInfo into the intent. onCreate
 * reads that extra and passes it to the fragment and its presenter. The account and billing
 * callbacks it inherits are all empty here.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import java.io.Serializable
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.payments.BillingActivity

class PlacesActivity : BillingActivity() {

    override val name = "PlacesRootScreen"

    private var childInfo: ChildLocationInfo? = null

    companion object {

        /**
         * Both overloads put the same extra on the intent; this one starts the activity from any
         * Context.
         */
        fun open(context: Context, childInfo: ChildLocationInfo) {
            val intent = Intent(context, PlacesActivity::class.java)
            intent.putExtra("ChildLocationInfo", childInfo as Serializable)
            context.startActivity(intent)
        }

        /**
         * Starts the activity from the fragment itself, so the launch goes through that fragment.
         */
        fun open(fragment: Fragment, childInfo: ChildLocationInfo) {
            val intent = Intent(fragment.context, PlacesActivity::class.java)
            intent.putExtra("ChildLocationInfo", childInfo as Serializable)
            fragment.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHelper.attachLifecycle(this)
        setContentView(R.layout.activity_places)
        initViews()
        // Must run before the fragment lookup, because childInfo is read right after.
        handleIntent()
        // The fragment only exists after setContentView, and the cast fails if the layout holds no
        // PlacesFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.placesFragment) as PlacesFragment
        fragment.setChildInfo(childInfo)
        // The presenter is only told to display the child when the extra was present.
        childInfo?.let { fragment.presenter.displayChildInfo(childInfo = it) }
    }

    fun handleIntent() {
        // Without the extra, childInfo stays null.
        if (intent.hasExtra("ChildLocationInfo")) childInfo = intent.getSerializableExtra("ChildLocationInfo") as ChildLocationInfo
    }

    private fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.places)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves the same as Back.
        onBackPressed()
        return true
    }

    /**
     * Account and billing events are ignored on this screen.
     */
    override fun accountReceived(account: Account) {}

    override fun failToGetAccount(throwable: Throwable) {}

    override fun billingConnectionEstablished(responseCode: Int) {}

    override fun billingConnectionLost() {}

    override fun purchasingError(responseCode: Int) {}

    override fun successPurchase(purchases: List<Purchase>) {}
}
