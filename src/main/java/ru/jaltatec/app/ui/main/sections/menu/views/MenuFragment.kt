/*
 * Shows the menu screen with the user's name, avatar, paid status and subscription dates, and
 * routes its buttons to the payment, help, settings, push-check, language and logout flows.
 * Dependencies come from a component kept across configuration changes and injected in onCreate.
 * onViewCreated then attaches the presenter, wires the click handlers and requests the user
 * context. Results arrive through the overridden view methods, and displayUserData in turn draws
 * the avatar and the subscription block. Both logout and language change restart the app by
 * starting an activity and then ending the process.
 */
package ru.jaltatec.app.ui.main.sections.menu.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.createViewModelLazy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import kotlin.system.exitProcess
import ru.jaltatec.app.R
import ru.jaltatec.app.core.NonConfigurationInstanceHolder
import ru.jaltatec.app.core.NonConfigurationInstanceLazy
import ru.jaltatec.app.core.di.components.DaggerMenuScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.Info
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.storage.LanguageRepository
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.LocaleManager
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.AvatarChangeListener
import ru.jaltatec.app.ui.main.general.AvatarLoader
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.menu.SettingsActivity
import ru.jaltatec.app.ui.main.sections.profile.dialogs.SelectLanguageDialogFragment
import ru.jaltatec.app.ui.main.sections.menu.faq.view.FaqActivity
import ru.jaltatec.app.ui.main.sections.menu.presenters.MenuPresenter
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushActivity
import ru.jaltatec.app.ui.payments.view.PaymentActivity

/**
 * Acts as the menu view for MenuPresenter and also receives avatar changes from the host activity,
 * passing them on to the presenter.
 */
class MenuFragment : CoreFragment(R.layout.fragment_menu), MenuFragmentView, AvatarChangeListener {
    // The component is kept in a view model so it survives configuration changes
    private val componentDelegate = NonConfigurationInstanceLazy({
        // Yields null while the fragment has no context, so getComponent can return null.
        context?.applicationContext?.let { context ->
            DaggerMenuScreenComponent.factory().create(context)
        }
    }, createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }))

    private fun getComponent() = componentDelegate.value

    @Inject
    lateinit var presenter: MenuPresenter

    @Inject
    lateinit var languageRepository: LanguageRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated touches presenter. The ?. call skips
        // injection when the component is null, leaving the lateinit fields unset.
        getComponent()?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached with the lifecycle before loadUserContext, so the load's
        // results have a view to reach.
        presenter.onAttachView(this, lifecycle)

        initViews()
        presenter.loadUserContext()
    }

    private fun initViews() {
        userAvatar.setOnClickListener {
            logViewAction(it)
            if ((activity is AvatarLoader)) {
                (activity as AvatarLoader).pickUserAvatar(settingsRepository.getUserContext()?.info?.userId ?: return@setOnClickListener)
            }
        }

        tryPro.setOnClickListener { context?.let { PaymentActivity.show(it, 4) }; logViewAction(it) }
        sendSupport.setOnClickListener { showSupportDialog(); logViewAction(it) }
        logout.setOnClickListener { presenter.logOut(); logViewAction(it) }
        repairSubscription.setOnClickListener { repairSubscription(); logViewAction(it) }
        notifications.setOnClickListener { CheckPushActivity.open(this) }
        settings.setOnClickListener { SettingsActivity.open(this) }
        subscriptionTrouble.setOnClickListener { activity?.let { activity -> openUrl(activity, getString(R.string.market_subscriptions_url)) } }
        // Language selection is only offered in the Kazakh build
        if ("DnevnikMoscow".equals("DnevnikKz", true)) {
            // Maps the stored language code to its label, and any other code falls back to the
            // empty string resource. The whole value is null when the fragment has no context.
            language.text = context?.let { context -> when(languageRepository.language) { LocaleManager.LANGUAGE_RUSSIAN -> context.getString(R.string.russian);LocaleManager.LANGUAGE_KAZAKH -> context.getString(R.string.kazakh); else -> context.getString(R.string.empty) } }
            changeLanguage.setOnClickListener { changeLanguage(); logViewAction(it) }
        }
        else changeLanguage.visibility = View.GONE
        // A pull-to-refresh logs the gesture and reloads the same user context as the first load.
        swipeRefreshLayout?.setOnRefreshListener { swipeRefreshLayout?.let(::logViewAction); presenter.loadUserContext() }
    }

    override fun contentWasViewed(feedItem: FeedItem?) {
    }

    override fun displayProgress(visibility: Boolean) {
        // Hiding the spinner is delayed by 500 ms on the calling thread's looper, while showing it
        // is immediate. A fast load therefore still keeps the spinner visible for half a second
        // after the hide call.
        if (!visibility) Handler().postDelayed({ swipeRefreshLayout?.isRefreshing = visibility }, 500)
        else swipeRefreshLayout?.isRefreshing = visibility
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun logOut() {
        settingsRepository.removeLastSelectedPerson()
        // removeUser may return null. Only an explicit true restarts the app, and false or null
        // shows the logout error.
        if (settingsRepository.removeUser() == true) {
            val packageManager = context?.packageManager
            val intent = packageManager?.getLaunchIntentForPackage(context?.packageName ?: "")
            // Builds a fresh task rooted at the launcher activity of this package, then exits the
            // process with code 0 so no state from the old user remains in memory.
            val mainIntent = Intent.makeRestartActivityTask(intent?.component)
            context?.startActivity(mainIntent)
            exitProcess(0)
        } else showError(Throwable(getString(R.string.logout_error)))
    }

    override fun displayUserData(userContext: UserContextResponse) {
        // Requires the host context to be a BillingActivity, because its billing client is read
        // after the cast. With no context, isPaid falls back to false.
        val isPaid = context?.let { BillingUtils.isPaid((context as BillingActivity).billingClient, settingsRepository) } ?: false
        itemBackground.setImageResource(if (isPaid) R.drawable.profile_header_background else R.drawable.profile_header_background_free)
        tryPro.setVisibility(!isPaid)
        displayAvatar(userContext.info)
        userFirstName.text = userContext.info?.fullName
        version?.text = context?.getString(if (isPaid) R.string.pro_version_1 else R.string.base_version_1)
        displaySubscriptionInfo()
    }

    override fun avatarChanged(avatar: Avatar) {
        presenter.avatarChanged(avatar)
    }

    override fun finish() {
        // Closes the host activity together with the activities below it in the same task
        // affinity.
        activity?.finishAffinity()
    }

    private fun displayAvatar(info: Info?) {
        context?.let {
            // Loads the avatar URL, and on failure falls back to a letter avatar built from the
            // initials, or from an empty string when there are none. Both images are
            // circle-cropped, and the result fades in over 300 ms.
            Glide.with(it).load(info?.avatarUrl).error(Glide.with(this).load(LetterAvatar.createAvatar(it, info?.initials ?: "")).apply(RequestOptions().circleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade(300)).apply(RequestOptions().circleCrop()).into(userAvatar)
        }
    }

    private fun showSubscriptionExpireDate(date: Long, subscription: SubscriptionInfoResponse?) {
        val dateStr = DateFormat.dateFromTimestamp(date, "d MMMM yyyy")
        // Picks the label. Simple labels give 0, an active trial gives free_test_month, another
        // active own subscription gives paid_for, an active family subscription gives paid_for,
        // and anything else gives 0. A result of 0 leaves trialDate unchanged.
        val textId = if (subscription?.isSimpleLabels == true) 0 else
        if (subscription?.userInfo?.hasActiveSubscription() == true) { if (subscription.userInfo?.subscriptionState?.isTrial == true) R.string.free_test_month else R.string.paid_for }
        else if (subscription?.familyInfo?.hasActiveSubscription() == true) R.string.paid_for else 0
        if (textId != 0) trialDate.text = getString(textId, dateStr)
    }

    private fun displaySubscriptionInfo() {
        val isPaid = context?.let { BillingUtils.isPaid((context as BillingActivity).billingClient, settingsRepository) } ?: false
        val subscription = DnevnikApp.instance.subscriptionInfo
        // The trouble link appears only when the user's account is on hold and billing does not
        // report the app as paid.
        subscriptionTrouble.setVisibility(subscription?.userInfo?.accountHold() == true && !isPaid)
        // A missing expiry date becomes 0, so no date is shown. The date goes on in seconds.
        val expireTime = subscription?.expireDate?.toEpochSecond() ?: 0L
        if (expireTime > 0) showSubscriptionExpireDate(expireTime, subscription)
    }

    private fun showSupportDialog() {
        FaqActivity.open(this)
    }

    private fun changeLanguage() {
        val dialog = SelectLanguageDialogFragment.getInstance(object : SelectLanguageDialogFragment.SelectLanguageDialogListener {
            override fun onSelectLanguageDialogListItemClick(selectItem: Int) {
                if (context == null) return
                // Item 1 selects Kazakh and every other index selects Russian. The change restarts
                // the process.
                setNewLocale(if (selectItem == 1) LocaleManager.LANGUAGE_KAZAKH else LocaleManager.LANGUAGE_RUSSIAN, true)
            }
        })
        // The dialog is shown only while a fragment manager is available.
        fragmentManager?.let { dialog.show(it, SelectLanguageDialogFragment.getFragmentUID()) }
    }

    /**
     * Stores the locale when a context exists, then starts MainActivity in a cleared new task.
     * With restartProcess set, it exits so the new locale applies from a clean start. The return
     * value is always true.
     */
    private fun setNewLocale(language: String, restartProcess: Boolean): Boolean {
        context?.let { context ->
            localeManager.setNewLocale(context, language)
        }
        val i = Intent(context, MainActivity::class.java)
        startActivity(i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        if (restartProcess) System.exit(0)
        return true
    }

    private fun repairSubscription() {
        presenter.refreshSubscriptionInfo()
    }

    /**
     * Logs under the view's resource entry name, so each logged view needs an id defined in
     * resources.
     */
    private fun logViewAction(view: View) = Log.logViewActionNew(view.context, this, resources.getResourceEntryName(view.id))

    /**
     * Each view is looked up again on every access. The requireView-based getters throw when the
     * fragment has no view, while version and swipeRefreshLayout return null instead.
     */
    private val userAvatar get() = requireView().findViewById<ImageView>(R.id.userAvatar)
    private val itemBackground get() = requireView().findViewById<ImageView>(R.id.itemBackground)
    private val userFirstName get() = requireView().findViewById<TextView>(R.id.userFirstName)
    private val version get() = view?.findViewById<TextView>(R.id.version)
    private val trialDate get() = requireView().findViewById<TextView>(R.id.trialDate)
    private val tryPro get() = requireView().findViewById<View>(R.id.tryPro)
    private val sendSupport get() = requireView().findViewById<View>(R.id.sendSupport)
    private val logout get() = requireView().findViewById<View>(R.id.logout)
    private val repairSubscription get() = requireView().findViewById<View>(R.id.repairSubscription)
    private val notifications get() = requireView().findViewById<View>(R.id.notifications)
    private val settings get() = requireView().findViewById<View>(R.id.settings)
    private val subscriptionTrouble get() = requireView().findViewById<View>(R.id.subscriptionTrouble)
    private val language get() = requireView().findViewById<TextView>(R.id.language)
    private val changeLanguage get() = requireView().findViewById<View>(R.id.changeLanguage)
    private val swipeRefreshLayout get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
}
