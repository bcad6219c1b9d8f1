/*
 * Robolectric tests cover sign-in: field checks, server refusals, first login and expired-password
 * changes, ESIA sign-in, the saved account, the sync adapter and token refresh. The helpers type
 * into views by id name and click them on the `host`. `shows` matches the end of a shown `id:
 * text` entry, and `startedBy` clicks a view and returns the intent it started without following
 * it. Assertions read the shown texts and toasts, the current activity, the server's stored users
 * and tokens, and the passwords and tokens in `AccountManager` under the app's account type.
 */
package ru.jaltatec.app

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.content.SyncResult
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowToast
import ru.jaltatec.app.core.account.DnevnikSyncService
import ru.jaltatec.app.ui.login.user_registration.RegistrationActivity
import ru.jaltatec.app.ui.login.view.LoginActivity
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.stubserver.long
import ru.jaltatec.stubserver.obj
import java.util.concurrent.CountDownLatch

/** Jobs A3-A5 and B1-B7: login, its refusals, first login / password change, ESIA, account plumbing. */
class LoginTest : AppTest() {
    /**
     * The account type the app's accounts are stored under in `AccountManager`.
     */
    private val type = "mosreg.dnevnik.app"
    private val app get() = RuntimeEnvironment.getApplication()
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    private fun login(login: String, password: String) = host.type("login", login).type("password", password).click("login_button")
    /**
     * Shown texts come as `id: text`, so a suffix match finds the text whatever view holds it.
     */
    private fun shows(text: String) = host.texts().any { it.endsWith(text) }
    /**
     * The password stored in `AccountManager` for the account with this login and the app's type.
     */
    private fun password(name: String) = AccountManager.get(app).getPassword(Account(name, type))
    /**
     * Counts credential-login requests. The tests expect none when validation fails and two when
     * the authenticator logs in again.
     */
    private fun loginCalls() = calls().count { it.endsWith("/bycredentials") }
    /** Whether the screen's toolbar takes the app's colour (AppTheme's colorPrimary), as the main screens do. */
    private fun toolbarInAppColour() = (host.activity.findViewById<View>(R.id.toolbar).background as ColorDrawable).color ==
        TypedValue().also { ContextThemeWrapper(app, R.style.AppTheme).theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

    /** Clicks [id] without following what it starts, and returns the intent it started. */
    private fun startedBy(id: String): Intent? {
        // Calls `performClick()` on the view directly instead of `host.click`, so the host does
        // not move to the started screen.
        host.find(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // `nextStartedActivity` takes the latest started intent off the shadow's queue, or gives
        // null if nothing was started.
        return shadowOf(host.activity).nextStartedActivity
    }

    @Test
    fun emptyLoginAndEmptyPasswordEachShowTheirOwnErrorAndSendNothing() {
        // Submitting with both fields empty shows the login error first.
        host.launch().click("login_button")
        assertTrue(shows(text(R.string.fill_login)))
        // Dismisses the error with its retry button, fills only the login and submits again.
        host.click(text(R.string.login_error_try_more)).type("login", "ivanova").click("login_button")
        assertTrue(shows(text(R.string.fill_password)))
        // No credential request was sent for either attempt.
        assertEquals(0, loginCalls())
    }

    @Test
    fun wrongPasswordShowsTheServersDescription() {
        host.launch()
        // A password other than the user's stored one makes the server refuse, and its description
        // is shown.
        login("ivanova", "Parent2025")
        assertTrue(shows("Неверный логин или пароль"))
        assertTrue(host.activity is LoginActivity)
    }

    @Test
    fun networkFailureShowsTheNoConnectionText() {
        host.launch()
        // Stops the server before submitting, so the request fails at the network level.
        server.stop()
        login("ivanova", "Parent2026")
        assertTrue(shows(text(R.string.network_error_check_connection)))
    }

    @Test
    fun teacherAndFormerPupilGetTheAccessDeniedSheet() {
        host.launch()
        login("orlova.t", "Teacher2026")
        assertTrue(shows("Для учителей есть отдельное приложение"))
        // The store button's intent must carry the server's `teacherAppLink` as its data.
        val store = startedBy("goToMarketButton")
        assertEquals(server.store.data["teacherAppLink"], store?.dataString)
        login("sidorov", "Former2026")
        assertTrue(shows("У вас нет действующих членств в образовательных организациях"))
        // The former pupil's sheet has no store button.
        assertFalse(host.texts().any { it.startsWith("goToMarketButton") })
        // Neither refusal leaves an account behind in `AccountManager`.
        assertEquals(0, AccountManager.get(app).getAccountsByType(type).size)
    }

    @Test
    fun forgotPasswordSheetOpensTheSite() {
        host.launch().click("forgotPasswordButton")
        // The sheet's button opens the `login_restore_password_url` address.
        assertEquals(text(R.string.login_restore_password_url), startedBy("restoreOnWebSiteButton")?.dataString)
    }

    @Test
    fun firstLoginActivatesTheAccountWithTheNewPasswordAndSignsIn() {
        // A first-login user lands on `RegistrationActivity`, with the login prefilled.
        loggedIn("smirnova.d", "Welcome1")
        assertTrue(host.activity is RegistrationActivity)
        assertEquals("smirnova.d", host.activity.findViewById<EditText>(R.id.loginEditText).text.toString())
        // Accepts the terms, enters matching new passwords, then finishes.
        host.click("agreeTermsCheckBox").click("nextButton")
            .type("passwordEditText", "Welcome2026").type("passwordRepeatEditText", "Welcome2026").click("nextButton")
            .click("doneButton")
        assertTrue(host.activity is MainActivity)
        // The server and `AccountManager` must both end up holding the new password.
        assertEquals("Welcome2026", server.store.userByLogin("smirnova.d")!!["password"])
        assertEquals("Welcome2026", password("smirnova.d"))
    }

    @Test
    fun expiredPasswordIsChangedWithinTheServersRules() {
        loggedIn("petrov.a", "Expired2025")
        // The password-change screen uses the app's toolbar colour.
        assertTrue(toolbarInAppColour())
        host.type("passwordEditText", "short").type("passwordRepeatEditText", "short").click("nextButton")
        // A too-short password is refused with the server's rule text in a toast.
        assertEquals("Пароль: не менее 8 символов, хотя бы одна буква и одна цифра", ShadowToast.getTextOfLatestToast())
        host.type("passwordEditText", "Renewed2026").type("passwordRepeatEditText", "Renewed2026").click("nextButton")
        assertTrue(host.activity is MainActivity)
        assertEquals("Renewed2026", password("petrov.a"))
        // The accepted password is stored both in the account and on the server.
        assertEquals("Renewed2026", server.store.userByLogin("petrov.a")!!["password"])
    }

    @Test
    fun savedAccountFillsTheLoginScreen() {
        loggedIn()
        // Asking `AccountManager` to add another account of this type opens the login screen.
        AccountManager.get(app).addAccount(type, "full_access", null, null, host.activity, null, null)
        host.settle()
        assertTrue(host.activity is LoginActivity)
        val login = host.activity.findViewById<AutoCompleteTextView>(R.id.login)
        // The login screen is prefilled from the saved account.
        assertEquals("ivanova", login.text.toString())
        assertEquals("Parent2026", host.activity.findViewById<EditText>(R.id.password).text.toString())
        // The saved login is the first suggestion.
        assertEquals("ivanova", login.adapter.getItem(0))
        host.type("login", "petrov.m")
        // Typing another login clears the saved password.
        assertEquals("", host.activity.findViewById<EditText>(R.id.password).text.toString())
    }

    @Test
    fun esiaSignInLogsInAsTheLinkedUserAndRefusesAnUnlinkedAccount() {
        host.launch().click("esiaLoginButton")
        // The ESIA screen uses the app's toolbar colour.
        assertTrue(toolbarInAppColour())
        host.click("Московская область")
            .type("esiaAccountEditText", "esia-unlinked").click("esiaSignInButton").settle(quietMillis = 2500)
        // The not-linked error is the `esia_user_not_linked_err` string formatted with the app
        // name twice.
        assertTrue(shows(text(R.string.esia_user_not_linked_err, text(R.string.app_name), text(R.string.app_name))))
        host.click(text(R.string.login_error_try_more)).click("esiaLoginButton").click("esiaSignInButton") // the region picked before
            .type("esiaAccountEditText", "esia-ivanova").click("esiaSignInButton").settle(quietMillis = 2500)
            .click("Иванова Елена Сергеевна")
        assertTrue(host.activity is MainActivity)
        // Signing in with a linked account goes through the ESIA authorization endpoint.
        assertTrue(calls().contains("POST /mobile/v8.0/authorizations/esia"))
        // The stored expiry is the answer's expiresIn (seconds) from now.
        val lifetime = server.store.data.obj("tokens").long("accessTokenLifetimeSeconds")!! * 1000
        val expires = DnevnikApp.getInstance().settingsRepository.getAuthTokenExpireDate()!!.time
        // The stored expiry must lie within one minute of now plus the lifetime.
        assertTrue(Math.abs(expires - System.currentTimeMillis() - lifetime) < 60_000)
    }

    @Test
    fun esiaSignInThatCannotReachTheServerShowsTheNoConnectionText() {
        host.launch().click("esiaLoginButton").click("Московская область")
            .type("esiaAccountEditText", "esia-ivanova").click("esiaSignInButton").settle(quietMillis = 2500)
        // The server stops after the ESIA step, so only the final choice of person fails.
        server.stop()
        host.click("Иванова Елена Сергеевна")
        assertTrue(shows(text(R.string.network_error_check_connection)))
    }

    @Test
    fun syncAdapterGetsATokenThroughTheAuthenticator() {
        loggedIn()
        val account = Account("ivanova", type)
        val accounts = AccountManager.get(app)
        // Invalidates the current token, so the sync must obtain a new one.
        accounts.invalidateAuthToken(type, accounts.peekAuthToken(account, "full_access"))
        val action = Intent("android.content.SyncAdapter").setPackage(app.packageName)
        // Exactly one service in the package answers the sync-adapter action, and it is
        // `DnevnikSyncService`.
        assertEquals(DnevnikSyncService::class.java.name, app.packageManager.queryIntentServices(action, 0).single().serviceInfo.name)
        val done = CountDownLatch(1)
        // Builds and creates the service, binds it with the action and wraps the binder as
        // `ISyncAdapter`.
        val adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(DnevnikSyncService::class.java, action).create().get().onBind(action))
        ShadowBinder.setCallingUid(Process.SYSTEM_UID) // the platform's SyncManager starts it
        // The sync context's `onFinished` releases the latch when the sync ends.
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(result: SyncResult) = done.countDown()
        }, "mosreg.dnevnik.app.provider", account, Bundle())
        // Restores the default calling uid for the rest of the run.
        ShadowBinder.reset()
        // Settles in rounds of 100 ms, at most 50 times, until the sync has finished.
        repeat(50) { if (done.count > 0) host.settle(quietMillis = 100) }
        val token = accounts.peekAuthToken(account, "full_access")
        // Two credential logins: the first sign-in and the authenticator's new one.
        assertEquals(2, loginCalls())
        // The new token must belong to the same user on the server.
        assertEquals("ivanova", server.store.userByTokenOrNull(token!!)?.get("login"))
    }

    @Test
    fun tokenExpiringWithinThreeDaysIsRefreshed() {
        @Suppress("UNCHECKED_CAST")
        (server.store.data["tokens"] as MutableMap<String, Any?>)["accessTokenLifetimeSeconds"] = 2 * 86400L
        loggedIn()
        // Logging in must then call the refresh-token endpoint.
        assertTrue(calls().contains("POST /mobile/v8.0/authorizations/byrefreshtoken"))
        assertTrue(host.texts().any { it.contains("Артём") }) // the context was read with the new token
    }
}
