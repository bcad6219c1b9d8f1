/*
 * Hosts MarkDetailsFragment inside a billing-aware activity and shows a fixed toolbar title. The
 * IDs passed to open travel as intent extras and are copied into the fragment's arguments on first
 * creation. Every billing and account callback is left empty, so this screen takes no action on
 * those events.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity

class MarkDetailsActivity : BillingActivity() {

    override val name: String = "MarkDetailsRootScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the account helper to this activity's lifecycle before the content is set up.
        accountHelper.attachLifecycle(this)
        setContentView(R.layout.activity_mark_details)
        // The fragment is built from the intent only on first creation; after recreation the
        // restored fragment is kept.
        if (savedInstanceState == null) {
            openFragment()
        }
        setupToolbar()
    }

    private fun openFragment() {
        val fragment = MarkDetailsFragment()
        fragment.arguments = bundleOf(
            PERSON_ID_EXTRA to intent.getLongExtra(PERSON_ID_EXTRA, 0),
            GROUP_ID_EXTRA to intent.getLongExtra(GROUP_ID_EXTRA, 0),
            MARK_ID_EXTRA to intent.getLongExtra(MARK_ID_EXTRA, 0),
            "transitionViewName" to
                    (intent.getStringExtra("transitionViewName") ?: "")
        )
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on resume, on top of the setup in onCreate.
        setupToolbar()
    }

    override fun billingConnectionEstablished(responseCode: Int) {
        // doNothing
    }

    override fun successPurchase(purchases: List<Purchase>) {

    }

    override fun failToGetAccount(throwable: Throwable) {
        //doNothing
    }

    override fun billingConnectionLost() {
        //doNothing
    }

    override fun purchasingError(responseCode: Int) {
        //doNothing
    }

    override fun accountReceived(account: Account) {
        //doNothing
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.mark_details_toolbar_text))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val PERSON_ID_EXTRA = "personId"
        /**
         * The group ID is stored under the key "id", and the fragment reads it under that same
         * key.
         */
        private const val GROUP_ID_EXTRA = "id"
        private const val MARK_ID_EXTRA = "markId"

        fun open(context: Context, personId: Long, groupId: Long, markId: Long, opt: Bundle?) {
            context.startActivity(
                Intent(context, MarkDetailsActivity::class.java).apply {
                    putExtra(PERSON_ID_EXTRA, personId)
                    putExtra(GROUP_ID_EXTRA, groupId)
                    putExtra(MARK_ID_EXTRA, markId)
                }, opt
            )
        }
    }
}
