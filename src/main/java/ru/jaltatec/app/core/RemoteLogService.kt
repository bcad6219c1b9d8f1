/*
 * Queues analytics events as intents for a JobIntentService worker, which reports each one to both
 * Firebase Analytics and AppMetrica (YandexMetrica). Each companion method builds an Intent with
 * one of the action constants, copies in the caller's extras or a single value, and enqueues it
 * under one fixed job id. On the worker thread, onHandleWork waits on a one-shot latch until the
 * Play Billing connection attempt has ended. handleAction then picks a reader by action; the
 * reader pulls string extras with fallbacks and calls a Firebase sender and a Yandex sender. Both
 * senders start from a base parameter set built from settings, subscription info, billing
 * purchases and the process id. onCreate must run before any work, because billingClient and the
 * injected fields are lateinit.
 */
package ru.jaltatec.app.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log

import androidx.core.app.JobIntentService

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.payments.BillingUtils
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * handleAction matches intents on these strings. A `when` with no else branch does nothing for an
 * action it doesn't list, so any new action constant also needs a branch there.
 */
private const val ACTION_USER_PROPERTIES = "ru.jaltatec.app.core.action.PROPERTIES"
private const val ACTION_SCROLL = "ru.jaltatec.app.core.action.ACTION_SCROLL"
private const val ACTION_BLOCK_SCREEN = "ru.jaltatec.app.core.action.BLOCK_SCREEN"
private const val ACTION_CHAT = "ru.jaltatec.app.core.action.CHAT"
private const val ACTION_CHATS = "ru.jaltatec.app.core.action.CHATS"
private const val ACTION_SCREEN = "ru.jaltatec.app.core.action.SCREEN"
private const val ACTION_MESSENGER_ENTRY_POINT = "ru.jaltatec.app.core.action.ACTION_MESSENGER_ENTRY_POINT"
private const val ACTION_CONTROL = "ru.jaltatec.app.core.action.CONTROL"
private const val ACTION_ON_BOARDING_SCREEN = "ru.jaltatec.app.core.action.ON_BOARDING_SCREEN"
private const val ACTION_RATING_SCREEN = "ru.jaltatec.app.core.action.ACTION_RATING_SCREEN"
private const val ACTION_RATING_IN_LINE = "ru.jaltatec.app.core.action.ACTION_RATING_IN_LINE"
private const val ACTION_RATING_SUBJECT = "ru.jaltatec.app.core.action.ACTION_RATING_SUBJECT"
private const val ACTION_PUBLIC_AUTOSUBSCRIBE = "ru.jaltatec.app.core.action.PUBLIC_AUTOSUBSCRIBE"
private const val ACTION_WEEK_VIEW_SCREEN = "ru.jaltatec.app.core.action.WEEK_VIEW_SCREEN"
private const val ACTION_FEED_SCREEN = "ru.jaltatec.app.core.action.ACTION_FEED_SCREEN"
private const val ACTION_FEED_INTERACTION = "ru.jaltatec.app.core.action.ACTION_FEED_INTERACTION"
private const val ACTION_RATING_WIDGET = "ru.jaltatec.app.core.action.ACTION_RATING_WIDGET"
private const val ACTION_MARK_INDICATORS = "ru.jaltatec.app.core.action.ACTION_MARK_INDICATORS"
private const val ACTION_BEST_PUBLIC = "ru.jaltatec.app.core.action.BEST_PUBLIC"
private const val ACTION_PURCHASE = "ru.jaltatec.app.core.action.ACTION_PURCHASE"
private const val ACTION_BANNER_CLICK = "ru.jaltatec.app.core.action.ACTION_BANNER_CLICK"
private const val ACTION_BANNER_VIEW = "ru.jaltatec.app.core.action.ACTION_BANNER_VIEW"
private const val ACTION_FULL_SCREEN_BANNER = "ru.jaltatec.app.core.action.ACTION_FULL_SCREEN_BANNER"
private const val ACTION_POST_REACTIONS = "ru.jaltatec.app.core.action.POST_REACTIONS"

/**
 * Acts as its own purchases listener and its own billing state listener. The state callback
 * releases doneSignal, and onHandleWork waits on that latch before it handles any work.
 */
class RemoteLogService : JobIntentService(), PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Built and connected in onCreate. It is read for the readiness check in onHandleWork and,
     * through getStorePaymentStatus, for the store payment state added to every event.
     */
    lateinit var billingClient: BillingClient

    // Released when billing setup finishes or the connection attempt fails
    private val doneSignal = CountDownLatch(1)

    /**
     * Filled by DnevnikApp.appComponent.inject in onCreate. Reading any of these injected fields
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var subscriptionStateProvider: ISubscriptionStateProvider

    /**
     * Injection runs before anything else so the repositories are ready. startConnection is
     * asynchronous and reports back through onBillingSetupFinished.
     */
    override fun onCreate() {
        super.onCreate()
        DnevnikApp.appComponent.inject(this)
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // If startConnection throws, no setup callback will ever arrive. Counting the latch down
        // here keeps onHandleWork from waiting forever.
        try {
            billingClient.startConnection(this)
        } catch (e: Exception) {
            doneSignal.countDown()
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Every enqueue uses this one id for this service class. JobIntentService requires the
         * same id to be used consistently for a given service.
         */
        private const val JOB_ID = 1142
        const val TAG: String = "RemoteLogService"

        /**
         * These keys serve three roles: intent extra names, analytics parameter names and
         * analytics event names. For example, EXTRA_SCROLL ("scroll") is the event name for scroll
         * events. The first six keys are the ones logUserProperties copies into user properties.
         */
        const val EXTRA_CURRENT_USER_ID = "currentUserId"
        const val EXTRA_CURRENT_PERSON_ID = "currentPersonId"
        const val EXTRA_CONTEXT_PERSON_ID = "contextPersonId"
        const val EXTRA_CONTEXT_USER_ID = "contextUserId"
        const val EXTRA_EXPERIMENTS = "experiments"
        const val EXTRA_FIREBASE_EXPERIMENTS = "firebaseExperiments"
        const val EXTRA_SCREEN = "screen"
        const val EXTRA_ACTION = "action"
        const val EXTRA_SCREEN_NAME = "screenName"
        const val EXTRA_ACTION_NAME = "actionName"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_USER = "user"
        const val EXTRA_CONTROL = "control"
        const val EXTRA_CONTROL_NAME = "controlName"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_TYPE = "type"
        const val EXTRA_PRODUCT = "product"
        const val EXTRA_PURCHASE = "purchase"
        const val EXTRA_BACKEND_PAYMENT_STATE = "backendPaymentStatus"
        const val EXTRA_ONLY_BACKEND_PAYMENT_STATE = "onlyBackendPaymentStatus"
        const val EXTRA_STORE_PAYMENT_STATE = "storePaymentStatus"
        /**
         * The value is the process id, so the session identifier changes whenever the app runs in
         * a new process.
         */
        const val EXTRA_SESSION_ID = "sessionIdentifier"
        const val EXTRA_BANNER_ID = "bannerId"
        const val EXTRA_DAY = "actionDay"
        const val EXTRA_SCROLL = "scroll"
        const val EXTRA_BLOCK_SCREEN = "block_screen"
        const val EXTRA_FEED_SCREEN = "feed_screen"
        const val EXTRA_BEST_PUBLIC = "bestpublic_widget"
        const val EXTRA_PUBLIC_INVITATION = "public_autosubscribe_widget"
        const val EXTRA_FULL_SCREEN_BANNER = "fullscreen_banner"
        const val EXTRA_RATING_SUBJECT = "subject_rating"
        const val EXTRA_ON_BOARDING_SCREEN = "onboarding_screen"
        const val EXTRA_WEEK_VIEW_SCREEN = "weekview_screen"
        const val EXTRA_BANNER = "banner"
        const val EXTRA_HISTORY = "history"
        const val EXTRA_SCREEN_CHATS = "screen_chats"
        const val EXTRA_SCREEN_CHAT = "screen_chat"
        const val EXTRA_RATING_SCREEN = "screen_rating"
        const val EXTRA_RATING_SHARE_WIDGET = "widget_rating"
        const val EXTRA_PLACE = "place"
        const val EXTRA_TREND = "placeTrend"
        const val EXTRA_INVITATION_ID = "inviteId"

        /**
         * The caller's bundle becomes the intent's extras as-is. Its keys must match what the
         * matching handler reads; logScreen reads only EXTRA_SCREEN.
         */
        fun logScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * The handler reads EXTRA_SCREEN and EXTRA_ACTION as strings, so both values must be put
         * into the bundle as strings.
         */
        fun logOnBoardingScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_ON_BOARDING_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * The handler logControl reads the screen, control id and control name, plus an optional
         * content string.
         */
        fun logAction(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_CONTROL
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * The handler logPurchase reads EXTRA_TYPE, EXTRA_PRODUCT and EXTRA_SCREEN; it substitutes
         * an "Unknown ..." fallback for any key that is missing.
         */
        fun logPurchase(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_PURCHASE
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logChats(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_CHATS
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logChat(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_CHAT
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logRatingScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_RATING_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logRatingWidget(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_RATING_WIDGET
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logFeedScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_FEED_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * The handler sets only the extras that are present as user properties, then always adds
         * the three payment states.
         */
        fun logUserProperties(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_USER_PROPERTIES
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logRatingSubject(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_RATING_SUBJECT
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logBannerView(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_BANNER_VIEW
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logBannerClick(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_BANNER_CLICK
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logScroll(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_SCROLL
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logBlockScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_BLOCK_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        fun logWeekViewScreen(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_WEEK_VIEW_SCREEN
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * Routed through ACTION_BEST_PUBLIC. The handler reads EXTRA_INVITATION_ID with
         * getLongExtra, so the bundle must hold a long there; a missing value is reported as 0.
         */
        fun logPostInvitation(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_BEST_PUBLIC
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * Routed through ACTION_PUBLIC_AUTOSUBSCRIBE. The handler reads only the screen and action
         * strings.
         */
        fun logTopicInvitation(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_PUBLIC_AUTOSUBSCRIBE
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }

        /**
         * Unlike the file-level action constants, this one is public in the companion.
         * handleAction still matches it the same way.
         */
        const val ACTION_ON_BOARDING_SCROLL = "ru.jaltatec.app.core.action.ON_BOARDING_SCROLL"

        /**
         * Starts this service to perform action [action] with the given parameters.
         */
        @JvmStatic
        fun startActionFeedScreen(context: Context, screen: Int) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                action = ACTION_FEED_SCREEN
                putExtra(EXTRA_SCREEN, screen.toString())
            }
            // Queued for the JobIntentService worker like the other log methods.
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionWeekViewScreen(context: Context, action: String) {
            // The literal "action" is the same key as EXTRA_ACTION, which logWeekViewScreen reads
            // as a string.
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_WEEK_VIEW_SCREEN
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionRatingScreen(context: Context, action: Int?) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_RATING_SCREEN
                // The action is sent as a string, since the handler reads it with getStringExtra.
                // A null action is stored as a null string and reported as an empty action.
                putExtra("action", action?.toString())
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun staartActionOnBoardingScroll(context: Context, action: Int) {
            // This method puts the value as an Int, unlike the other start methods. The
            // ON_BOARDING_SCROLL branch reads it with getIntExtra and treats -1 as absent, so
            // passing -1 sends no event.
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_ON_BOARDING_SCROLL
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionOnBoardingScreen(context: Context, next: Boolean) {
            // Encoded as 1 or 0 and sent as a string, because the handler reads it with getStringExtra.
            val action =  if (next) 1 else 0
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_ON_BOARDING_SCREEN
                putExtra("action", action.toString())
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionFullScreenBanner(context: Context, action: String) {
            // logFullScreenBanner reads this value back through EXTRA_ACTION. Screen and banner id
            // fall back to "unknown screen" and "".
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_FULL_SCREEN_BANNER
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionRatingBannerClickButton(context: Context, action: String) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_BANNER_CLICK
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionRatingBannerView(context: Context) {
            // No extras are set, so logBannerView reports "unknown screen" and "unknown id".
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_BANNER_VIEW
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionRatingSubjectClick(context: Context, action: String) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_RATING_SUBJECT
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionRatingWidgetClick(context: Context, action: String) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_RATING_WIDGET
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        @JvmStatic
        fun startActionPurchase(context: Context, action: String) {
            val intent = Intent(context, RemoteLogService::class.java).apply {
                this.action = ACTION_PURCHASE
                putExtra("action", action)
            }
            enqueueWork(context, intent)
        }

        /**
         * Every public entry point funnels through here, so all events share JOB_ID and the same
         * work queue.
         */
        private fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, RemoteLogService::class.java, JOB_ID, intent)
        }

        /**
         * Queued through enqueueWork like the other log methods: from Android O on, a
         * JobIntentService ignores a plain startService.
         */
        fun logFullScreenBannerAction(context: Context, bundle: Bundle) {
            val intent = Intent(context, RemoteLogService::class.java)
            intent.action = ACTION_FULL_SCREEN_BANNER
            intent.putExtras(bundle)
            enqueueWork(context, intent)
        }
    }

    /**
     * Only logs. The client is not reconnected here, and the latch is left alone.
     */
    override fun onBillingServiceDisconnected() {
        Log.i(TAG, "onBillingServiceDisconnected")
    }

    /**
     * Releases the latch whatever the result code is, so queued work goes ahead even after a
     * failed setup. Once the latch reaches zero it stays there, so every later await returns at
     * once.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        doneSignal.countDown()
    }

    /**
     * Runs on the JobIntentService background thread, so blocking here doesn't stall the UI. The
     * await has no timeout, and it returns only after onBillingSetupFinished or the failure path
     * in onCreate has counted the latch down.
     */
    override fun onHandleWork(intent: Intent) {
        if (billingClient.isReady) {
            handleAction(intent)
        } else {
            doneSignal.await()
            handleAction(intent)
        }
    }

    /**
     * Closes the billing connection opened in onCreate when the service finishes its queued work
     * and is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }

    /**
     * Purchase updates are ignored; this service only reads purchase state when it builds events.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
    }

    /**
     * A null intent or an unlisted action falls through the `when` and sends nothing.
     */
    private fun handleAction(intent: Intent?) {
        when (intent?.action) {
            ACTION_SCREEN -> logScreen(intent)
            ACTION_CONTROL -> logControl(intent)
            ACTION_PURCHASE -> logPurchase(intent)
            ACTION_USER_PROPERTIES -> logUserProperties(intent)
            ACTION_CHATS -> logChats(intent)
            ACTION_CHAT -> logChat(intent)
            ACTION_RATING_SCREEN -> logRatingScreen(intent)
            ACTION_RATING_WIDGET -> logRatingWidget(intent)
            ACTION_FEED_SCREEN -> logFeedScreen(intent)
            ACTION_RATING_SUBJECT -> logRatingSubject(intent)
            ACTION_ON_BOARDING_SCREEN -> logOnBoardingScreen(intent)
            ACTION_BANNER_VIEW -> logBannerView(intent)
            ACTION_BANNER_CLICK -> logBannerClick(intent)
            ACTION_SCROLL -> logScroll(intent)
            ACTION_BLOCK_SCREEN -> logBlockScreen(intent)
            ACTION_WEEK_VIEW_SCREEN -> logWeekViewScreen(intent)
            ACTION_BEST_PUBLIC -> logPostInvitation(intent)
            ACTION_PUBLIC_AUTOSUBSCRIBE -> logTopicInvitation(intent)
            ACTION_FULL_SCREEN_BANNER -> logFullScreenBanner(intent)
            ACTION_ON_BOARDING_SCROLL -> {
                // The default -1 marks a missing value. A missing extra returns from handleAction
                // without logging, while a position of 2 is logged as action "2".
                val position = intent.getIntExtra("action", -1).takeIf { it != -1 }
                        ?: return
                logOnBoardingScroll(position)
            }
        }
    }

    /**
     * Exceptions from either SDK are caught and printed. A throw from the Firebase call skips the
     * Yandex call. Handlers without try, such as logPurchase, let exceptions propagate out of
     * onHandleWork.
     */
    private fun logScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "Unknown Screen"
        try {
            logScreenTofirebase(screenName)
            logScreenToYandexMetrica(screenName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logOnBoardingScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "Unknown Screen"
        val actionName = intent.getStringExtra(EXTRA_ACTION) ?: "Unknown action"
        try {
            logOnBoardingScreenTofirebase(screenName, actionName)
            logOnBoardingScreenToYandexMetrica(screenName, actionName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * content may be null; the senders then leave it out. This handler calls the Yandex sender
     * before the Firebase one.
     */
    private fun logControl(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "Unknown Screen"
        val controlId = intent.getStringExtra(EXTRA_CONTROL) ?: "Unknown Control"
        val controlName = intent.getStringExtra(EXTRA_CONTROL_NAME) ?: "Unknown Name"
        val content = intent.getStringExtra(EXTRA_CONTENT)
        try {
            logToYandexMetrica(screenName, controlId, controlName, content)
            logActionTofirebase(screenName, controlId, controlName, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logPurchase(intent: Intent) {
        val productType = intent.getStringExtra(EXTRA_TYPE) ?: "Unknown Type"
        val productId = intent.getStringExtra(EXTRA_PRODUCT) ?: "Unknown Product"
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "Unknown Screen"
        logPurchaseTofirebase(productType, productId, screenName)
        logPurchaseToYandexMetrica(productType, productId, screenName)
    }

    /**
     * The map values are the String companion object and are never read; only the keys matter.
     * Each key present as an extra is set on Firebase and on the Yandex profile. A null string
     * becomes "" for Yandex only.
     */
    private fun logUserProperties(intent: Intent) {
        val builder = UserProfile.newBuilder()
        val map = mapOf(
            EXTRA_CURRENT_USER_ID to String,
            EXTRA_CURRENT_PERSON_ID to String,
            EXTRA_CONTEXT_PERSON_ID to String,
            EXTRA_CONTEXT_USER_ID to String,
            EXTRA_EXPERIMENTS to String,
            EXTRA_FIREBASE_EXPERIMENTS to String,
        )
        // Keys that are absent are skipped, so properties set earlier under those keys are not
        // touched by this call.
        for (entry in map) {
            if (intent.hasExtra(entry.key)) {
                val value = intent.getStringExtra(entry.key)
                firebaseAnalytics.setUserProperty(entry.key, value)
                builder.apply(Attribute.customString(entry.key).withValue(value ?: ""))
            }
        }

        // The three payment states are set on every call, whatever extras the intent has.
        firebaseAnalytics.setUserProperty(
            EXTRA_BACKEND_PAYMENT_STATE,
            DnevnikApp.instance.subscriptionInfo.getBackendPaymentStatus()
        )
        firebaseAnalytics.setUserProperty(
            EXTRA_ONLY_BACKEND_PAYMENT_STATE,
            getOnlyBackendPaymentStatus()
        )
        firebaseAnalytics.setUserProperty(
            EXTRA_STORE_PAYMENT_STATE,
            billingClient.getStorePaymentStatus()
        )

        builder.apply(
            Attribute.customString(EXTRA_BACKEND_PAYMENT_STATE)
                .withValue(DnevnikApp.instance.subscriptionInfo.getBackendPaymentStatus())
        )
        builder.apply(
            Attribute.customString(EXTRA_ONLY_BACKEND_PAYMENT_STATE)
                .withValue(getOnlyBackendPaymentStatus())
        )
        builder.apply(
            Attribute.customString(EXTRA_STORE_PAYMENT_STATE)
                .withValue(billingClient.getStorePaymentStatus())
        )

        // All attributes go out as one profile report after the builder is complete.
        YandexMetrica.reportUserProfile(builder.build())
    }

    /**
     * This handler falls back to lowercase "unknown screen", while logScreen and logControl use
     * "Unknown Screen". The two fallbacks show up as different values in reports.
     */
    private fun logChat(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        logChatTofirebase(screenName, content)
        logChatToYandexMetrica(screenName, content)
    }

    private fun logChats(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        logChatsTofirebase(screenName, content)
        logChatsToYandexMetrica(screenName, content)
    }

    /**
     * Every field falls back to "", except the screen name. Both senders receive the same four
     * strings.
     */
    private fun logRatingScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val trend = intent.getStringExtra(EXTRA_TREND) ?: ""
        val history = intent.getStringExtra(EXTRA_HISTORY) ?: ""
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        logRatingScreenTofirebase(screenName, trend, history, action)
        logRatingScreenToYandexMetrica(screenName, trend, history, action)
    }

    private fun logRatingWidget(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val place = intent.getStringExtra(EXTRA_PLACE) ?: ""
        val trend = intent.getStringExtra(EXTRA_TREND) ?: ""
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        logRatingWidgetTofirebase(screenName, place, trend, action)
        logRatingWidgetToYandexMetrica(screenName, place, trend, action)
    }

    private fun logFeedScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        logFeedScreenToFirebase(screenName, content)
        logFeedScreenToYandexMetrica(screenName, content)
    }

    private fun logRatingSubject(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""
        logRatingSubjectToFirebase(screenName, content)
        logRatingSubjectToYandexMetrica(screenName, content)
    }

    private fun logBlockScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""

        logBlockScreenToFirebase(screenName, action)
        logBlockScreenToYandexMetrica(screenName, action)
    }


    private fun logWeekViewScreen(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        // day stays nullable, and the senders leave it out entirely when it is missing.
        val day = intent.getStringExtra(EXTRA_DAY)
        logWeekViewScreenToFirebase(screenName, action, day)
        logWeekViewScreenToYandexMetrica(screenName, action, day)
    }

    /**
     * Clicks and views share the event name EXTRA_BANNER ("banner"). The senders tell them apart
     * with actionName "click" or "view".
     */
    private fun logBannerClick(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val bannerId = intent.getStringExtra(EXTRA_BANNER_ID) ?: "unknown id"
        logBannerClickTofirebase(screenName, bannerId)
        logBannerClickToYandexMetrica(screenName, bannerId)
    }

    private fun logBannerView(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val bannerId = intent.getStringExtra(EXTRA_BANNER_ID) ?: "unknown id"
        logBannerViewTofirebase(screenName, bannerId)
        logBannerViewToYandexMetrica(screenName, bannerId)
    }

    private fun logScroll(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        logScrollTofirebase(screenName)
        logScrollYandexMetrica(screenName)
    }

    /**
     * Reported like a scroll, on the onboarding screen, with the page position as the action.
     */
    private fun logOnBoardingScroll(position: Int) {
        // Reuses the EXTRA_SCROLL event name, with EXTRA_ON_BOARDING_SCREEN ("onboarding_screen")
        // as the screen value. For example, position 3 is sent as action "3".
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, EXTRA_ON_BOARDING_SCREEN)
        bundle.putString(EXTRA_ACTION, position.toString())
        firebaseAnalytics.logEvent(EXTRA_SCROLL, bundle)

        val params = getBaseEvent()
        params[EXTRA_SCREEN] = EXTRA_ON_BOARDING_SCREEN
        params[EXTRA_ACTION] = position.toString()
        YandexMetrica.reportEvent(EXTRA_SCROLL, params)
    }

    private fun logPostInvitation(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        // getLongExtra returns 0 when the extra is missing, so both senders always receive a
        // number.
        val invitationId = intent.getLongExtra(EXTRA_INVITATION_ID, 0)
        logPostInvitationToFirebase(screenName, action, invitationId)
        logPostInvitationToYandexMetrica(screenName, action, invitationId)
    }

    private fun logPostInvitationToFirebase(
        screenName: String,
        action: String,
        invitationId: Long?
    ) {
        val bundle = getFirebaseBaseEvent()
        // The screen and action values are cut to their first 100 characters. A 130-character
        // screen name is sent as its first 100 characters.
        bundle.putString(EXTRA_SCREEN, screenName.take(100))
        bundle.putString(EXTRA_ACTION_NAME, action.take(100))
        // Callers here always pass a non-null Long, so the id is always put, and it is 0 when the
        // extra was missing.
        invitationId?.let {
            bundle.putLong(EXTRA_INVITATION_ID, it)
        }
        firebaseAnalytics.logEvent(EXTRA_BEST_PUBLIC, bundle)
    }

    private fun logPostInvitationToYandexMetrica(
        screenName: String,
        action: String,
        invitationId: Long
    ) {
        val params = getBaseEvent()
        // The Yandex side stores the screen under EXTRA_SCREEN_NAME ("screenName"), while the
        // Firebase side uses EXTRA_SCREEN ("screen"). Queries need the key that matches each
        // backend.
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_ACTION_NAME] = action
        params[EXTRA_INVITATION_ID] = invitationId
        YandexMetrica.reportEvent(EXTRA_BEST_PUBLIC, params)
    }

    private fun logTopicInvitation(intent: Intent) {
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        logTopicInvitationToFirebase(screenName, action)
        logTopicInvitationToYandexMetrica(screenName, action)
    }

    private fun logFullScreenBanner(intent: Intent){
        val screenName = intent.getStringExtra(EXTRA_SCREEN) ?: "unknown screen"
        val action = intent.getStringExtra(EXTRA_ACTION) ?: ""
        val contentName = intent.getStringExtra(EXTRA_BANNER_ID) ?: ""
        logFullScreenBannerToFirebase(screenName, action, contentName)
        logFullScreenBannerToYandexMetrica(screenName, action, contentName)
    }



    private fun logTopicInvitationToFirebase(screenName: String, action: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName.take(100))
        // Cut to 100 characters, as in the other Firebase senders that use take(100).
        bundle.putString(EXTRA_ACTION, action.take(100))

        firebaseAnalytics.logEvent(EXTRA_PUBLIC_INVITATION, bundle)
    }

    private fun logTopicInvitationToYandexMetrica(
        screenName: String,
        action: String
    ) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_ACTION] = action
        YandexMetrica.reportEvent(EXTRA_PUBLIC_INVITATION, params)
    }

    /**
     * The banner id is sent under EXTRA_BANNER_ID. All three values are cut to 100 characters.
     */
    private fun logFullScreenBannerToFirebase(screenName: String, action: String, contentName: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName.take(100))
        bundle.putString(EXTRA_ACTION, action.take(100))
        bundle.putString(EXTRA_BANNER_ID, contentName.take(100))
        firebaseAnalytics.logEvent(EXTRA_FULL_SCREEN_BANNER, bundle)
    }

    private fun logFullScreenBannerToYandexMetrica(
        screenName: String,
        action: String,
        contentName: String
    ) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_ACTION] = action
        params[EXTRA_BANNER_ID] = contentName
        YandexMetrica.reportEvent(EXTRA_FULL_SCREEN_BANNER, params)
    }

    /**
     * Purchase values are sent without truncation on either backend.
     */
    private fun logPurchaseToYandexMetrica(type: String, product: String, screen: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screen
        params[EXTRA_TYPE] = type
        params[EXTRA_PRODUCT] = product
        YandexMetrica.reportEvent(EXTRA_PURCHASE, params)
    }

    private fun logPurchaseTofirebase(type: String, product: String, screen: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screen)
        bundle.putString(EXTRA_TYPE, type)
        bundle.putString(EXTRA_PRODUCT, product)
        firebaseAnalytics.logEvent(EXTRA_PURCHASE, bundle)
    }

    /**
     * Sends the control event under the event name EXTRA_ACTION ("action"), with source fixed to
     * "user". content is added only when it is non-null.
     */
    private fun logToYandexMetrica(
        screenName: String,
        controlId: String,
        controlName: String,
        content: String?
    ) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName
        params[EXTRA_SOURCE] = "user"
        params[EXTRA_CONTROL] = controlId
        params[EXTRA_CONTROL_NAME] = controlName
        content?.let { params[EXTRA_CONTENT] = content }
        YandexMetrica.reportEvent(EXTRA_ACTION, params)
    }

    private fun logFeedScreenToFirebase(screenName: String, content: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName.take(100))
        bundle.putString(EXTRA_CONTENT, content.take(100))
        firebaseAnalytics.logEvent(EXTRA_FEED_SCREEN, bundle)
    }

    private fun logFeedScreenToYandexMetrica(screenName: String, content: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_CONTENT] = content
        YandexMetrica.reportEvent(EXTRA_FEED_SCREEN, params)
    }

    private fun logRatingSubjectToFirebase(screenName: String, content: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_CONTENT, content)
        firebaseAnalytics.logEvent(EXTRA_RATING_SUBJECT, bundle)
    }

    /**
     * Mirrors logToYandexMetrica: same keys, same event name and the fixed source "user". None of
     * the values are truncated.
     */
    private fun logActionTofirebase(
        screenName: String,
        controlId: String,
        controlName: String,
        content: String?
    ) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_CONTROL, controlId)
        bundle.putString(EXTRA_CONTROL_NAME, controlName)
        bundle.putString(EXTRA_SOURCE, "user")
        content?.let { bundle.putString(EXTRA_CONTENT, it) }
        firebaseAnalytics.logEvent(EXTRA_ACTION, bundle)
    }

    /**
     * The event name and the parameter key are both EXTRA_SCREEN ("screen").
     */
    private fun logScreenTofirebase(screenName: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        firebaseAnalytics.logEvent(EXTRA_SCREEN, bundle)
    }

    private fun logScreenToYandexMetrica(screenName: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName
        YandexMetrica.reportEvent(EXTRA_SCREEN, params)
    }

    private fun logOnBoardingScreenTofirebase(screenName: String, actionName: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_ACTION, actionName)
        firebaseAnalytics.logEvent(EXTRA_ON_BOARDING_SCREEN, bundle)
    }

    private fun logOnBoardingScreenToYandexMetrica(screenName: String, actionName: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName
        params[EXTRA_ACTION] = actionName
        YandexMetrica.reportEvent(EXTRA_ON_BOARDING_SCREEN, params)
    }

    /**
     * The event name EXTRA_SCREEN_CHAT differs from the EXTRA_SCREEN_CHATS name used by the chats
     * list senders below.
     */
    private fun logChatToYandexMetrica(screenName: String, content: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_CONTENT] = content
        YandexMetrica.reportEvent(EXTRA_SCREEN_CHAT, params)
    }

    private fun logChatTofirebase(screenName: String, content: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_CONTENT, content)
        firebaseAnalytics.logEvent(EXTRA_SCREEN_CHAT, bundle)
    }

    private fun logChatsToYandexMetrica(screenName: String, content: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_CONTENT] = content
        YandexMetrica.reportEvent(EXTRA_SCREEN_CHATS, params)
    }

    private fun logChatsTofirebase(screenName: String, content: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_CONTENT, content)
        firebaseAnalytics.logEvent(EXTRA_SCREEN_CHATS, bundle)
    }

    private fun logRatingScreenToYandexMetrica(
        screenName: String,
        trend: String,
        history: String,
        action: String
    ) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_TREND] = trend
        params[EXTRA_HISTORY] = history
        params[EXTRA_ACTION] = action
        YandexMetrica.reportEvent(EXTRA_RATING_SCREEN, params)
    }

    /**
     * The event name is EXTRA_RATING_SHARE_WIDGET ("widget_rating"), while the action constant
     * routing here is ACTION_RATING_WIDGET.
     */
    private fun logRatingWidgetToYandexMetrica(
        screenName: String,
        place: String,
        trend: String,
        action: String
    ) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_PLACE] = place
        params[EXTRA_TREND] = trend
        params[EXTRA_ACTION] = action
        YandexMetrica.reportEvent(EXTRA_RATING_SHARE_WIDGET, params)
    }

    private fun logRatingScreenTofirebase(
        screenName: String,
        trend: String,
        history: String,
        action: String
    ) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_TREND, trend)
        bundle.putString(EXTRA_HISTORY, history)
        bundle.putString(EXTRA_ACTION, action)
        firebaseAnalytics.logEvent(EXTRA_RATING_SCREEN, bundle)
    }

    /**
     * Only the Yandex rating subject sender truncates to 100 characters; its Firebase counterpart
     * sends the values whole.
     */
    private fun logRatingSubjectToYandexMetrica(screenName: String, content: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName.take(100)
        params[EXTRA_CONTENT] = content.take(100)
        YandexMetrica.reportEvent(EXTRA_RATING_SUBJECT, params)
    }

    private fun logRatingWidgetTofirebase(
        screenName: String,
        place: String,
        trend: String,
        action: String
    ) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_PLACE, place)
        bundle.putString(EXTRA_TREND, trend)
        bundle.putString(EXTRA_ACTION, action)
        firebaseAnalytics.logEvent(EXTRA_RATING_SHARE_WIDGET, bundle)
    }

    /**
     * Only the screen is truncated here; the banner id is sent whole.
     */
    private fun logBannerViewToYandexMetrica(screenName: String, bannerId: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName.take(100)
        params[EXTRA_ACTION_NAME] = "view"
        params[EXTRA_BANNER_ID] = bannerId
        YandexMetrica.reportEvent(EXTRA_BANNER, params)
    }

    private fun logBannerClickToYandexMetrica(screenName: String, bannerId: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName.take(100)
        params[EXTRA_ACTION_NAME] = "click"
        params[EXTRA_BANNER_ID] = bannerId
        YandexMetrica.reportEvent(EXTRA_BANNER, params)
    }

    private fun logBannerViewTofirebase(screenName: String, bannerId: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_ACTION_NAME, "view")
        bundle.putString(EXTRA_BANNER_ID, bannerId)
        firebaseAnalytics.logEvent(EXTRA_BANNER, bundle)
    }

    private fun logBannerClickTofirebase(screenName: String, bannerId: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        bundle.putString(EXTRA_ACTION_NAME, "click")
        bundle.putString(EXTRA_BANNER_ID, bannerId)
        firebaseAnalytics.logEvent(EXTRA_BANNER, bundle)
    }

    private fun logScrollYandexMetrica(screenName: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN] = screenName.take(100)
        YandexMetrica.reportEvent(EXTRA_SCROLL, params)
    }

    private fun logScrollTofirebase(screenName: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName)
        firebaseAnalytics.logEvent(EXTRA_SCROLL, bundle)
    }

    private fun logBlockScreenToFirebase(screenName: String, action: String) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN, screenName.take(100))
        bundle.putString(EXTRA_ACTION, action.take(100))
        firebaseAnalytics.logEvent(EXTRA_BLOCK_SCREEN, bundle)
    }

    private fun logBlockScreenToYandexMetrica(screenName: String, action: String) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_ACTION] = action
        YandexMetrica.reportEvent(EXTRA_BLOCK_SCREEN, params)
    }


    /**
     * Unlike most Firebase senders, this one uses EXTRA_SCREEN_NAME and EXTRA_ACTION_NAME as keys,
     * matching its Yandex counterpart.
     */
    private fun logWeekViewScreenToFirebase(screenName: String, action: String, day: String?) {
        val bundle = getFirebaseBaseEvent()
        bundle.putString(EXTRA_SCREEN_NAME, screenName.take(100))
        bundle.putString(EXTRA_ACTION_NAME, action.take(100))
        day?.let { bundle.putString(EXTRA_DAY, it.take(100)) }
        firebaseAnalytics.logEvent(EXTRA_WEEK_VIEW_SCREEN, bundle)
    }

    private fun logWeekViewScreenToYandexMetrica(screenName: String, action: String, day: String?) {
        val params = getBaseEvent()
        params[EXTRA_SCREEN_NAME] = screenName
        params[EXTRA_ACTION_NAME] = action
        day?.let { params[EXTRA_DAY] = it }
        YandexMetrica.reportEvent(EXTRA_WEEK_VIEW_SCREEN, params)
    }

    /**
     * Rebuilt for every event, so the payment states reflect their values at send time. This set
     * has fewer ids than getBaseEvent: it omits the current person id and the context user id.
     * Experiments may be put as a null string here, where the Yandex set uses "".
     */
    private fun getFirebaseBaseEvent(): Bundle {
        val params = Bundle()
        val context = settingsRepository.getUserContext()
        val storePaymentStatus = billingClient.getStorePaymentStatus()
        val backendPaymentStatus =
            DnevnikApp.instance.subscriptionInfo.getBackendPaymentStatus()
        val onlyBackendPaymentStatus = getOnlyBackendPaymentStatus()
        params.putLong(
            EXTRA_CURRENT_USER_ID,
            context?.info?.userId ?: 0L
        )
        params.putLong(
            EXTRA_CONTEXT_PERSON_ID,
            settingsRepository.lastSelectedPerson()?.personId ?: 0L
        )
        params.putString(
            EXTRA_EXPERIMENTS,
            context?.experiments?.getEnabled()
        )
        // Same session value as in getBaseEvent: the current process id as a string.
        params.putString(EXTRA_SESSION_ID, Process.myPid().toString())
        params.putString(EXTRA_BACKEND_PAYMENT_STATE, backendPaymentStatus)
        params.putString(EXTRA_STORE_PAYMENT_STATE, storePaymentStatus)
        params.putString(EXTRA_ONLY_BACKEND_PAYMENT_STATE, onlyBackendPaymentStatus)

        return params
    }

    /**
     * The map mixes Long ids and String states. Any id that can't be resolved is sent as 0L; for
     * example, with no selected person, both contextPersonId and contextUserId are 0.
     */
    private fun getBaseEvent(): HashMap<String, Any> {
        val context = settingsRepository.getUserContext()
        val storePaymentStatus = billingClient.getStorePaymentStatus()
        val backendPaymentStatus =
            DnevnikApp.instance.subscriptionInfo.getBackendPaymentStatus()
        val onlyBackendPaymentStatus = getOnlyBackendPaymentStatus()
        return hashMapOf(
            EXTRA_CURRENT_USER_ID to (context?.info?.userId ?: 0L),
            EXTRA_CONTEXT_PERSON_ID to (settingsRepository.lastSelectedPerson()?.personId ?: 0L),
            EXTRA_CURRENT_PERSON_ID to (context?.info?.personId ?: 0L),
            EXTRA_CONTEXT_USER_ID to (settingsRepository.lastSelectedPerson()?.userId ?: 0L),
            EXTRA_EXPERIMENTS to (context?.experiments?.getEnabled() ?: ""),
            EXTRA_BACKEND_PAYMENT_STATE to backendPaymentStatus,
            EXTRA_ONLY_BACKEND_PAYMENT_STATE to onlyBackendPaymentStatus,
            EXTRA_STORE_PAYMENT_STATE to storePaymentStatus,
            EXTRA_SESSION_ID to Process.myPid().toString(),
        )
    }

    /**
     * Returns "purchased" when BillingUtils finds at least one purchased subscription on this
     * client, and "notPurchased" otherwise.
     */
    private fun BillingClient.getStorePaymentStatus(): String {
        val storePaymentStatus =
            if (BillingUtils.getPurchasedSubscriptions(this).isEmpty()) "notPurchased" else "purchased"
        return storePaymentStatus
    }

    /**
     * The checks run in order: a blocked account reports "blocked" even if it has an active
     * subscription, and an active user subscription wins over family access. A null response falls
     * through to "notPurchased".
     */
    private fun SubscriptionInfoResponse?.getBackendPaymentStatus(): String {
        val backendPaymentStatus = when {
            this?.isBlocked == true -> "blocked"
            this?.userInfo?.hasActiveSubscription() ?: false ->
                "purchased"

            this?.familyInfo?.hasActiveSubscription() ?: false ->
                "familyAccess"

            else -> "notPurchased"
        }
        return backendPaymentStatus
    }

    /**
     * Reads a stored flag from settingsRepository instead of the subscription info, so it can
     * differ from getBackendPaymentStatus.
     */
    private fun getOnlyBackendPaymentStatus(): String {
        return if (settingsRepository.getBackendPaymentState()) "purchased" else "notPurchased"
    }

}
