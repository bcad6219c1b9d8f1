/*
 * Hosts the add-place flow. open starts this activity for a result and passes the child's location
 * info. onCreate forwards that info unchanged as the arguments of a new AddPlaceFragment placed in
 * the container.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity
import ru.jaltatec.app.core.networking.models.ChildLocationInfo

class AddPlaceActivity : CoreActivity(R.layout.activity_add_place) {

	override fun getName(): String {
		return "AddPlaceRootScreen"
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		accountHelper.attachLifecycle(this)
		initViews()
	}

	fun initViews() {
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
		}

		val arguments = Bundle().apply {
			// Expects the extra that open stores under this key, and reuses the same key for the
			// fragment's arguments.
			putSerializable("ChildLocationInfo", intent.getSerializableExtra("ChildLocationInfo") as ChildLocationInfo)
		}

		// Runs on every onCreate, including recreation, so a restored fragment is replaced by a
		// new one with the same arguments. commitAllowingStateLoss commits even after state has
		// been saved.
		supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, AddPlaceFragment().apply {
			this.arguments = arguments
		}).commitAllowingStateLoss()
	}

	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

	companion object {
		/**
		 * Callers match this code in onActivityResult to recognize results from this screen.
		 */
		const val ADD_PLACE_REQUEST_CODE = 24021
		fun open(fragment: Fragment, childInfo: ChildLocationInfo?) {
			val intent = Intent(fragment.context, AddPlaceActivity::class.java)
			intent.putExtra("ChildLocationInfo", childInfo)
			fragment.startActivityForResult(intent, ADD_PLACE_REQUEST_CODE)
		}
	}
}
