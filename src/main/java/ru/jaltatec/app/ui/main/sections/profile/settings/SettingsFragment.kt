/*
 * Settings screen fragment that builds its own Dagger component and injects its presenter in
 * onCreate. In onViewCreated it attaches itself, and the presenter then pushes the saved values
 * into three switches through the SettingsView callbacks. User toggles flow back to the
 * presenter's on…Changed methods. applyNightMode is the route by which a dark-mode choice takes
 * effect app-wide. Progress is not shown, and errors are only printed.
 */
package ru.jaltatec.app.ui.main.sections.profile.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.switchmaterial.SwitchMaterial
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerSettingsScreenComponent
import ru.jaltatec.app.core.di.components.SettingsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.setVisibility

/**
 * Settings reached by the global settings route: the main-mark switch, the community invitation
 * switch (under its experiments) and dark mode (under its experiments).
 */
class SettingsFragment : CoreFragment(R.layout.fragment_settings), SettingsView {
    override val name = NAME

    companion object {
        const val NAME = "SettingsScreen"
    }

    private val component: SettingsScreenComponent? by nonConfigurationInstance {
        // Built from the application context; the component is null when the fragment has no
        // context yet, and then onCreate injects nothing.
        context?.applicationContext?.let { DaggerSettingsScreenComponent.factory().create(it) }
    }

    @Inject
    lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before onViewCreated reads presenter.
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the view lifecycle rather than the fragment's, because a fragment can outlive its
        // destroyed view.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
    }

    // The saved state is set before the listener is attached, so showing it does not write it
    // back to the repository.
    override fun showMainRatingSetting(enabled: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.mainRatingSwitch).apply {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener { _, isChecked -> presenter.onMainRatingChanged(isChecked) }
        }
    }

    override fun showPostInvitationSetting(enabled: Boolean, visible: Boolean) {
        requireView().findViewById<SwitchMaterial>(R.id.postInvitationSwitch).apply {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener { _, isChecked -> presenter.onPostInvitationChanged(isChecked) }
            // visible changes only visibility: the state and listener are set even on a hidden
            // switch.
            setVisibility(visible)
        }
    }

    override fun showDarkModeSetting(enabled: Boolean, visible: Boolean, locked: Boolean) {
        // Uses view? rather than requireView, so a call after the view is gone does nothing
        // instead of throwing.
        view?.findViewById<SwitchMaterial>(R.id.darkModeSwitch)?.apply {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            // locked disables the switch while it still shows the saved state.
            isEnabled = !locked
            setOnCheckedChangeListener { _, isChecked -> presenter.onDarkModeChanged(isChecked) }
            setVisibility(visible)
        }
    }

    override fun applyNightMode(mode: Int) {
        // setDefaultNightMode is app-wide and recreates started activities to apply the mode.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Settings changes show no progress indicator.
     */
    override fun displayProgress(visibility: Boolean) {}

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
