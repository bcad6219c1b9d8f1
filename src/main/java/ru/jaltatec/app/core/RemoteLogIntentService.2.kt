package ru.jaltatec.app.core

import android.app.IntentService
import android.content.Context
import android.content.Intent

/**
 * Every action sends its payload under the same extra key "action". The intent action decides
 * whether the handler reads it as an int or a string, so the sender's type must match the getter,
 * or the getter's default is read instead.
 */
private const val ACTION_FEED_SCREEN = "ru.jaltatec.app.core.action.ACTION_FEED_SCREEN"
private const val ACTION_WEEK_VIEW_SCREEN = "ru.jaltatec.app.core.action.WEEK_VIEW_SCREEN"
private const val ACTION_RATING_SCREEN = "ru.jaltatec.app.core.action.ACTION_RATING_SCREEN"
private const val ACTION_ON_BOARDING_SCREEN = "ru.jaltatec.app.core.action.ON_BOARDING_SCREEN"
private const val ACTION_FULL_SCREEN_BANNER = "ru.jaltatec.app.core.action.ACTION_FULL_SCREEN_BANNER"
private const val ACTION_BANNER_VIEW = "ru.jaltatec.app.core.action.ACTION_BANNER_VIEW"
private const val ACTION_BANNER_CLICK = "ru.jaltatec.app.core.action.ACTION_BANNER_CLICK"
private const val ACTION_RATING_SUBJECT = "ru.jaltatec.app.core.action.ACTION_RATING_SUBJECT"
private const val ACTION_RATING_WIDGET = "ru.jaltatec.app.core.action.ACTION_RATING_WIDGET"

private const val ACTION_PURCHASE = "ru.jaltatec.app.core.action.ACTION_PURCHASE"
private const val ACTION_BEST_PUBLIC = "ru.jaltatec.app.core.action.BEST_PUBLIC"
private const val ACTION_PUBLIC_AUTOSUBSCRIBE = "ru.jaltatec.app.core.action.PUBLIC_AUTOSUBSCRIBE"
private const val ACTION_CHATS = "ru.jaltatec.app.core.action.CHATS"
private const val ACTION_CHAT = "ru.jaltatec.app.core.action.CHAT"
private const val ACTION_SCROLL = "ru.jaltatec.app.core.action.ACTION_SCROLL"
private const val ACTION_BLOCK_SCREEN = "ru.jaltatec.app.core.action.BLOCK_SCREEN"
private const val ACTION_CONTROL = "ru.jaltatec.app.core.action.CONTROL"
private const val ACTION_SCREEN = "ru.jaltatec.app.core.action.SCREEN"
private const val ACTION_USER_PROPERTIES = "ru.jaltatec.app.core.action.PROPERTIES"

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class RemoteLogIntentService : IntentService("RemoteLogIntentService") {

    /**
     * IntentService delivers intents one at a time on its worker thread. A null intent or an
     * unrecognised action is dropped without logging.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            when (intent.action) {
                ACTION_FEED_SCREEN -> {
                    // -1 marks a missing extra, so a real screen value of -1 is never logged.
                    val screen = intent.getIntExtra("action", -1)
                    if (screen != -1) {
                        RemoteLoggerHelper.feedChangeScreen(screen)
                    }
                }

                ACTION_WEEK_VIEW_SCREEN -> {
                    // A missing position is still logged, as an empty string, instead of being
                    // skipped.
                    val position = intent.getStringExtra("action") ?: ""
                    RemoteLoggerHelper.weekViewChangeScreen(position)
                }

                ACTION_RATING_SCREEN -> {
                    // Unlike the feed screen, a missing key is still logged, passed on as null.
                    val key = intent.getIntExtra("action", -1).takeIf { it != -1 }
                    RemoteLoggerHelper.ratingChangeScreen(key)
                }

                // This constant lives in the public companion, unlike the private ones above, so
                // code outside this file can name it.
                ACTION_ON_BOARDING_SCROLL -> {
                    val position = intent.getIntExtra("action", -1).takeIf { it != -1 }
                            ?: return
                    RemoteLoggerHelper.onBoardingScroll(position)
                }
                ACTION_ON_BOARDING_SCREEN -> {
                    // The Boolean travels as 1/0, and a missing extra reads as false.
                    val next = intent.getIntExtra("action", 0) != 0
                    RemoteLoggerHelper.onBoardingChangeScreen(next)
                }
                ACTION_FULL_SCREEN_BANNER -> {
                    // The string-payload actions below skip logging when their extra is absent.
                    val price = intent.getStringExtra("action")
                    if (price != null) {
                        RemoteLoggerHelper.fullScreenBanner(price)
                    }
                }
                ACTION_BANNER_CLICK -> {
                    val product = intent.getStringExtra("action")
                    if (product != null) {
                        RemoteLoggerHelper.ratingBannerBuyClick(product)
                    }
                }
                // This action carries no extra.
                ACTION_BANNER_VIEW -> RemoteLoggerHelper.ratingBannerView()
                ACTION_RATING_SUBJECT -> {
                    val text = intent.getStringExtra("action")
                    if (text != null) { RemoteLoggerHelper.ratingSubjectClick(text) }
                }
                ACTION_RATING_WIDGET -> {
                    val value = intent.getStringExtra("action")
                    if (value != null) { RemoteLoggerHelper.ratingWidgetClick(value) }
                }



                ACTION_PURCHASE -> {
                    val purchaseName = intent.getStringExtra("action")
                    if (purchaseName != null) { RemoteLoggerHelper.purchaseClick(purchaseName) }
                }
            }
        }
    }

    companion object {
        const val ACTION_ON_BOARDING_SCROLL = "ru.jaltatec.app.core.action.ON_BOARDING_SCROLL"

        /**
         * Starts this service to perform action [action] with the given parameters.
         */
        @JvmStatic
        fun startActionFeedScreen(context: Context, screen: Int) {
            // The intent names this service's class explicitly, so it is delivered only here.
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                action = ACTION_FEED_SCREEN
                putExtra("action", screen)
            }
            // Platform limits on starting services from the background apply to this call.
            context.startService(intent)
        }

        @JvmStatic
        fun startActionWeekViewScreen(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_WEEK_VIEW_SCREEN
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionRatingScreen(context: Context, action: Int?) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_RATING_SCREEN
                // A null key is stored as a null Serializable. getIntExtra then returns -1, which
                // the handler turns back into null. A caller passing -1 is logged the same way as
                // null.
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun staartActionOnBoardingScroll(context: Context, action: Int) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_ON_BOARDING_SCROLL
                // A position of -1 is dropped by the handler.
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionOnBoardingScreen(context: Context, next: Boolean) {
            // Encoded as an int because the handler reads it with getIntExtra.
            val action =  if (next) 1 else 0
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_ON_BOARDING_SCREEN
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionFullScreenBanner(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_FULL_SCREEN_BANNER
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionRatingBannerClickButton(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_BANNER_CLICK
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionRatingBannerView(context: Context) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_BANNER_VIEW
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionRatingSubjectClick(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_RATING_SUBJECT
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionRatingWidgetClick(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_RATING_WIDGET
                putExtra("action", action)
            }
            context.startService(intent)
        }

        @JvmStatic
        fun startActionPurchase(context: Context, action: String) {
            val intent = Intent(context, RemoteLogIntentService::class.java).apply {
                this.action = ACTION_PURCHASE
                putExtra("action", action)
            }
            context.startService(intent)
        }
    }
}
