package ru.jaltatec.app

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.stubserver.Rec
import ru.jaltatec.stubserver.find
import ru.jaltatec.stubserver.long
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.rec
import ru.jaltatec.stubserver.recs
import ru.jaltatec.stubserver.str

/**
 * Jobs M1, M2, M4-M8 (M3 is the older add-place copy): the child tracker, reached from the feed's
 * "where are the children" row (route 7). The map is Google's real MapView, which shows its
 * "needs Google Play services" notice here and never becomes ready; the screens work around it.
 */
class TrackerTest : AppTest() {
    private fun child(personId: Long = 2000011L) = find(server.store.data.obj("tracker").recs("children"), personId, "personId")!!
    private fun str(id: Int) = host.activity.getString(id)
    private fun shows(text: String) = host.texts().any { it.endsWith(text) }
    private fun status() = host.texts().first { it.startsWith("locationStatusTextView: ") }.substringAfter(": ")
    private fun openTracker() = host.click("whereChildrenContainer").also { waitFor { host.texts().any { it.startsWith("childNameTextView") } } }
    private fun tracker() = loggedIn().let { openTracker() }
    /** Chooses the app's person, as the feed's name row does, and opens the tracker. */
    private fun trackerFor(name: String) = loggedIn().click("personNameTextView").click(name).let { openTracker() }

    /** Artём's phone reports a single place, [minutesAgo] minutes before now. */
    private fun reportsAt(latitude: Double, longitude: Double, minutesAgo: Long) {
        val at = server.store.now().minusMinutes(minutesAgo).toLocalTime().toString().take(5)
        child()["route"] = mutableListOf(rec("at" to at, "latitude" to latitude, "longitude" to longitude))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(100); host.settle(quietMillis = 50) }
        assertTrue(host.texts().toString(), done())
    }

    private fun showSecondChild() = host.apply { activity.findViewById<RecyclerView>(R.id.childrenRecyclerView).scrollToPosition(1); settle() }

    @Test
    fun whereChildrenRowShowsEachChildAndRefreshAsksThePhone() {
        reportsAt(55.4281, 37.5482, 20)
        tracker()
        assertEquals("Школа", status())
        waitFor { calls().contains("GET /mobile/v8.0/tracker/users/1000001/children/2000011/history") }
        assertTrue(showSecondChild().texts().contains("childLocationTextView: " + str(R.string.tracker_child_not_linked)))
        host.click("refreshLocationButton")
        waitFor { child()["updatingStatus"] == "Requested" }
        // While the phone has not answered, the screen asks again after the server's retry delay.
        waitFor { child()["updatingStatus"] == "Updated" }
    }

    @Test
    fun childStatesFollowLinkSetupAndTheLastReport() {
        val context = child()["context"] as Rec
        val cases = listOf<Pair<() -> Unit, Int>>(
            { child().remove("context"); Unit } to R.string.tracker_child_not_linked,
            { child()["context"] = LinkedHashMap(context).apply { put("geoPermission", "WhenInUse") } } to R.string.tracker_phone_not_configured,
            { child()["context"] = context; child()["route"] = mutableListOf<Rec>() } to R.string.tracker_no_info_yet,
            { reportsAt(55.4281, 37.5482, 7 * 60) } to R.string.tracker_long_time_offline,
            { reportsAt(55.4245, 37.553, 10) } to R.string.tracker_out_of_zones,
        )
        loggedIn()
        for ((setUp, text) in cases) {
            setUp()
            openTracker()
            assertEquals(str(text), status())
            host.back()
        }
    }

    @Test
    fun placesListDeletesAPlaceOnTheServerAndOffersANewOne() {
        tracker().click("placesButton")
        assertTrue(host.texts().containsAll(listOf("placeName: Школа", "placeName: Дом")))
        host.click("deletePlaceButton").click(str(R.string.delete)) // the school's own zone has no delete button
        waitFor { !shows("Дом") }
        assertEquals(listOf(501L), child().recs("zones").map { it.long("id") })
        assertTrue(host.click("addPlaceButton").texts().contains("toolbarTitle: " + str(R.string.new_place)))
    }

    @Test
    fun newPlaceFoundByAddressIsNamedStoredAndListed() {
        child().recs("zones").removeIf { it["zoneType"] == "School" } // nothing to start the map from
        tracker().click("placesButton").click("addPlaceButton").click("furtherButton")
        assertTrue(shows(str(R.string.address_not_found)))
        host.click("searchBar").type("open_search_view_edit_text", "Кирова 20")
        waitFor { shows("улица Кирова, 20") }
        host.click("улица Кирова, 20").click("furtherButton")
        assertTrue(host.texts().contains("address: Подольск, улица Кирова, 20"))
        for (name in listOf("", "Бассейн ".repeat(4))) { // no name, and one over 30 characters
            host.type("nameTextView", name).click("completeButton")
            assertTrue(shows(str(R.string.place_name_length_error)))
            waitFor { !shows(str(R.string.place_name_length_error)) }
        }
        assertFalse(calls().any { it.endsWith("/zones") })
        host.type("nameTextView", "Бассейн").click("completeButton")
        waitFor { host.texts().contains("placeName: Бассейн") }
        val zone = child().recs("zones").single { it["name"] == "Бассейн" }
        assertEquals(listOf("Подольск, улица Кирова, 20", 200L, "Home"), listOf(zone["address"], zone["radius"], zone["zoneType"]))
    }

    @Test
    fun placeAddedForAChildPickedOnTheTrackerIsSavedUnderThatChild() {
        trackerFor("Полина Иванова")
        host.apply { activity.findViewById<RecyclerView>(R.id.childrenRecyclerView).scrollToPosition(0); settle() }
        host.click("Артём Иванов").click("placesButton").click("addPlaceButton").click("furtherButton")
        host.type("nameTextView", "Бассейн").click("completeButton")
        waitFor { host.texts().contains("placeName: Бассейн") }
        assertTrue(child().recs("zones").any { it["name"] == "Бассейн" })
    }

    @Test
    fun personChosenWhileTheTrackerIsOpenIsTheChildShown() {
        reportsAt(55.4281, 37.5482, 20)
        trackerFor("Полина Иванова").click("personNameTextView").click("Артём Иванов")
        assertEquals("Школа", status())
        assertTrue(host.click("placesButton").texts().contains("placeName: Дом"))
    }

    @Test
    fun linkingTheChosenChildShowsTheServersCodeAsTextAndQrAndSendsIt() {
        // The tracker opens on the child chosen in the app, here the one not linked yet.
        trackerFor("Полина Иванова")
        assertEquals(str(R.string.tracker_child_not_linked), status())
        host.click("linkChildButton")
        waitFor { host.texts().any { it.startsWith("codeTextView: ") } }
        val code = child(2000012L).str("bindCode")!!
        assertTrue(host.texts().contains("codeTextView: $code"))
        val qr = ((host.find("qrImageView") as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals(code, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
        host.find("sendCode").performClick()
        val sent = shadowOf(host.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun trackerProblemLeadsToItsHelpPage() {
        child().obj("context")["isGeoEnabled"] = false
        loggedIn()
        val navHost = (host.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment
        navHost.navController.navigate(MainNavigationGraphDirections.actionGlobalKidTrackerGraph(true))
        waitFor { shows(str(R.string.tracker_fix_problem)) }
        host.click(str(R.string.tracker_fix_problem))
        val url = server.store.data.obj("tracker").obj("problems").obj("geoAccess").str("url")
        assertEquals(url, shadowOf(host.activity.findViewById<WebView>(R.id.fixIssueWebView)).lastLoadedUrl)
    }
}
