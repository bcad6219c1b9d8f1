/*
 * Bottom sheet shown when login access is denied, configured by navigation arguments.
 * showStoreLink decides whether the store button appears, and text, when present, replaces the
 * description with rendered HTML. A tap on the store button posts a result under REQUEST_CODE with
 * GO_TO_MARKET_EXTRA set to true and navigates up. The binding lives between onCreateView and
 * onDestroyView.
 */
package ru.jaltatec.app.ui.login.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.views.StickyBottomSheet
import ru.jaltatec.app.databinding.DialogAccessDeniedBinding

class LoginAccessDeniedDialogFragment : StickyBottomSheet() {

    private var viewBinding: DialogAccessDeniedBinding? = null
    /**
     * The arguments are read lazily from the fragment's arguments bundle on first access, which
     * happens in initViews.
     */
    private val args by navArgs<LoginAccessDeniedDialogFragmentArgs>()

    override val name: String = "AccessDenied"

    companion object {
        const val GO_TO_MARKET_EXTRA = "LoginAccessDeniedGoToMarket"
        const val REQUEST_CODE = "LoginAccessDeniedDialogFragmentRequest"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogAccessDeniedBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            goToMarketButton.setOnClickListener { goToMarket() }
            // The click listener is attached even when the button is hidden, but a hidden button
            // cannot be tapped.
            goToMarketButton.setVisibility(args.showStoreLink)

            // If text is null the description keeps whatever the layout defines. Otherwise the
            // string is parsed as HTML, so tags in it show as styling.
            args.text?.let {
                descriptionTextView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun goToMarket() {
        setFragmentResult(REQUEST_CODE, bundleOf(GO_TO_MARKET_EXTRA to true))
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // The binding is dropped before super so nothing touches views after they are destroyed.
        viewBinding = null
        super.onDestroyView()
    }

}
