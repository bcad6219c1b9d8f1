/*
 * Tests the profile tab and the screens it opens: subscription, codes, settings, FAQ and support
 * mail, push switches, language and logout. Each test logs in, opens the tab, and acts through
 * clicks and typing. It then checks what the screen shows, the record the stub server keeps for
 * user 1000001, the app's stored settings and the intents it started. Where a gesture cannot be
 * simulated, a test calls a layout's refresh listener or a list's item click directly. The
 * dark-mode test restores the process-wide night mode, because that state outlives a single test.
 */
package ru.jaltatec.app

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.app.ui.login.view.LoginActivity
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.rec
import ru.jaltatec.stubserver.recs
import java.util.Locale

/** Jobs J2-J9 and K1-K4, from the profile tab. */
class ProfileTest : AppTest() {

    /**
     * Logs in and opens the profile tab, returning host so that calls chain.
     */
    private fun profile() = loggedIn().click("Профиль")
    /**
     * The server's record of user 1000001, whose fields tests seed before acting and inspect
     * after.
     */
    private fun ivanova() = server.store.user(1000001)
    /**
     * Id of the current destination of the main navigation host, or null.
     */
    private fun destination() = Navigation.findNavController(host.activity, R.id.mainNavHostFragment).currentDestination?.id
    private fun string(id: Int) = host.activity.getString(id)

    @Test
    fun profileShowsTheUserAndTheUnpaidSubscription() {
        profile()
        assertTrue(host.texts().contains("userFirstName: Елена Иванова"))
        assertTrue(host.texts().contains("version: " + string(R.string.base_version_1)))
        assertTrue(host.texts().contains("changeLanguage: Русский")) // the device's language, the app having none of its own
        // Opening the profile fetches the user's subscription info.
        assertTrue(calls().any { it.endsWith("/users/1000001/subscriptions/info") })
    }

    @Test
    fun pullToRefreshOnAServiceOutageOpensTheServiceUnavailableScreen() {
        profile()
        // The user is marked unavailable only after the first load, so only the refresh meets the
        // outage.
        server.store.data.obj("profile")["unavailableUserIds"] = listOf(1000001L)
        // The user's pull ends in the layout's refresh listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(host.activity.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
        host.find("tryAgainButton")
    }

    @Test
    fun cancellingAutoRenewReachesTheServerWhichRefusesIt() {
        // Confirms the cancel dialog; the server stores one request and answers with the refusal
        // shown in the snackbar.
        profile().click("googleUnsubscribe").click(string(R.string.cancel))
        assertEquals(1, ivanova().recs("autoRenewCancelRequests").size)
        assertTrue("snackbar_text: Нет активной подписки с автопродлением" in host.texts())
    }

    @Test
    fun groupCodeIsTrimmedAndRefusedInTheFieldAndWhereToGetOneLeadsToPayment() {
        // The code is typed with spaces and reaches the server trimmed; the server's refusal is
        // shown as the field's error.
        profile().click("enterProActivationCode").type("codeEditText", "  SCH-0000-1111 ").click("activateButton")
        assertEquals(listOf("SCH-0000-1111"), ivanova()["groupCodes"])
        assertEquals("Код не найден или уже использован", host.screen().findViewById<TextInputLayout>(R.id.enterCodeInputLayout).error)
        host.click("whereTakeCodeButton")
        // The help button navigates to the payment destination.
        assertEquals(R.id.paymentFragment, destination())
    }

    @Test
    fun codeListShowsTheUsersCodes() {
        profile().click("activationCodes")
        assertTrue(host.texts().contains("SCH-4821-7730"))
    }

    @Test
    fun settingsSwitchStoresTheMainRatingChoice() {
        profile().click("settings")
        // The switch flips whatever value was stored before.
        val before = DnevnikApp.instance.settingsRepository.getMainRatingSetting()
        host.click("mainRatingSwitch")
        assertEquals(!before, DnevnikApp.instance.settingsRepository.getMainRatingSetting())
    }

    /**
     * Drains every started activity and keeps only the choosers, so each call empties the queue
     * for the next one.
     */
    private fun mailChoosers() =
        generateSequence { shadowOf(host.activity).nextStartedActivity }.filter { it.action == Intent.ACTION_CHOOSER }.toList()

    @Test
    fun faqShowsAnswersAndWritesToSupportByMail() {
        profile().click("sendSupport")
        host.click("Почему не видна новая оценка?")
        assertTrue(host.texts().any { it.contains("Потяните экран вниз") })
        // Scrolls so that the write-to-support row is bound and can be tapped.
        host.activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(3)
        host.settle().click(string(R.string.write_to_support)).click("sendButton")
        assertEquals(emptyList<Intent>(), mailChoosers()) // nothing typed, nothing sent
        host.type("questionText", "Не приходят уведомления").click("sendButton")
        val mail = mailChoosers().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mailto data is decoded before the body is checked for the text, the user id and the
        // app version.
        val body = mail.data.toString().let(android.net.Uri::decode)
        assertTrue(body.contains("Не приходят уведомления") && body.contains("UserID: 1000001") && body.contains("4.0.16 (119)"))
        // Back from the mail app, the FAQ closes and leaves the app on the profile.
        assertTrue(host.activity is MainActivity && destination() == R.id.profileFragment)
    }

    @Test
    fun leavingTheFaqRightAfterOpeningTheSupportFormReturnsToTheProfile() {
        profile().click("sendSupport")
        host.activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(3)
        // Opening the form scrolls the list 300 ms later; the user goes back before that.
        var form = host.settle().find(string(R.string.write_to_support))
        // Climbs from the text view to the first clickable ancestor, the row that takes the tap.
        while (!form.isClickable) form = form.parent as android.view.View
        form.performClick()
        // Going back before the delayed scroll runs must still land on the profile.
        host.back()
        assertTrue(host.activity is MainActivity && destination() == R.id.profileFragment)
    }

    @Test
    fun darkModeSwitchShowsTheScreensDarkAndTheNextStartKeepsIt() {
        profile().click("settings").click("darkModeSwitch")
        // finally restores the process-wide night mode so that later tests start in the default.
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DnevnikApp.instance.settingsRepository.defaultNightMode)
            // Resolves the theme's background color; a luminance below 0.2 means the dark theme is
            // in use.
            val background = TypedValue().also { host.activity.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
            assertTrue(Color.luminance(background) < 0.2f)
            // A new process starts in the default mode; the app applies the stored one as it starts.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DnevnikApp.instance.onCreate()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun pushSwitchesShowAndStoreTheServersSettings() {
        // Seeds the server with only NewMark off, so the mark switch must show unchecked.
        ivanova()["pushSettings"] = rec("NewMark" to false)
        profile().click("notifications")
        val mark = host.activity.findViewById<SwitchMaterial>(R.id.markPushSwitcher)
        assertFalse(mark.isChecked)
        host.click("chatPushSwitcher")
        // Turning the chat switch off adds NewChatMessage as false next to the existing entry.
        assertEquals(rec("NewMark" to false, "NewChatMessage" to false), ivanova()["pushSettings"])
    }

    @Test
    fun choosingALanguageStoresItAndRestartsTheApp() {
        profile().click("changeLanguage")
        // A list item of the dialog is chosen through its list, as a tap does.
        (host.find(Locale("kk").displayLanguage).parent as ListView).run { performItemClick(getChildAt(1), 1, 1) }
        host.settle()
        // The kk tag is stored on the server and as the app's locales; more than two context
        // requests show that the app started again.
        assertEquals("kk", ivanova()["culture"])
        assertEquals("kk", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(host.activity is MainActivity && calls().count { it.endsWith("/context") } > 2)
    }

    @Test
    fun logoutUnregistersThePushTokenDropsTheUserAndRestartsOnTheLoginScreen() {
        profile()
        // Gives the server this device's push token so that unregistering has a token to remove.
        ivanova()["deviceTokens"] = mutableListOf<Any?>(com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result)
        host.click("logout")
        assertTrue(calls().contains("POST /mobile/v8.0/pushNotifications/google/unregister"))
        assertEquals(emptyList<Any?>(), ivanova()["deviceTokens"])
        // The stored user id no longer belongs to the logged-out user, and the login screen is
        // open.
        assertTrue(DnevnikApp.instance.settingsRepository.userId != 1000001L)
        assertTrue(host.activity is LoginActivity)
        // A second user logs in and sees no 401 text, showing that the old session left nothing
        // behind.
        host.type("login", "petrov.m").type("password", "Pupil2026").click("login_button")
        assertTrue(host.texts().any { it.contains("Максим Петров") })
        assertFalse(host.texts().any { it.contains("401") })
    }
}
