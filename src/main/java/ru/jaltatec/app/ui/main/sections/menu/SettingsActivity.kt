/*
 * Hosts the settings layout passed to the core activity constructor, sets its toolbar as the
 * action bar with an up arrow, and treats up navigation as a back press.
 */
package ru.jaltatec.app.ui.main.sections.menu

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.activities.CoreActivity

class SettingsActivity : CoreActivity(R.layout.activity_settings) {
    companion object {
        fun open(fragment: Fragment) {
            // The intent is built from the fragment's context, which can be null while the
            // fragment is detached.
            fragment.startActivity(Intent(fragment.context, SettingsActivity::class.java))
        }
    }

    private fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHelper.attachLifecycle(this)
        initViews()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
