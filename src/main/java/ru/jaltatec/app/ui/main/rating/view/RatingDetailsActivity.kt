/*
 * Hosts the rating details screen as a BillingActivity. It inflates the details layout, slides in
 * from below when it opens, and slides back down when it finishes. It can only be started from a
 * fragment through open.
 */
package ru.jaltatec.app.ui.main.rating.view

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.BillingActivity

class RatingDetailsActivity : BillingActivity() {
	override val name: String
		get() = "RatingDetailsRootScreen"

	override fun accountReceived(account: Account) {

	}

	override fun failToGetAccount(throwable: Throwable) {

	}

	override fun billingConnectionEstablished(responseCode: Int) {

	}

	override fun billingConnectionLost() {

	}

	override fun purchasingError(responseCode: Int) {

	}

	override fun successPurchase(purchases: List<Purchase>) {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		accountHelper.attachLifecycle(this)
		setContentView(R.layout.activity_rating_details)
		// Called during onCreate, so the slide-up entrance replaces the default opening
		// transition.
		overridePendingTransition(R.anim.move_from_down, R.anim.fade_out)
	}

	override fun finish() {
		super.finish()
		// Placed after super.finish(), so the slide-down animation applies to this activity's
		// closing transition.
		overridePendingTransition(R.anim.fade_in, R.anim.move_to_down)
	}

	override fun onSupportNavigateUp(): Boolean {
		// Up navigation goes through back handling, so it closes the screen the same way back
		// does, including the exit animation.
		onBackPressed()
		return super.onSupportNavigateUp()
	}

	companion object {

		/**
		 * Uses the fragment's context and passes no extras, so the screen has no input from its
		 * caller.
		 */
		fun open(fragment: Fragment) {
			val ratingDetailsScreenIntent = Intent(fragment.context, RatingDetailsActivity::class.java)
			fragment.startActivity(ratingDetailsScreenIntent)
		}
	}

}
