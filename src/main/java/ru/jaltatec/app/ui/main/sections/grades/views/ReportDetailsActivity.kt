/*
 * Shows the report details layout with an up arrow, and is opened through either of two companion
 * helpers that put an averages report or a subject average mark into the intent extras. It extends
 * the billing base activity, so it must implement that class's account and billing callbacks, and
 * all of them are left empty here. onCreate only attaches the account helper, sets the layout and
 * enables the home button.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.AveragesReport
import ru.jaltatec.app.core.networking.responses.SubjectAverageMark
import ru.jaltatec.app.core.payments.BillingActivity

class ReportDetailsActivity : BillingActivity() {

    companion object {
        /**
         * Each overload adds its argument only when it is non-null, keyed by the name that
         * object's getSerializableName returns, then starts the activity from the given context.
         */
        fun open(context: Context, report: AveragesReport? = null) {
            val intent = Intent(context, ReportDetailsActivity::class.java)
            if (report != null)
                intent.putExtra(report.getSerializableName(), report)
            context.startActivity(intent)
        }

        fun open(context: Context, avgMark: SubjectAverageMark? = null) {
            val intent = Intent(context, ReportDetailsActivity::class.java)
            if (avgMark != null)
                intent.putExtra(avgMark.getSerializableName(), avgMark)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHelper.attachLifecycle(this)

        setContentView(R.layout.activity_report_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the home item; every other item returns the superclass result instead.
        return true
    }

    override fun accountReceived(account: Account) {

    }

    override fun billingConnectionEstablished(responseCode: Int) {

    }

    override fun billingConnectionLost() {

    }

    override fun failToGetAccount(throwable: Throwable) {
    }

    override fun purchasingError(responseCode: Int) {

    }

    override fun successPurchase(purchases: List<Purchase>) {
    }
}
