/*
 * Full-screen page shown when the service is unavailable. onViewCreated binds the layout that the
 * constructor inflates, then pushes the close icon and the retry button clear of the system bars.
 * Both buttons pop this fragment off the back stack. Retry first asks the hosting MainActivity to
 * reload the user context.
 */
package ru.jaltatec.app.ui.main.general

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.databinding.FragmentServiceUnavailableBinding

class ServiceUnavailableFragment : CoreFragment(R.layout.fragment_service_unavailable) {

    override val name: String = "ServiceUnavailableScreen"
    var viewBinding: FragmentServiceUnavailableBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentServiceUnavailableBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            // Отступы от системных панелей
            closeImageView.doOnApplyWindowInsets { view, insets, _, margin ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The top system-window inset is added to the margin supplied by
                    // doOnApplyWindowInsets, for example 16 + 24 gives a 40 px top margin.
                    topMargin = margin.top + insets.systemWindowInsetTop
                }
            }
            tryAgainButton.doOnApplyWindowInsets { view, insets, _, margin ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The bottom inset is added the same way, keeping the button above the
                    // navigation bar.
                    bottomMargin = margin.bottom + insets.systemWindowInsetBottom
                }
            }

            closeImageView.setOnClickListener { closeSelf() }
            tryAgainButton.setOnClickListener {
                // The reload happens only when the host is MainActivity. Under any other host,
                // retry just closes the page.
                if (activity is MainActivity) {
                    (activity as MainActivity).reloadUserContext()
                }
                closeSelf()
            }
        }
    }

    /**
     * popBackStack returns whether anything was popped, and both callers ignore that value.
     */
    private fun closeSelf(): Boolean = findNavController().popBackStack()
}
