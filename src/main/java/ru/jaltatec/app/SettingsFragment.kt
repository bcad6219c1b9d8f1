/*
 * Shows one switch tied to the stored main-rating setting: it starts from
 * Storage.mainRatingSetting, and each toggle writes the new state back.
 */
package ru.jaltatec.app

import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.fragment_settings.*

import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.storage.Storage

class SettingsFragment : CoreFragment(R.layout.fragment_settings) {
    private fun initViews() {
        // The state is set before the listener is attached, so this first assignment triggers no
        // write.
        showMainRating.isChecked = Storage.mainRatingSetting
        showMainRating.setOnCheckedChangeListener { _, checked ->
            Storage.mainRatingSetting = checked
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
