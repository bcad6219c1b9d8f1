/*
 * Runs the payment, full-screen banner, onboarding and paywall blocker screens of the whole app
 * under Robolectric against the stub server. Each test first changes the server's data, then logs
 * in. It then checks three things: which fragment or activity is on top, the settings the app
 * stored, and the requests the server logged. The helpers find the payment screen in either of its
 * two hosts and put the test user into offer audiences. They also wait for background requests,
 * whose replies the server sends while holding its store lock. Audiences and experiments are set
 * before loggedIn(), because the user context fetched at login decides what is shown.
 */
package ru.jaltatec.app

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.app.core.payments.PaymentStateCheckerService
import ru.jaltatec.app.ui.main.fullScreenBanner.FullScreenBannerFragment
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.onBoarding.OnBoardingFragment
import ru.jaltatec.app.ui.main.sections.daybook.views.BlockerFragment
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookFragment
import ru.jaltatec.app.ui.payments.view.PaymentActivity
import ru.jaltatec.app.ui.payments.view.PaymentFragment
import ru.jaltatec.stubserver.Rec
import java.util.Currency
import kotlin.concurrent.thread

/** Jobs L1-L6 (payments), C4 (full-screen banner, onboarding) and C5 (paywall blocker); nobody is paid. */
class PaymentTest : AppTest() {

    /**
     * Id of the logged-in test user; the offer and link audiences list it so that the server shows
     * them to this user.
     */
    private val ivanova = 1000001L

    /** The fragment on top of the main screen's navigation host. */
    private fun top(): Fragment? = (host.activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment

    /** Puts ivanova into the audience of the payment.json offers under [key]. */
    private fun offerTo(key: String) = server.store.list(key).forEach { it["userIds"] = listOf(ivanova) }

    /**
     * The payment screen is either the only PaymentFragment inside a PaymentActivity or, when
     * opened from the onboarding, the top fragment of the main navigation host; the cast throws if
     * neither holds.
     */
    private fun payment(): PaymentFragment = if (host.activity is PaymentActivity)
        (host.activity as PaymentActivity).supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        else top() as PaymentFragment

    /** Waits for the app's background call to [path] to reach the server. */
    private fun awaitCall(path: String) {
        // Polls every 20 ms for at most five seconds; on timeout it returns without failing, so
        // the next assertion is the one that fails.
        val end = System.currentTimeMillis() + 5000
        while (calls().none { it.endsWith(path) } && System.currentTimeMillis() < end) Thread.sleep(20)
        synchronized(server.store) {} // the server answers under this lock: the call is then handled
    }

    /**
     * Counts subscription info requests so that a test can compare the count before and after a
     * step.
     */
    private fun subscriptionInfoCalls() = calls().count { it.endsWith("/subscriptions/info") }

    @Test
    fun fullScreenBannerFromTheContextShowsOnceAndIsTracked() {
        // Done before login so that the first user context fetched already carries the banner.
        offerTo("fullScreenBanners")
        loggedIn()
        assertTrue(top() is FullScreenBannerFragment)
        awaitCall("/files/banners/pro-2026.png") // its image, from the stub server
        // Settling after the image request lets the view show the image before its drawable is
        // checked.
        host.settle()
        assertNotNull(top()!!.requireView().findViewById<ImageView>(R.id.bannerImage).drawable)
        assertNotNull((host.find("closeButton") as ImageView).drawable)
        awaitCall("/fullscreen-banner/track-view")
        // The server records the banner id on the user only when the track-view call arrives, so
        // this proves the view was reported.
        assertEquals(listOf("pro-banner-2026"), server.store.user(ivanova)["shownBanners"])
        host.click("closeButton")
        (host.activity as MainActivity).reloadUserContext()
        host.settle()
        assertFalse(top() is FullScreenBannerFragment)
        assertEquals(1, calls().count { it.endsWith("/fullscreen-banner/track-view") })
    }

    @Test
    fun onboardingTryProOpensThePaymentScreenWithTheServersSubscriptionInfo() {
        offerTo("onboardings")
        // Puts the user into the audience of the extra info link, which makes the payment screen
        // show its web view.
        server.store.data["additionalInfoLinkUserIds"] = listOf(ivanova)
        loggedIn()
        assertTrue(top() is OnBoardingFragment)
        assertNotNull((host.find("closeButton") as ImageView).drawable)
        awaitCall("/onboarding/track-view")
        assertEquals(listOf("onboarding-pro-2026"), server.store.user(ivanova)["shownOnboardings"])
        // The saved user context holds no onboarding after the onboarding was shown.
        assertNull(DnevnikApp.getInstance().settingsRepository.getUserContext()?.onboarding)
        host.click("tryPro")
        val screen = payment()
        // Opened from the onboarding, the carousel has four pages.
        assertEquals(4, screen.requireView().findViewById<ViewPager2>(R.id.carousel).adapter?.itemCount)
        assertTrue(screen.requireView().findViewById<View>(R.id.additionalInfoWebView).isShown)
        // The bannerId parameter is empty because no banner led to this screen.
        assertEquals("https://school.example/help/mobile?platformType=Android&screenType=OnBoarding&bannerId=",
            shadowOf(screen.requireView().findViewById<android.webkit.WebView>(R.id.additionalInfoWebView)).lastLoadedUrl)
        host.click("close_icon")
        assertFalse(top() is PaymentFragment)
    }

    @Test
    fun paymentActivityShowsTheStoresTariffsAndABuyEndsUnboughtChangingNothing() {
        loggedIn()
        // The second argument is the carousel page to preselect, checked as currentItem just
        // below.
        PaymentActivity.show(host.activity, 2)
        host.settle()
        assertTrue(host.activity is PaymentActivity)
        val screen = payment()
        assertEquals(2, screen.requireView().findViewById<ViewPager2>(R.id.carousel).currentItem)
        // stubs/server/data/payment.json: 299 a month, 2390 a year (199 a month, 33 % less); ivanova used her trial
        val rub = " " + Currency.getInstance("RUB").symbol
        assertTrue(host.texts().containsAll(listOf("month_tariff_price: " + screen.getString(R.string.price_by_month, "299$rub"),
            "year_tariff_price: " + screen.getString(R.string.price_by_month, "199$rub"), "saleTextView: " + screen.getString(R.string.economy_n, 33),
            "payButton: " + screen.getString(R.string.start_subscription))))
        // The purchase ends with USER_CANCELED, so the snackbar shows that code, validation is
        // never requested and the stored backend payment flag stays false.
        host.click("payButton")
        assertTrue(host.texts().contains("snackbar_text: " + screen.getString(R.string.payment_purchase_error, BillingClient.BillingResponseCode.USER_CANCELED)))
        assertFalse(calls().any { it.endsWith("/subscriptions/google/validate") })
        assertFalse(DnevnikApp.getInstance().settingsRepository.getBackendPaymentState())
        host.click("close_icon")
        assertTrue(host.activity is MainActivity)
    }

    @Test
    fun extraInfoPageClosesOnlyWhenItsFlowReportsChanges() {
        server.store.data["additionalInfoLinkUserIds"] = listOf(ivanova)
        loggedIn()
        PaymentActivity.show(host.activity, 0)
        host.settle()
        val screen = payment()
        val before = subscriptionInfoCalls()
        // flowEnded(false) reports no changes, so the screen stays open; closeWebView(true)
        // reports changes, which fetches subscription info exactly once more and returns to the
        // main screen.
        screen.presenter.jsHandler.flowEnded(false)
        host.settle()
        assertTrue(host.activity is PaymentActivity)
        screen.presenter.jsHandler.closeWebView(true)
        host.settle()
        assertEquals(before + 1, subscriptionInfoCalls())
        assertTrue(host.activity is MainActivity)
    }

    @Test
    fun pageClosingWithoutChangesOnTheBridgeThreadClosesThePaymentScreen() {
        offerTo("onboardings")
        loggedIn()
        host.click("tryPro")
        val screen = payment()
        // The WebView calls its JavaScript interface on its own bridge thread.
        thread { screen.presenter.jsHandler.closeWebView(false) }.join()
        host.settle()
        assertFalse(top() is PaymentFragment)
    }

    @Test
    fun backendPaymentStateChangeIsStoredAndStartsTheStoreCheck() {
        loggedIn()
        val settings = DnevnikApp.getInstance().settingsRepository
        settings.setBackendPaymentState(true) // left from an earlier paid period
        (host.activity as MainActivity).reloadUserContext()
        host.settle()
        assertFalse(settings.getBackendPaymentState())
        assertTrue(host.startedServices.any { it.component?.className == PaymentStateCheckerService::class.java.name })
    }

    @Test
    fun paywallBlockerCountsDownThenClosesAndPayLeadsToPaymentOncePerRun() {
        @Suppress("UNCHECKED_CAST")
        (server.store.data["experiments"] as Rec)["blockerLessonsList"] = true
        DnevnikApp.blockerLessonsListWasShown = false
        loggedIn().click("Дневник")
        val daybook = top()!!.childFragmentManager.fragments.filterIsInstance<DayBookFragment>().single()
        // Opening the tab showed it; waiting for the screen to settle let its 3-s countdown run out.
        val blocker = daybook.childFragmentManager.findFragmentByTag(BlockerFragment.TAG) as BlockerFragment
        assertTrue(blocker.requireView().findViewById<View>(R.id.close).isShown)
        assertFalse(blocker.requireView().findViewById<View>(R.id.countTimer).isShown)
        // The blocker's own pay button: the pay container below it may carry the same text.
        blocker.requireView().findViewById<View>(R.id.button).performClick()
        host.settle()
        assertTrue(host.activity is PaymentActivity)
        // Paying removes the blocker and sets the once-per-run flag.
        assertNull(daybook.childFragmentManager.findFragmentByTag(BlockerFragment.TAG))
        assertTrue(DnevnikApp.blockerLessonsListWasShown)
        host.back()
        // Back on the day book and visible again, the blocker must not return, because the flag is
        // already set.
        daybook.userVisibleHint = true
        host.settle()
        assertNull(daybook.childFragmentManager.findFragmentByTag(BlockerFragment.TAG))
    }
}
