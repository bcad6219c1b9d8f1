/*
 * Binds the show-main-rating switch to the settings repository: the switch starts at the stored
 * value and writes each toggle straight back.
 */
package ru.jaltatec.app.ui.main.sections.menu

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_settings.*
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment

class SettingsFragment : CoreFragment(R.layout.fragment_settings) {
    private fun initViews() {
        settingsRepository.getMainRatingSetting()

        // The stored value is applied before the listener is registered, so this initial
        // assignment does not trigger a write.
        showMainRating.isChecked = settingsRepository.getMainRatingSetting()

        showMainRating.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsRepository.setMainRatingSetting(isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
