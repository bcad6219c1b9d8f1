/*
 * Shows the signed-in user's profile screen and sends its taps either to the presenter or to
 * navigation destinations. The fragment is the view half of a presenter pair. It attaches itself
 * to the presenter in onViewCreated and forwards clicks and pull-to-refresh to it. The presenter
 * answers through the overridden display and show methods, which fill the view binding.
 * Separately, the fragment starts a payment-state service in onCreate, binds to it in
 * onViewCreated and unbinds in onDestroy, exposing the bound instance as subscriptionService. The
 * binding exists only between onCreateView and onDestroyView, so every view update goes through a
 * null-safe binding access.
 */
package ru.jaltatec.app.ui.main.sections.profile.views

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.time.OffsetDateTime

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerProfileScreenComponent
import ru.jaltatec.app.core.di.components.ProfileScreenComponent
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.CustomNetworkException
import ru.jaltatec.app.core.networking.profileScreen.GroupTariffActivation
import ru.jaltatec.app.core.networking.responses.AutoRenewCancel
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.Info
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.payments.PaymentStateCheckerService
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentProfileBinding
import ru.jaltatec.app.ui.main.general.AvatarChangeListener
import ru.jaltatec.app.ui.main.general.AvatarLoader
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.profile.dialogs.SelectLanguageDialogFragment
import ru.jaltatec.app.ui.main.sections.profile.presenters.ProfilePresenter
import java.util.Locale

class ProfileFragment : CoreFragment(R.layout.fragment_profile), ProfileView, AvatarChangeListener {

    /**
     * Built lazily from the application context and kept as a non-configuration instance. It
     * yields null when the fragment has no context at that moment, and then onCreate skips
     * injection.
     */
    private val component: ProfileScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let { DaggerProfileScreenComponent.factory().create(it) }
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so presenter callbacks that arrive while
     * there is no view fall through the ?. accesses and do nothing.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * Filled by component?.inject in onCreate. That must happen before onViewCreated, which calls
     * presenter.onAttachView.
     */
    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * PAYMENT_ARG_PROFILE is the argument passed to the payment screen. The METRICS_ values are
     * the action labels handed to Log.logViewActionNew when the matching control is tapped.
     */
    companion object {
        const val PAYMENT_ARG_PROFILE = "Profile"

        const val METRICS_EXTRA_GET_PRO = "GetPro"
        const val METRICS_EXTRA_CANT_RECURRENT_PRO = "CantRecurrentPro"
        const val METRICS_EXTRA_CANSEL_RECURRENT = "CancelRecurrent"
        const val METRICS_EXTRA_LEAVE_APP = "LeaveApp"
        const val METRICS_EXTRA_REACTIVATE = "ReactivatePro"
        const val METRICS_EXTRA_AVATAR = "Avatar"
        const val METRICS_EXTRA_SELECT_LANGUAGE = "SelectLanguage"
        const val METRICS_EXTRA_PRIVACY_POLICY = "PrivacyPolicy"
    }


    /**
     * Stays null until the asynchronous bind completes. It is cleared again if the service
     * disconnects.
     */
    override var subscriptionService: PaymentStateCheckerService? = null

    private var subscriptionServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Only a PaymentBinder can supply the service instance. Any other binder is reported
            // through showError instead.
            if (service is PaymentStateCheckerService.PaymentBinder)
                subscriptionService = service.getService()
            else showError(Throwable("subscription error"))
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            subscriptionService = null
        }
    }

    /**
     * The order matters: injection first so the presenter exists, then the service is started so
     * it is already running when onViewCreated binds to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component?.inject(this)
        context?.also { PaymentStateCheckerService.start(it) }
        // The language dialog returns its choice under this request key. A bundle without
        // "selected_language" is ignored, so the backend language only changes on an actual
        // selection.
        setFragmentResultListener("select_lang_request_code") { _, bundle ->
            bundle.getString("selected_language")?.let {
                presenter.changeBackendLanguage(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the lifecycle lets the presenter tie its work to this fragment's lifecycle. The
        // presenter then calls back into the ProfileView methods below.
        presenter.onAttachView(this, lifecycle)
        bindSubscriptionService()
        initViews()
    }

    private fun bindSubscriptionService() {
        // With BIND_AUTO_CREATE the service is created if needed. Results arrive later through
        // subscriptionServiceConnection, not from this call.
        val intent = Intent(context, PaymentStateCheckerService::class.java)
        context?.bindService(intent, subscriptionServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Wires every static control. Each metrics log runs after the action and only while a context
     * is available.
     */
    private fun initViews() {
        binding?.apply {
            userAvatar.setOnClickListener {
                presenter.changeAvatar()
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_AVATAR) }
            }
            tryPro.setOnClickListener {
                findNavController().navigate(MainNavigationGraphDirections.actionGlobalPaymentScreen(PAYMENT_ARG_PROFILE))
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_GET_PRO) }
            }
            sendSupport.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToFaqFragment())
            }
            logout.setOnClickListener {
                presenter.logOut()
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_LEAVE_APP) }
            }
            repairSubscription.setOnClickListener {
                repairSubscription()
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_REACTIVATE) }
            }
            notifications.setOnClickListener {
                // safeNavigate is given an empty fallback here, so a navigation it cannot perform
                // ends silently.
                safeNavigate(
                    findNavController(),
                    ProfileFragmentDirections.actionProfileFragmentToCheckPushFragment2(),
                    { }
                )
            }
            settings.setOnClickListener {
                findNavController()
                    .navigate(MainNavigationGraphDirections.actionGlobalSettingsScreen())
            }
            subscriptionTrouble.setOnClickListener {
                activity?.also { activity ->
                    resources.getString(R.string.market_subscriptions_url).also {
                        activity.openUrl(it)
                    }
                }
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_CANT_RECURRENT_PRO) }
            }
            swipeRefreshLayout.setOnRefreshListener {
                presenter.refreshData()
            }

            // The top padding is the status-bar inset plus card_top_height, while the other sides
            // keep their initial padding. For example, a 24 px inset and a 56 px dimension give 80
            // px.
            userWrapper.doOnApplyWindowInsets { view, insets, initialState ->
                val size = view.resources.getDimensionPixelSize(R.dimen.card_top_height)
                view.setPadding(
                    initialState.paddings.left,
                    insets.systemWindowInsetTop + size,
                    initialState.paddings.right,
                    initialState.paddings.bottom
                )
            }
            // Only the top margin follows the inset, which keeps the refresh spinner below the
            // status bar.
            swipeRefreshLayout.doOnApplyWindowInsets { view, insets, initialState ->
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }
            }
            enterProActivationCode.setOnClickListener { openEnterGroupCodeScreen() }
            // The presenter decides what happens and may call back openActivationCodesScreen.
            activationCodes.setOnClickListener { presenter.openActivationCodesScreen() }
        }
    }

    /**
     * Opens the link_politics URL through the activity, then logs the privacy-policy action.
     */
    private fun openPrivacyPolicy( view: View ) {

        activity?.also { activity ->
            getString(R.string.link_politics).also {
                activity.openUrl(it)
            }
        }
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_PRIVACY_POLICY) }
    }

    private fun openEnterGroupCodeScreen() {
        safeNavigate(
            findNavController(),
            ProfileFragmentDirections.actionProfileFragmentToEnterGroupCodeBottomSheet()
        )
    }

    /**
     * Navigates only when the presenter supplies a non-null activation. A null value leaves the
     * screen unchanged.
     */
    override fun openActivationCodesScreen(groupTariffActivation: GroupTariffActivation?) {
        groupTariffActivation?.let {
            safeNavigate(
                findNavController(),
                ProfileFragmentDirections.actionProfileFragmentToGroupTariffCodeListBottomSheet()
            )
        }
    }

    /**
     * The paid flag picks the header background, hides the try-Pro button for paid users and
     * selects the version label. The settings label is replaced only when the dark-mode experiment
     * is on; otherwise its current text is left as is.
     */
    override fun showUserData(
        userContext: UserContextResponse,
        paid: Boolean,
        subscriptionInfo: SubscriptionInfoResponse?
    ) {
        binding?.apply {
            itemBackground.setImageResource(if (paid) R.drawable.profile_header_background else R.drawable.profile_header_background_free)
            tryPro.setVisibility(paid.not())
            displayAvatar(userContext.info)
            userFirstName.text = userContext.info?.firstLastName
            version.text = context?.getString(
                if (paid) R.string.pro_version_1
                else R.string.base_version_1
            )
            displaySubscriptionInfo(paid, subscriptionInfo)
            userContext.experiments?.let {
                if (it.mobileDarkModeEnabled())
                    settings.text = getString(R.string.settings_and_dark_mode)
            }
        }
    }

    /**
     * If the avatar URL fails to load, or is null, Glide falls back to a generated letter avatar.
     * That avatar uses the initials, or an empty string when they are missing, plus two theme
     * colours. Both images are circle-cropped, and the real one fades in over 300 ms.
     */
    private fun displayAvatar(info: Info?) {
        binding?.apply {
            context?.also {
                Glide.with(it).load(info?.avatarUrl)
                    .error(
                        Glide.with(this@ProfileFragment).load(
                            LetterAvatar.createAvatar(
                                it,
                                info?.initials ?: "",
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.dk_wild_gray
                                ),
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.dk_light_blue_gray
                                )
                            )
                        )
                            .apply(RequestOptions().circleCrop())
                    )
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .apply(RequestOptions().circleCrop())
                    .into(userAvatar)
            }
        }
    }

    /**
     * subscriptionTrouble is visible only when the account is on hold and the user is not paid.
     * For example, hold=true with paid=false shows it, and hold=true with paid=true hides it. The
     * expiry date is shown only when one is present.
     */
    private fun displaySubscriptionInfo(
        activeSubscription: Boolean,
        subscriptionInfoResponse: SubscriptionInfoResponse?
    ) {
        binding?.let { binding ->
            binding.subscriptionTrouble?.apply {
                setVisibility(
                    (subscriptionInfoResponse?.userInfo?.accountHold() == true) && activeSubscription.not()
                )
            }
        }

        subscriptionInfoResponse?.expireDate?.let {
            showSubscriptionExpireDate(it, subscriptionInfoResponse)
        }
    }

    /**
     * Picks the label for the expiry date. Simple labels give 0. Otherwise an active trial gives
     * free_test_month and any other active subscription gives paid_for. Without one, an active
     * family subscription gives paid_for and anything else gives 0. A 0 leaves trialDate's text
     * untouched.
     */
    private fun showSubscriptionExpireDate(
        expireDate: OffsetDateTime,
        subscriptionInfoResponse: SubscriptionInfoResponse?
    ) {
        // The pattern prints the day without padding, the full month name and a four-digit year.
        val formatedData = DateFormat.format(expireDate, "d MMMM yyyy")

        val stringRes = when (subscriptionInfoResponse?.isSimpleLabels) {
            true -> 0
            else -> when (subscriptionInfoResponse?.userInfo?.hasActiveSubscription()) {
                true -> if (subscriptionInfoResponse?.userInfo?.subscriptionState?.isTrial == true) R.string.free_test_month else R.string.paid_for
                else -> if (subscriptionInfoResponse?.familyInfo?.hasActiveSubscription() == true) R.string.paid_for else 0
            }
        }

        if (stringRes != 0) binding?.trialDate?.text = getString(stringRes, formatedData)
    }


    /**
     * The button is shown only when more than one language is supported, so a set of one or zero
     * hides it. Tapping it opens the selection dialog and logs the action.
     */
    override fun displayLanguageButton(supportedLanguages: Set<String>) {

        binding?.also { binding ->
            binding.changeLanguage?.let { changeLanguage ->

                changeLanguage.setVisibility(supportedLanguages.size > 1)
                // The label shows the first application locale, or the device's language when the
                // app has no locale of its own.
                changeLanguage.text = (AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()).displayLanguage.capitalize()

                changeLanguage.setOnClickListener {

                    this.apply {
                        showChangeLanguageDialog(supportedLanguages)
                        changeLanguage.context?.let {
                            Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_SELECT_LANGUAGE)
                        }
                    }
                }
            }
        }
    }

    /**
     * The chosen language comes back through the fragment result listener registered in onCreate.
     */
    private fun showChangeLanguageDialog(supportedLanguages: Set<String>) {
        findNavController().navigate(
            ProfileFragmentDirections.actionProfileFragmentToSelectLanguageDialogFragment(
                SelectLanguageDialogFragment.LanguagesWrapper(supportedLanguages.toList())
            )
        )
    }

    /**
     * Builds a main-activity intent for the app's launch component, starts it, then finishes every
     * activity in this task affinity. If there is no launch intent, the component passed on is
     * null.
     */
    override fun restartApp() {
        val i = context?.packageManager?.getLaunchIntentForPackage(context?.packageName ?: "")
        val mainIntent = Intent.makeMainActivity(i?.component)
        context?.startActivity(mainIntent)
        activity?.finishAffinity()
    }


    /**
     * The new-task flag is needed because the launch goes through the application context.
     * System.exit then ends the whole process.
     */
    fun restart(context: Context) {
        val intent = IntentCompat.makeMainSelectorActivity(
            Intent.ACTION_MAIN,
            Intent.CATEGORY_LAUNCHER
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(intent)
        System.exit(0)
    }

    /**
     * "Repair" only asks the presenter to reload subscription info. Any change reaches the screen
     * through the usual callbacks.
     */
    private fun repairSubscription() {
        presenter.refreshSubscriptionInfo()
    }

    /**
     * Shown only when a cancel description exists. showGoogleUnsubscribe configures the same
     * button, so whichever of the two runs last decides its visibility and click action.
     */
    override fun showRenewCancel(autoRenewCancel: AutoRenewCancel?) {
        binding?.googleUnsubscribe?.apply {
            setVisibility(autoRenewCancel != null)
            text = autoRenewCancel?.text
            setOnClickListener {
                presenter.showCancelInfoDialog()
                context?.let { Log.logViewActionNew(it, this@ProfileFragment, METRICS_EXTRA_CANSEL_RECURRENT) }
            }
        }
    }

    override fun showGoogleUnsubscribe(sku: String?) {
        binding?.googleUnsubscribe?.apply {
            setVisibility(sku.isNullOrEmpty().not())
            setOnClickListener {
                // The store link template is filled with the sku and the package identifier.
                val url = context.getString(
                    R.string.google_unsibscribe_link,
                    sku,
                    "mosreg.dnevnik.app"
                )
                context.openUrl(url)
            }
        }
    }

    /**
     * The cancel button, which calls presenter.cancelRenew, is added only when showCancelButton is
     * true. The back button just dismisses the dialog.
     */
    override fun showCancelInfoDialog(text: String, showCancelButton: Boolean) {
        context?.also {
            MaterialAlertDialogBuilder(it).apply {
                setMessage(text)
                if (showCancelButton)
                    setPositiveButton(R.string.cancel) { _, _ -> presenter.cancelRenew() }
                setNegativeButton(R.string.back) { dialog, _ -> dialog.dismiss() }
            }.show()
        }
    }

    override fun displayActivationCodesButton(visibility: Boolean) {
        binding?.let { binding ->
            binding.activationCodes?.let {
                it.setVisibility(visibility)
            }
        }

    }

    /**
     * A CustomNetworkException whose type name is ServiceUnavailable makes the hosting activity,
     * cast to MainActivity, show its dedicated screen. Every other error goes to a long Snackbar,
     * falling back to unknown_error when there is no message.
     */
    override fun showError(throwable: Throwable) =
        if (throwable is CustomNetworkException && throwable.type?.name == "ServiceUnavailable")
            (activity as MainActivity).showServiceUnavailableScreen()
        else
            Snackbar.make(
                requireView(),
                throwable.message ?: getString(R.string.unknown_error),
                Snackbar.LENGTH_LONG
            ).show()

    /**
     * Showing the spinner is immediate, while hiding it is posted to the main looper with a 500 ms
     * delay.
     */
    override fun displayProgress(visibility: Boolean) {
        binding?.apply {
            if (visibility.not())
                Handler(Looper.getMainLooper())
                    .postDelayed({ swipeRefreshLayout.isRefreshing = visibility }, 500)
            else swipeRefreshLayout.isRefreshing = visibility
        }
    }

    /**
     * Works only when the activity implements AvatarLoader; otherwise nothing happens. The picked
     * result returns through avatarChanged.
     */
    override fun pickAvatar(userId: Long) {
        if (activity is AvatarLoader) (activity as AvatarLoader).pickUserAvatar(userId)
    }

    /**
     * This fragment is the AvatarChangeListener, and it hands the new avatar to the presenter to
     * process.
     */
    override fun avatarChanged(avatar: Avatar) {
        presenter.avatarChanged(avatar)
    }

    /**
     * Shows or hides only the group activation code entry.
     */
    override fun displayGroupProControls(visibility: Boolean) {
        binding?.apply {
            enterProActivationCode.setVisibility(visibility)
        }
    }

    /**
     * The unbind runs inside a try block because unbindService throws when the connection is not
     * bound. The exception is printed rather than rethrown, so onDestroy still completes.
     */
    override fun onDestroy() {
        try {
            context?.unbindService(subscriptionServiceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Dropping the binding here releases the destroyed view hierarchy while the fragment itself
     * may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The screen name reported by this fragment.
     */
    override val name: String
        get() = "Profile"
}
