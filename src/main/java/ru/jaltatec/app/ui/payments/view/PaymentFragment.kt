/*
 * Shows what PaymentPresenter pushes through PaymentView and passes taps back to it. onCreate
 * injects the presenter from PaymentActivity's component when the fragment is hosted there,
 * otherwise from its own component. onViewCreated then wires the carousel and the click listeners
 * and attaches the presenter last, so the presenter's first calls find the views ready. The
 * display methods reach their views through view?, so a call that arrives without a view changes
 * nothing. Closing goes through closeSelf, which always asks the presenter about a banner for the
 * close.
 */
package ru.jaltatec.app.ui.payments.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.SkuDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Currency
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerPaymentScreenComponent
import ru.jaltatec.app.core.di.components.PaymentScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.FullScreenBanner
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.payments.data.CarouselItem
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter

/**
 * The Pro subscription screen: a carousel of what Pro gives, the monthly and yearly tariffs from
 * the store and the pay button, or the backend's additional info page instead of the tariffs.
 * Reached by the global payment route (argument callingScreenName) or hosted by PaymentActivity.
 */
class PaymentFragment : CoreFragment(R.layout.fragment_payment), PaymentView {

    /**
     * Used only outside PaymentActivity; inside it the activity's component is used.
     */
    private val component: PaymentScreenComponent? by nonConfigurationInstance {
        // The component is built from the application context rather than the activity, and is
        // null while the fragment has no context.
        context?.applicationContext?.let { DaggerPaymentScreenComponent.factory().create(it) }
    }

    @Inject
    lateinit var presenter: PaymentPresenter

    private val carouselAdapter = PaymentCarouselAdapter()

    /**
     * This is null when the fragment has no arguments or the caller passed no name.
     */
    override val screenType: String?
        get() = arguments?.getString(ARG_CALLING_SCREEN_NAME)

    /**
     * No banner id is passed to this screen.
     */
    override val bannerId: String?
        get() = null

    /**
     * Injection has to happen here because onViewCreated uses presenter. When hosted in
     * PaymentActivity, the activity's component takes precedence over this fragment's own.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((activity as? PaymentActivity)?.component ?: component)?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the presenter attaches, so an early showCarousel can already
        // select a page.
        view.findViewById<ViewPager2>(R.id.carousel).adapter = carouselAdapter

        // The tariff taps only inform the presenter; the highlighting comes back through
        // showPayButton.
        view.findViewById<View>(R.id.month_tariff_container).setOnClickListener {
            presenter.selectMonthSubscription()
            Log.logViewActionNew(it.context, this, "MonthTariff")
        }
        view.findViewById<View>(R.id.year_tariff_container).setOnClickListener {
            presenter.selectYearSubscription()
            Log.logViewActionNew(it.context, this, "YearTariff")
        }
        // The purchase goes through the presenter, and the hold case returns as
        // showAccountHoldWarning. Only this log entry carries screenType.
        view.findViewById<Button>(R.id.payButton).setOnClickListener {
            presenter.checkAccountOnHoldAndBuySubscription()
            Log.logViewActionNew(it.context, this, "Pay", screenType)
        }
        // Logging comes first, because closeSelf may finish the activity.
        view.findViewById<View>(R.id.close_icon).setOnClickListener {
            Log.logViewActionNew(it.context, this, "Close")
            closeSelf()
        }

        // The presenter gets the view's lifecycle, not the fragment's.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun displayProgress(visibility: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress)?.setVisibility(visibility)
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // The throwable's localized message is shown when it has one, otherwise the generic
        // loading error text.
        view?.let { Snackbar.make(it, throwable.localizedMessage ?: getString(R.string.loading_error), Snackbar.LENGTH_LONG).show() }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun displayAdditionalInfoView(url: String?) {
        // The web page and the tariffs container are toggled opposite to each other, so exactly
        // one of them is visible.
        val webView = view?.findViewById<WebView>(R.id.additionalInfoWebView) ?: return
        webView.setVisibility(url != null)
        view?.findViewById<View>(R.id.tariffsContainer)?.setVisibility(url == null)
        if (url != null) {
            // JavaScript is enabled and presenter.jsHandler is exposed as window.Android before
            // the load starts, so the page's first scripts can already call it.
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(presenter.jsHandler, JS_INTERFACE_NAME)
            webView.loadUrl(url)
        }
    }

    override fun showCarousel(items: List<CarouselItem>) {
        carouselAdapter.items = items
        // Missing arguments or a missing key give 0. A position outside the list, such as 5 with 3
        // items or any position with none, leaves the pager where it is. The jump is not animated.
        val position = arguments?.getInt(ARG_CAROUSEL_POSITION) ?: 0
        if (position in items.indices) {
            view?.findViewById<ViewPager2>(R.id.carousel)?.setCurrentItem(position, false)
        }
    }

    override fun showYearlySubscriptionEconomy(economy: Int) {
        view?.findViewById<TextView>(R.id.saleTextView)?.text = getString(R.string.economy_n, economy)
    }

    override fun showMonthlySubscriptionDetails(skuDetails: SkuDetails, trialAlreadyUsed: Boolean) {
        // priceAmountMicros is in millionths, so 299000000 shows as 299, rounded to a whole number
        // and followed by the currency symbol.
        val currency = Currency.getInstance(skuDetails.priceCurrencyCode)
        view?.findViewById<TextView>(R.id.month_tariff_price)?.text = getString(R.string.price_by_month, (Math.round(skuDetails.priceAmountMicros / 1000000.0)).toString() + " " + currency.symbol)
    }

    override fun showYearlySubscriptionDetails(skuDetails: SkuDetails, trialAlreadyUsed: Boolean) {
        val currency = Currency.getInstance(skuDetails.priceCurrencyCode)
        // The yearly price is shown per month: the micros are divided by 12000000, so 1200000000
        // gives 100. year_description carries the store's formatted full yearly price.
        view?.findViewById<TextView>(R.id.year_tariff_price)?.text = getString(R.string.price_by_month, (Math.round(skuDetails.priceAmountMicros / 12000000.0)).toString() + " " + currency.symbol)
        view?.findViewById<TextView>(R.id.year_description)?.text = getString(R.string.when_pay_by_year, skuDetails.price)
    }

    override fun showPayButton(yearly: SkuDetails?, monthly: SkuDetails?, selected: SkuDetails?, trialAlreadyUsed: Boolean) {
        val root = view ?: return
        // A tariff is highlighted only when selected equals it. Yearly is checked first, so month
        // is never highlighted together with year, and a null selected highlights neither.
        val yearSelected = selected != null && selected == yearly
        root.findViewById<View>(R.id.year_tariff_container).background =
            ContextCompat.getDrawable(root.context, if (yearSelected) R.drawable.selected_tarif_background else R.drawable.tarif_background)
        root.findViewById<View>(R.id.month_tariff_container).background =
            ContextCompat.getDrawable(root.context, if (!yearSelected && selected != null && selected == monthly) R.drawable.selected_tarif_background else R.drawable.tarif_background)
        // The label depends only on trialAlreadyUsed: start_subscription once the trial is used,
        // otherwise try_one_month_free.
        root.findViewById<Button>(R.id.payButton).text =
            getString(if (trialAlreadyUsed) R.string.start_subscription else R.string.try_one_month_free)
    }

    override fun showAccountHoldWarning() {
        // The OK button only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.payment_account_hold_warning)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showBillingConnectionError() {
        view?.let { Snackbar.make(it, R.string.payment_billing_connection_error, Snackbar.LENGTH_LONG).show() }
    }

    override fun showPurchaseError(responseCode: Int) {
        // The billing response code is placed in the message text.
        view?.let { Snackbar.make(it, getString(R.string.payment_purchase_error, responseCode), Snackbar.LENGTH_LONG).show() }
    }

    override fun logError(responseCode: Int, userId: Long?) {
        // Written at error level with name as the tag; userId may be null.
        android.util.Log.e(name, "purchase error $responseCode, user $userId")
    }

    /**
     * Outside PaymentActivity the banner opens by the main graph's route.
     */
    override fun showFullScreenBanner(fullScreenBannerInfo: FullScreenBannerInfo) {
        // Inside PaymentActivity this does nothing, and a fragment that is not added does not
        // navigate.
        if (activity !is PaymentActivity && isAdded) {
            findNavController().safeNavigate(PaymentFragmentDirections.actionGlobalFullScreenBanner(fullScreenBannerInfo))
        }
    }

    /**
     * Closes the screen, then lets the presenter show a banner triggered by that.
     */
    override fun closeSelf() {
        // Inside PaymentActivity the whole activity finishes; otherwise the back stack is popped,
        // but only while the fragment is added.
        if (activity is PaymentActivity) {
            activity?.finish()
        } else if (isAdded) {
            findNavController().popBackStack()
        }
        // This runs in every branch, after the close has started.
        presenter.checkFullScreenBannerShownTrigger(FullScreenBanner.ShownTrigger.PaymentScreenClosed)
    }

    companion object {
        /**
         * The only public key; screenType reads it.
         */
        const val ARG_CALLING_SCREEN_NAME = "callingScreenName"
        private const val ARG_CAROUSEL_POSITION = "carouselPosition"
        /**
         * The name under which the page sees presenter.jsHandler.
         */
        private const val JS_INTERFACE_NAME = "Android"

        /**
         * Both values go into the bundle that screenType and showCarousel read.
         */
        fun newInstance(callingScreenName: String?, carouselPosition: Int) = PaymentFragment().apply {
            arguments = bundleOf(
                ARG_CALLING_SCREEN_NAME to callingScreenName,
                ARG_CAROUSEL_POSITION to carouselPosition
            )
        }
    }
}
