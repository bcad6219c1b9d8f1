package ru.jaltatec.app.ui.main.general

import android.Manifest
import android.accounts.Account
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.UploadIntentService
import ru.jaltatec.app.core.di.components.DaggerMainScreenComponent
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.Avatar
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.payments.BillingActivity
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.ui.main.general.dialogs.SelectPersonBottomSheetDialogFragment
import ru.jaltatec.app.ui.main.general.dialogs.SelectPersonListener

/**
 * The launcher: bottom tabs feed / communication / daybook / grades / profile on
 * main_navigation_graph, the selected person's name above them. It needs an account (none stored
 * starts the add-account flow, which leads to the login screen), then loads the user context.
 */
class MainActivity : BillingActivity(), MainView, AvatarLoader, ContextPersonInteraction,
    SelectPersonListener {

    override val name: String = "MainScreen"

    @Inject
    lateinit var presenter: MainPresenter

    private var personNameTextView: TextView? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var navController: NavController? = null

    /**
     * Set when the account arrives; a stored account arrives inside super.onCreate, before the
     * views exist, and onCreate loads the context then.
     */
    private var accountReady = false
    private var shownPersonId: Long? = null

    /** The user whose avatar is being picked. */
    private var avatarUserId: Long? = null

    /** Chats badge count and the unread announcements; both show on the communication tab. */
    private var chatsIndicator: Int? = null
    private val newContentIds = mutableSetOf<Long?>()

    private val pickAvatarLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            val userId = avatarUserId ?: return@registerForActivityResult
            // A cancelled pick returns no uri and uploads nothing.
            uri?.let { UploadIntentService.uploadAvatar(this, it, userId) }
            avatarUserId = null
        }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val mainPageChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A viewed announcement (Ads.sendViewEventBroadcast) leaves the communication badge.
            if (intent.action == Ads.ACTION_ADS_VIEWED) {
                @Suppress("DEPRECATION")
                if (newContentIds.remove(intent.extras?.get(Ads.EXTRA_ADS_ID) as Long?)) showCommunicationBadge()
            } else openPage(intent.getIntExtra(EXTRA_PAGE_INDEX, -1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerMainScreenComponent.factory().create(applicationContext).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        avatarUserId = savedInstanceState?.getLong(STATE_AVATAR_USER_ID)?.takeIf { it > 0 }

        initViews()
        presenter.onAttachView(this, lifecycle)
        presenter.observeNewContentIndicators()
        presenter.observeContextPerson { personChanged(it) }
        presenter.observeSubscriptionState { dispatchSubscriptionUpdated() }
        presenter.observeAvatarChanges { dispatchAvatarChanged(it) }

        ContextCompat.registerReceiver(
            this,
            mainPageChangedReceiver,
            IntentFilter(ACTION_MAIN_PAGE_CHANGED).apply { addAction(Ads.ACTION_ADS_VIEWED) },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        if (accountReady) presenter.loadUserContext()
    }

    private fun initViews() {
        personNameTextView = findViewById<TextView>(R.id.personNameTextView).apply {
            setOnClickListener { showSelectPersonDialog() }
        }
        bottomNavigationView = findViewById(R.id.bottomNavigationView)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment
        navController = navHostFragment.navController.also { controller ->
            bottomNavigationView?.let { NavigationUI.setupWithNavController(it, controller) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        avatarUserId?.let { outState.putLong(STATE_AVATAR_USER_ID, it) }
    }

    override fun onDestroy() {
        unregisterReceiver(mainPageChangedReceiver)
        super.onDestroy()
    }

    //region account and billing

    override fun accountReceived(account: Account) {
        accountReady = true
        // Before setContentView (stored account) onCreate starts the loading itself.
        if (personNameTextView != null) presenter.loadUserContext()
    }

    /**
     * Without an account (login cancelled) the app cannot show anything.
     */
    override fun failToGetAccount(throwable: Throwable) {
        throwable.printStackTrace()
        finish()
    }

    override fun billingConnectionEstablished(responseCode: Int) {
        presenter.updateStorePaymentState(BillingUtils.isPaid(billingClient, settingsRepository))
    }

    override fun billingConnectionLost() {
    }

    override fun successPurchase(purchases: List<Purchase>) {
        presenter.updateStorePaymentState(BillingUtils.isPaid(billingClient, settingsRepository))
    }

    override fun purchasingError(responseCode: Int) {
    }

    //endregion

    //region MainView

    override fun showNoContextPersonError() {
        personNameTextView?.text = getString(R.string.no_context_person_error)
    }

    override fun showServiceUnavailableScreen() {
        val controller = navController ?: return
        // The screen is opened once, however many requests failed.
        if (controller.currentDestination?.id == R.id.serviceUnavailableFragment) return
        controller.navigate(MainNavigationGraphDirections.actionGlobalServiceUnavailableScreen())
    }

    override fun showUserContextLoadingError() {
        Snackbar.make(
            findViewById<View>(R.id.mainNavHostFragment),
            R.string.user_context_loading_error,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.service_unavailable_try_again) { reloadUserContext() }.show()
    }

    override fun showFullScreenBanner(fullScreenBannerInfo: FullScreenBannerInfo) {
        navController?.navigate(MainNavigationGraphDirections.actionGlobalFullScreenBanner(fullScreenBannerInfo))
    }

    override fun showOnBoarding() {
        navController?.navigate(R.id.onBoardingFragment)
    }

    override fun showSelectPersonDialog(contextPersons: List<ContextPerson>) {
        // A second tap while the sheet is open does not stack another one.
        if (supportFragmentManager.findFragmentByTag(SelectPersonBottomSheetDialogFragment.TAG) != null) return
        SelectPersonBottomSheetDialogFragment.getInstance(contextPersons, this)
            .show(supportFragmentManager, SelectPersonBottomSheetDialogFragment.TAG)
    }

    /**
     * From Android 13 notifications need the runtime permission; it is asked while not granted.
     */
    override fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Null and zero both hide the badge.
     */
    override fun displayNewContentIndicatorsFeed(count: Int?) {
        showBadge(R.id.feed_graph, count)
    }

    override fun displayNewContentIndicatorsChats(count: Int?) {
        chatsIndicator = count
        showCommunicationBadge()
    }

    override fun displayNewContentIndicatorsGrades(count: Int?) {
        showBadge(R.id.grades_graph, count)
    }

    override fun getContext(): Context = this

    override fun displayProgress(visibility: Boolean) {
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(this, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    //endregion

    //region person selection and avatar

    override fun showSelectPersonDialog() {
        presenter.onSelectPersonClicked()
    }

    override fun personSelected(person: ContextPerson, view: View) {
        presenter.selectPerson(person)
    }

    override fun onChangePersonAvatarClick(person: ContextPerson, view: View) {
        person.userId?.let { pickUserAvatar(it) }
    }

    /**
     * Opens the image picker; the picked image is uploaded by UploadIntentService, which then
     * announces the new avatar (avatarChanged to the fragments).
     */
    override fun pickUserAvatar(userId: Long) {
        avatarUserId = userId
        pickAvatarLauncher.launch("image/*")
    }

    private fun personChanged(person: ContextPerson) {
        personNameTextView?.text = person.displayName
        // The same person again (a context reload) is not announced.
        if (person.personId == shownPersonId) return
        shownPersonId = person.personId
        dispatchPersonChanged(person.personId ?: 0)
    }

    //endregion

    //region called by the screens

    fun openChatScreen(jid: String) {
        navController?.navigate(MainNavigationGraphDirections.actionGlobalChatDetails(jid))
    }

    fun openChatsScreen() {
        bottomNavigationView?.selectedItemId = R.id.communication_graph
    }

    fun reloadUserContext() {
        presenter.loadUserContext()
    }

    /**
     * Unread announcements count on the communication tab until the list is loaded again.
     */
    fun addItemsToNewContentList(items: List<Ads>) {
        newContentIds.addAll(items.map { it.id })
        showCommunicationBadge()
    }

    /**
     * Opens the grades tab for the period; page is the grades screen's first page (0), the only
     * one it has.
     */
    fun openGradesScreen(page: Int, periodId: Long) {
        navController?.navigate(MainNavigationGraphDirections.actionGlobalGradesGraph().setPeriodId(periodId))
    }

    //endregion

    private fun openPage(index: Int) {
        val menu = bottomNavigationView?.menu ?: return
        if (index in 0 until menu.size()) bottomNavigationView?.selectedItemId = menu.getItem(index).itemId
    }

    private fun showCommunicationBadge() {
        showBadge(R.id.communication_graph, (chatsIndicator ?: 0) + newContentIds.size)
    }

    private fun showBadge(itemId: Int, count: Int?) {
        val navigationView = bottomNavigationView ?: return
        if (count == null || count <= 0) {
            navigationView.removeBadge(itemId)
        } else {
            navigationView.getOrCreateBadge(itemId).number = count
        }
    }

    private fun dispatchPersonChanged(personId: Long) {
        allFragments(supportFragmentManager).filterIsInstance<PersonChangeListener>()
            .forEach { it.onPersonChanged(personId) }
    }

    private fun dispatchSubscriptionUpdated() {
        allFragments(supportFragmentManager).filterIsInstance<SubscriptionUpdateListener>()
            .forEach { it.subscriptionUpdated() }
    }

    private fun dispatchAvatarChanged(avatar: Avatar) {
        allFragments(supportFragmentManager).filterIsInstance<AvatarChangeListener>()
            .forEach { it.avatarChanged(avatar) }
    }

    /**
     * Every added fragment, the tab screens inside the navigation host and their children too.
     */
    private fun allFragments(fragmentManager: FragmentManager): List<Fragment> =
        fragmentManager.fragments.filter { it.isAdded }.flatMap { fragment ->
            listOf(fragment) + allFragments(fragment.childFragmentManager)
        }

    companion object {
        private const val ACTION_MAIN_PAGE_CHANGED = "mosreg.dnevnik.app.action.mainPageChanged"
        private const val EXTRA_PAGE_INDEX = "mosreg.dnevnik.app.pageIndex"
        private const val STATE_AVATAR_USER_ID = "avatarUserId"

        /**
         * Switches a running MainActivity to the tab at index (tab order: feed, communication,
         * daybook, grades, profile).
         */
        fun notifyMainPageChanged(context: Context, index: Int) {
            context.sendBroadcast(
                Intent(ACTION_MAIN_PAGE_CHANGED)
                    .setPackage(context.packageName)
                    .putExtra(EXTRA_PAGE_INDEX, index)
            )
        }
    }
}
