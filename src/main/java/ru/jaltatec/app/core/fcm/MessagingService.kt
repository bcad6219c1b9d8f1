package ru.jaltatec.app.core.fcm

import android.accounts.AccountManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.workManager.SendDeviceTokenWorker
import ru.jaltatec.app.ui.login.repository.LoginRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Receives Firebase Cloud Messaging events: a new device token is registered with the backend
 * for the signed-in user (by SendDeviceTokenWorker), a test push is announced to the push-check
 * screen by the "TestPush" broadcast, and any other message is shown as a notification on the
 * "dnevnik" channel that opens the app.
 */
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var loginRepository: LoginRepository

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var settingsRepository: SettingsRepository

    companion object {
        const val CHANNEL_ID = "dnevnik"
        const val TEST_PUSH_ACTION = "TestPush"
    }

    override fun onCreate() {
        super.onCreate()
        DnevnikApp.appComponent.inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Without a signed-in user there is nobody to register the token for; login sends it.
        if ((settingsRepository.userId ?: 0L) == 0L) return
        // The service may stop right after this call: WorkManager sends it and retries a failure.
        SendDeviceTokenWorker.enqueue(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        val type = data["pushType"] ?: data["type"]
        if (type == TEST_PUSH_ACTION) {
            sendBroadcast(Intent(TEST_PUSH_ACTION).setPackage(packageName))
            return
        }
        val title = message.notification?.title ?: data["title"]
        val body = message.notification?.body ?: data["body"] ?: data["message"]
        if (title == null && body == null) return
        showNotification(title, body)
    }

    private fun showNotification(title: String?, body: String?) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        val contentIntent = launchIntent?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
