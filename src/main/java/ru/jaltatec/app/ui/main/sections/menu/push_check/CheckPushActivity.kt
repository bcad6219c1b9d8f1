/*
 * Opened from a fragment with an explicit intent, it sets the layout's toolbar as the action bar
 * and shows an Up arrow.
 */
package ru.jaltatec.app.ui.main.sections.menu.push_check

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity

/**
 * Hosts CheckPushFragment (from its layout) for the old menu; Up behaves like Back.
 */
class CheckPushActivity : CoreActivity(R.layout.activity_check_push) {

    companion object {
        fun open(fragment: Fragment) {
            fragment.startActivity(Intent(fragment.context, CheckPushActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Up runs the same back handling as the system Back key and reports false to the caller.
        return false
    }
}
