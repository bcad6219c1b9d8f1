/*
 * Hosts the lesson details screen. Callers build an intent with person, group and lesson ids, and
 * onCreate sets up the toolbar and copies those ids into the arguments of a LessonDetailsFragment
 * placed in the container. The class extends BillingActivity, so it must implement the billing and
 * account callbacks. Of these, only account failure has an effect: it closes the screen.
 */
package ru.jaltatec.app.ui.main.sections.lessonDetails.view

import android.accounts.Account
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.android.billingclient.api.Purchase

import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity

class LessonDetailsActivity : BillingActivity() {

    override val name: String = "LessonDetailsRootScreen"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The account helper is attached before super.onCreate runs, so it is bound to this
        // activity's lifecycle before the base class starts.
        accountHelper.attachLifecycle(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_details)
        setupToolbar()
        openFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setTittle(subject: String) {
        setTitle(subject)
    }

    private fun openFragment() {
        val args = Bundle()
        // An extra missing from the intent becomes 0 in the fragment's arguments.
        args.putLong(EXTRA_PERSON_ID, intent.getLongExtra(EXTRA_PERSON_ID, 0))
        args.putLong(EXTRA_GROUP_ID, intent.getLongExtra(EXTRA_GROUP_ID, 0))
        args.putLong(EXTRA_LESSON_ID, intent.getLongExtra(EXTRA_LESSON_ID, 0))
        val fragment = LessonDetailsFragment()
        fragment.arguments = args
        supportFragmentManager
                .beginTransaction()
                .replace(mosreg.dnevnik.app.R.id.container, fragment)
                .commit()
    }

    /**
     * Up navigation acts like Back and then falls through to the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun billingConnectionEstablished(responseCode: Int) {

    }

    override fun successPurchase(purchases: List<Purchase>?) {

    }

    override fun purchasingError(responseCode: Int) {

    }

    override fun billingConnectionLost() {

    }

    override fun accountReceived(account: Account) {
    }

    /**
     * If the account cannot be obtained, the screen closes.
     */
    override fun failToGetAccount(throwable: Throwable) {
        finish()
    }

    companion object {
        const val EXTRA_PERSON_ID = "personId"
        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_LESSON_ID = "lessonId"

        fun open(fragment: Fragment, personId: Long, groupId: Long, lessonId: Long) {
            // A non-positive lesson id starts nothing. For example, a lessonId of 0 returns
            // without a launch.
            if (lessonId <= 0) return
            val intent = getLaunchIntent(fragment, personId, groupId, lessonId)
            fragment.startActivity(intent)
        }

        /**
         * Builds the launch intent from the fragment's context. The extra keys are the same ones
         * openFragment reads back.
         */
        fun getLaunchIntent(fragment: Fragment, personId: Long, groupId: Long, lessonId: Long): Intent {
            return Intent(fragment.context, LessonDetailsActivity::class.java).apply {
                putExtra(EXTRA_PERSON_ID, personId)
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_LESSON_ID, lessonId)
            }
        }
    }
}
