/*
 * Hosts the settings screen. The layout is passed to CoreActivity's constructor, the account
 * helper is tied to the lifecycle, and the toolbar becomes the action bar with an Up arrow.
 */
package ru.jaltatec.app.ui.main.sections.profile

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity

class SettingsActivity : CoreActivity(R.layout.activity_settings) {
    override val name = NAME

    companion object {
        const val NAME = "SettingsRootScreen"

        fun open(fragment: Fragment) {
            fragment.startActivity(Intent(fragment.context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getAccountHelper().attachLifecycle(this)
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Up first runs the Back action, then still returns the base class result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
