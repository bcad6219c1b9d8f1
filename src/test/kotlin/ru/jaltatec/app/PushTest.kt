/*
 * Robolectric tests that drive push handling, the device-token worker, screen analytics and the
 * new-content badge. Each test logs in through AppTest against a fresh stub server. It then calls
 * the app's services or activity directly and checks the results in four places: the server's
 * store, WorkManager, the shadow NotificationManager and the recorded analytics events.
 * KeptJobWork puts the intents queued through JobScheduler into one static list, which the
 * analytics test clears first and then replays through RemoteLogService's private onHandleWork.
 */
package ru.jaltatec.app

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.JobIntentService
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import ru.jaltatec.app.core.RemoteLogService
import ru.jaltatec.app.core.fcm.MessagingService
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.workManager.SendDeviceTokenWorker
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.stubserver.strs

/** Jobs O1, O3, O4 (with Q5) and O8: push messages, the device-token worker, analytics, local broadcasts. */
class PushTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private fun ivanova() = server.store.user(1000001)
    /**
     * Each call builds a new MessagingService and runs its onCreate before returning it.
     */
    private fun messaging() = Robolectric.buildService(MessagingService::class.java).create().get()

    /** Waits (running the main looper) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Polls for at most 15 seconds of wall-clock time, and each pass runs the main looper so
        // that posted work and callbacks can finish. If time runs out, the final assert fails
        // without a message.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) host.settle(100, 500)
        assertTrue(done())
    }

    @Test
    fun newTokenOfTheSignedInUserReachesTheServerThroughTheWorker() {
        loggedIn()
        messaging().onNewToken("fresh-install-token")
        // The first wait ends when the token appears in user 1000001's deviceTokens on the stub
        // server.
        await { "fresh-install-token" in ivanova().strs("deviceTokens") }
        // singleOrNull gives null when there are zero jobs or more than one, so a duplicate worker
        // keeps this wait from passing.
        await {
            WorkManager.getInstance(app).getWorkInfosByTag(SendDeviceTokenWorker::class.java.name).get()
                .singleOrNull()?.state == WorkInfo.State.SUCCEEDED
        }
    }

    @Test
    fun testPushCompletesThePushCheckRowAndOtherPushesShowOnTheDnevnikChannel() {
        // The notifications screen holds the push-check row that the test push updates.
        loggedIn().click("Профиль").click("notifications")
        // Google's push side is not rebuilt here: the test hands the message to the service.
        val service = messaging()
        service.onMessageReceived(RemoteMessage(mapOf("pushType" to "TestPush"), null))
        host.settle()
        val row = host.activity.findViewById<ImageView>(R.id.testNotificationImage)
        // createdFromResId shows which drawable resource the row ended up with.
        assertEquals(R.drawable.ic_success_2, shadowOf(row.drawable).createdFromResId)
        assertEquals(View.GONE, host.activity.findViewById<View>(R.id.testNotificationProgress).visibility)

        // A message with a title and body but no pushType must post a system notification.
        // single() also proves that the test push posted none.
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Новая оценка", "body" to "5 по алгебре"), null))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("dnevnik", shown.channelId)
        assertEquals("Новая оценка", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    @Config(shadows = [KeptJobWork::class])
    fun screensTheAppShowsAreLoggedWithTheUsersIdsAndPaymentStatus() {
        // Clears the events recorded by earlier tests, so the first "screen" event below comes
        // from this login.
        FirebaseAnalytics.getInstance(app).clear()
        YandexMetrica.clear()
        // The intent list is static and shared by every test that uses the shadow, so it is
        // emptied here.
        KeptJobWork.intents.clear()
        // JobIntentService keeps its JobScheduler client statically: a fresh one takes this test's shadow.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        loggedIn()
        // The platform's part: JobScheduler hands each queued work item to the service.
        val service = Robolectric.buildService(RemoteLogService::class.java).create().get()
        val handle = RemoteLogService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        // The list is copied before iterating, so any work queued while an intent is handled
        // cannot change it mid-loop. Intents are handled in the order they were queued.
        KeptJobWork.intents.toList().forEach { handle.invoke(service, it) }

        // The person selected at login must appear as contextPersonId in both analytics reports.
        val personId = DnevnikApp.instance.settingsRepository.lastSelectedPerson()!!.personId
        val screen = FirebaseAnalytics.getInstance(app).loggedEvents.first { it.name == "screen" }.params
        assertEquals(1000001L, screen.getLong("currentUserId"))
        assertEquals(personId, screen.getLong("contextPersonId"))
        assertEquals("notPurchased", screen.getString("backendPaymentStatus"))
        assertEquals("notPurchased", screen.getString("storePaymentStatus"))
        val reported = YandexMetrica.getReportedEvents().first { it.name == "screen" }.attributes
        assertEquals(personId, reported["contextPersonId"])
        assertEquals(screen.getString("screen"), reported["screen"])
    }

    @Test
    fun viewedAnnouncementLeavesTheCommunicationBadge() {
        loggedIn()
        val main = host.activity as MainActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // A missing badge counts as 0.
        fun badge() = nav.getBadge(R.id.communication_graph)?.number ?: 0
        val ads = Ads(id = 501)
        // Both ads are new content; viewing only one of them must lower the count by exactly one.
        main.addItemsToNewContentList(listOf(ads, Ads(id = 502)))
        val before = badge()
        ads.sendViewEventBroadcast(main)
        host.settle()
        assertEquals(before - 1, badge())
    }
}

/** Keeps the work JobIntentService queues (Robolectric's JobScheduler drops it), as the platform would run it. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class KeptJobWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        // The intent is kept before delegating, so the base shadow still schedules the job as
        // usual.
        intents += work.intent
        return super.enqueue(job, work)
    }

    companion object {
        val intents = mutableListOf<Intent>()
    }
}
