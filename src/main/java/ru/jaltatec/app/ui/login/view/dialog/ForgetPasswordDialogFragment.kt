/*
 * Bottom sheet that offers restoring the password on the web site. A tap on the restore button
 * posts a fragment result under REQUEST_CODE with RESTORE_BUTTON_EXTRA set to true, then navigates
 * up. The binding is created in onCreateView, wired in onViewCreated and cleared in onDestroyView,
 * so it is non-null only while the view exists.
 */
package ru.jaltatec.app.ui.login.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ru.jaltatec.app.R
import ru.jaltatec.app.core.views.StickyBottomSheet
import ru.jaltatec.app.databinding.DialogForgetPasswordBinding

class ForgetPasswordDialogFragment : StickyBottomSheet(), View.OnClickListener {

    companion object {
        const val RESTORE_BUTTON_EXTRA = "restoreButtonClick"
        const val REQUEST_CODE = "ForgetPasswordDialogFragment"
    }

    override val name: String = "ForgetPasswordDialogScreen"

    private var viewBinding: DialogForgetPasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogForgetPasswordBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.restoreOnWebSiteButton?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The fragment is the shared click listener, and only the restore button is registered, so
        // this id check is what gates the result.
        if (view.id == R.id.restoreOnWebSiteButton) {
            // The result is set before navigating up, so a listener registered under REQUEST_CODE
            // receives the true flag.
            setFragmentResult(REQUEST_CODE, bundleOf(RESTORE_BUTTON_EXTRA to true))
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

}
