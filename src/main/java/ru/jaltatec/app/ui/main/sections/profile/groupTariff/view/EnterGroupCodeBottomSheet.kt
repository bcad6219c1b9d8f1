/*
 * Bottom sheet where the user types a group code and sends it for activation. A click hands the
 * trimmed text to the presenter, which calls back into this class through the EnterGroupCodeView
 * methods: progress toggles the inputs, success reveals the active container and a date line, and
 * failure sets the input's error. The presenter is injected in onCreate from a screen component
 * that is kept across configuration changes. The binding lives only between onCreateView and
 * onDestroyView, and every callback reaches it through safe calls.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.view

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import java.time.LocalDateTime
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.hideKeyBoard
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.di.components.DaggerEnterGroupCodeScreenComponent
import ru.jaltatec.app.core.di.components.EnterGroupCodeScreenComponent
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.views.StickyBottomSheet
import ru.jaltatec.app.databinding.DialogEnterGroupCodeBinding
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter.EnterGroupCodePresenter

class EnterGroupCodeBottomSheet : StickyBottomSheet(), EnterGroupCodeView {

    @Inject
    lateinit var presenter: EnterGroupCodePresenter

    override val name = "GroupSubscriptions"

    private var viewBinding: DialogEnterGroupCodeBinding? = null

    // Survives configuration changes, so the screen component is created once
    private val component: EnterGroupCodeScreenComponent? by nonConfigurationInstance {
        // Null when the fragment has no context yet; otherwise the factory builds the component
        // from the application context.
        context?.applicationContext?.let(DaggerEnterGroupCodeScreenComponent.factory()::create)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before onAttachView, because presenter is lateinit and stays unset
        // until inject runs.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = DialogEnterGroupCodeBinding.inflate(inflater, container, false)
        .also { viewBinding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            activateButton.setOnClickListener {
                // Surrounding whitespace is trimmed, so "  ABC " is sent as "ABC".
                presenter.activateCode(
                    code = codeEditText.text.toString().trim(),
                )
            }

            whereTakeCodeButton.setOnClickListener {
                openPaymentScreen()
            }

            // Bottom padding is always the padding captured at start plus the current system
            // inset, e.g. 16 + 48 = 64, not the padding already applied.
            root.doOnApplyWindowInsets { view, insets, initialPadding ->
                view.updatePadding(bottom = initialPadding.bottom + insets.systemWindowInsetBottom)
            }
        }
    }

    override fun onActivationSuccess(
        expirationDate: LocalDateTime?,
    ) {
        // The keyboard is hidden using the sheet's root view; if the binding is gone, this step is
        // skipped.
        viewBinding?.root?.let { safeView ->
            activity?.hideKeyBoard(safeView)
        }

        viewBinding?.apply {
            proActiveContainer.setVisibility(true)
        }

        // With no date, only the container is shown and the date text is left as it was.
        if (expirationDate != null) {
            val formattedDate = DateFormat.format(
                expirationDate,
                "dd.MM.yyyy",
            )

            val fullString = getString(
                R.string.you_has_premium_for,
                getString(R.string.app_name),
            )

            val spannable = SpannableStringBuilder().append(fullString)
            val span = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dk_default_blue,
                )
            )

            val spannableSecondPart = " $formattedDate."
            // The span starts where the first part ends. With a 30-character first part, "
            // dd.MM.yyyy." adds 12 characters, so the date is colored from 30 to 42.
            val spanStart = spannable.length
            val spanEnd = spannable
                .append(spannableSecondPart)
                .length

            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color, while
            // text added after its end does not.
            spannable.setSpan(
                span,
                spanStart,
                spanEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            viewBinding?.expirationDateTextView?.text = spannable
        }
    }

    override fun onActivationError(message: String?) {
        // A null message is assigned as it is, replacing any error shown before.
        viewBinding?.enterCodeInputLayout?.error = message
    }

    override fun showError(throwable: Throwable) {
        // Errors that remain after retrying are only printed; the sheet's UI does not change.
        throwable.printStackTrace()
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.apply {
            // All inputs are disabled while a request is running, which blocks a second activation
            // or navigation until doFinally re-enables them.
            activateButton.isEnabled = !visibility
            whereTakeCodeButton.isEnabled = !visibility
            enterCodeInputLayout.isEnabled = !visibility
        }
    }

    override fun finish() = dismiss()

    private fun openPaymentScreen() {
        findNavController().safeNavigate(
            MainNavigationGraphDirections.actionGlobalPaymentScreen(
                PAYMENT_ARG_PROFILE_HOW_TO_GET_CODE,
            ),
        )
    }

    override fun onDestroyView() {
        // Cleared before super so that late presenter callbacks find no binding and do nothing.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Passed to the global payment-screen action when the user asks where to get a code.
         */
        const val PAYMENT_ARG_PROFILE_HOW_TO_GET_CODE = "profile_how_to_get_code"
    }
}
