package ru.jaltatec.app

import android.accounts.AccountManager
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import ru.jaltatec.app.ui.login.view.LoginActivity
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.feed.data.LinksWithDescriptionWrapper
import ru.jaltatec.app.ui.main.sections.feed.views.ImagesViewActivity

/** Jobs A1-A3 and C1-C3 of the program's start. */
class StartTest : AppTest() {

    @Test
    fun freshInstallBuildsTheAppAndAsksForAnAccount() {
        host.launch()
        assertNotNull(DnevnikApp.appComponent)
        assertTrue(host.activity is LoginActivity)
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("mosreg.dnevnik.app").size)
    }

    @Test
    fun loginStoresTheAccountAndOpensTheTabsWithThePersonsName() {
        loggedIn()
        assertTrue(host.activity is MainActivity)
        assertEquals(listOf("ivanova"), AccountManager.get(host.activity).getAccountsByType("mosreg.dnevnik.app").map { it.name })
        assertEquals(5, host.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.size())
        assertTrue(host.texts().any { it.contains("Иванов Артём") || it.contains("Артём") })
    }

    @Test
    fun choosingTheOtherChildShowsTheirName() {
        loggedIn().click("personNameTextView")
        host.click(host.texts().first { it.contains("Полина") }.substringAfter(": "))
        assertTrue(host.activity.findViewById<TextView>(R.id.personNameTextView).text.contains("Полина"))
    }

    @Test
    fun imageViewerShowsTheTitleItIsGiven() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ImagesViewActivity::class.java)
            .putExtra(ImagesViewActivity.CONTENT_EXTRA, LinksWithDescriptionWrapper(listOf("https://cdn.diary.example/1.jpg"), "Homework"))
        val viewer = org.robolectric.Robolectric.buildActivity(ImagesViewActivity::class.java, intent).setup().get()
        viewer.showTitle("Homework")
        assertEquals("Homework", viewer.supportActionBar?.title)
    }

    @Test
    fun serviceUnavailableTryAgainReloadsTheContext() {
        loggedIn()
        (host.activity as MainActivity).showServiceUnavailableScreen()
        host.settle()
        val before = calls().count { Regex(".*/users/\\d+/context").matches(it) }
        host.click("tryAgainButton")
        assertTrue(calls().count { Regex(".*/users/\\d+/context").matches(it) } > before)
        assertTrue(host.texts().none { it.startsWith("tryAgainButton") })
    }
}
