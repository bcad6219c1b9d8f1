/*
 * Binds two settings switches to settingsRepository; each starts from the stored value and writes
 * every user change back. The main rating switch is shown to all users. The community invitation
 * switch is shown only when one of two experiments in the user context is on.
 */
package ru.jaltatec.app.ui.main.sections.profile

import android.os.Bundle
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.setVisibility

class SettingsFragment : CoreFragment(R.layout.fragment_settings) {
    override val name = NAME

    companion object {
        const val NAME = "SettingsScreen"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val experiments = settingsRepository.getUserContext().experiments

        // Изменение главной оценки демонстрируем всем
        view!!.findViewById<SwitchMaterial>(R.id.mainRatingSwitch).apply {
            isChecked = settingsRepository.getMainRatingSetting()
            // The listener is attached after isChecked is set, so loading the stored value does
            // not write it back.
            setOnCheckedChangeListener { _, isChecked ->
                settingsRepository.setMainRatingSetting(isChecked)
            }
        }

        // Переключатель приглашения в сообщество показываем только при включении одного из соответствующих экспериментов
        view!!.findViewById<SwitchMaterial>(R.id.postInvitationSwitch).apply {
            isChecked = settingsRepository.getPostInvitationShown()
            setOnCheckedChangeListener { _, isChecked ->
                settingsRepository.setPostInvitationShown(isChecked)
            }

            // A null experiments object counts as off: both comparisons give false, so false is
            // passed to setVisibility.
            val visibility = experiments?.communityInvitationExperimentEnabled() == true ||
                    experiments?.publicAutoSubscribeMobileExperimentEnabled() == true
            setVisibility(visibility)
        }
    }
}
