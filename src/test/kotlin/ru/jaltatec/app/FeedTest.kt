/*
 * Robolectric tests cover the feed tab, its cards, reactions and club invitations, and the mark
 * details screen, on a 480×800 dp screen. They change the stub server's data, log in, and check
 * the shown texts, the items in the feed's `FeedAdapter` or the records the server stored. Because
 * `RecyclerView` lays out only rows near the viewport, `scrollTo` first brings a matching item
 * into view before its texts are read or its views clicked. `refresh` calls the swipe layout's
 * private listener by reflection. `destination()` reads the nav host's current destination, which
 * is used to check where a tap led.
 */
package ru.jaltatec.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import ru.jaltatec.app.core.networking.feedScreen.FeedMarksWrapper
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRankingDynamic
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRankingPlaces
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRatingEvent
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.Trend
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsActivity
import ru.jaltatec.app.ui.main.sections.feed.data.FeedClubInvitationItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsSubjectSummaryItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.ratingsList.FeedTopRatingHolder
import ru.jaltatec.stubserver.find
import ru.jaltatec.stubserver.longs
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs

/** Jobs D1-D5 and D7: the feed tab (with its posts, whose details PostTest opens from it) and mark details, from the main screen after login (on a phone-sized screen, as StartApp draws it). */
@Config(qualifiers = "+w480dp-h800dp")
class FeedTest : AppTest() {
    /**
     * The cast fails unless the host's activity is `MainActivity`.
     */
    private val navHost get() = (host.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.mainNavHostFragment) as NavHostFragment
    /**
     * Null when the nav controller has no current destination.
     */
    private fun destination() = navHost.navController.currentDestination?.id
    private fun feedData() = server.store.data.obj("feed")
    /**
     * Counts requests to group 2101's `important` endpoint. The tests use this count as the number
     * of feed loads.
     */
    private fun feedCalls() = calls().count { it.endsWith("/groups/2101/important") }
    /** Lesson 7004 (its test, "Контрольная работа") moved to today: the feed lists the works of today and later, on any weekday. */
    private fun testToday() { find(server.store.list("lessons"), 7004L)!!["date"] = server.store.today().toString() }
    /**
     * `!!` fails if the current activity has no view with this id.
     */
    private fun list(id: Int = R.id.feedRecyclerView) = host.activity.findViewById<RecyclerView>(id) !!
    private fun adapter(id: Int = R.id.feedRecyclerView) = list(id).adapter as FeedAdapter

    private fun refresh() = host.apply {
        // Reads the swipe layout's private `mListener` and calls `onRefresh()`, standing in for a
        // pull gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(activity.findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh()
        settle()
    }

    /**
     * Scrolls the list to the index `positionOf` returns for the first matching item and settles,
     * so that item's row is laid out.
     */
    private fun scrollTo(id: Int = R.id.feedRecyclerView, predicate: (FeedItem) -> Boolean) =
        host.apply { list(id).scrollToPosition(adapter(id).positionOf(predicate)); settle() }

    /**
     * Counts views with `id` that are shown, recursing from the decor view through every
     * `ViewGroup`. `isShown` is false if the view or any ancestor is hidden. For example, three
     * markers with one inside a hidden row count as 2.
     */
    private fun shown(id: Int, v: View = host.activity.window.decorView): Int =
        (if (v.id == id && v.isShown) 1 else 0) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { shown(id, g.getChildAt(it)) } } ?: 0)

    @Test
    fun feedShowsThePersonsCardsRefreshReloadsAndALoadErrorIsShown() {
        testToday()
        loggedIn()
        // Texts come as `idName: text`, so this checks the mark 3 and the test's work type on the
        // first screen.
        assertTrue(host.texts().containsAll(listOf("markView: 3", "workType: Контрольная работа")))
        // Changes mark 8012 to 2 on the server, so only a reload can show it.
        find(server.store.list("marks"), 8012L)!!["value"] = "2"
        val before = feedCalls()
        refresh()
        // One refresh must send exactly one more feed request.
        assertEquals(before + 1, feedCalls())
        // The marks card must show the new value once it is scrolled into view.
        assertTrue("markView: 2" in scrollTo { it is FeedMarksWrapper }.texts())
        // With the server stopped, the refresh fails and a snackbar shows the connection error.
        server.stop()
        refresh()
        assertTrue("snackbar_text: " + host.activity.getString(R.string.network_error_check_connection) in host.texts())
    }

    /** The colour [drawable] paints, drawn from its shared state as a new row would get it. */
    private fun drawnColour(drawable: Drawable) = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        .also { drawable.constantState!!.newDrawable().apply { setBounds(0, 0, 1, 1) }.draw(Canvas(it)) }.getPixel(0, 0)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLockedTopCardShowsTheChildsAverageAndRebindingItOpenShowsTheRowsInTheirOwnColours() {
        loggedIn()
        // Position and data of the first top-rating event in the feed.
        val position = adapter().positionOf { it is FeedTopRatingEvent }
        val event = adapter().currentList[position] as FeedTopRatingEvent
        // Scrolls to the card so its holder exists, then takes the holder at that position.
        val holder = scrollTo { it is FeedTopRatingEvent }.let { list().findViewHolderForAdapterPosition(position) as FeedTopRatingHolder }
        val card = holder.viewBinding
        val rows = event.topRankingDynamic!!.values!!
        // While locked, the placeholder shows the context user's own average change.
        assertEquals(rows.single { it.isContextUser() }.averageMarkChange!!.value, card.averagePlaceholderValueTextView.text.toString())
        // The same holder bound again, open, with two places (a small class) and one row up, one down.
        val open = MetaData(contentRestricted = false)
        // The first two rows copied with trend Up and Down, in that order.
        val trends = rows.take(2).zip(listOf(Trend.Up, Trend.Down)) { row, trend -> row.copy(averageMarkChange = row.averageMarkChange!!.copy(trend = trend)) }
        holder.applyData(event.copy(topRankingPlace = FeedTopRankingPlaces(event.topRankingPlace!!.values.take(2), open),
            topRankingDynamic = FeedTopRankingDynamic(trends, open)), true)
        // Open data hides the average placeholder group.
        assertEquals(View.GONE, card.averagePlaceholderGroup.visibility)
        // The first avatar loses its locked styling: no colour filter and no background.
        assertTrue(card.avatarImageView1.colorFilter == null && card.avatarImageView1.background == null)
        // Takes the value badge from each row of the dynamic list, in row order.
        val badges = (0 until card.topDynamicContainer.childCount).map { card.topDynamicContainer.getChildAt(it).findViewById<View>(R.id.averagePlaceholderValueTextView) }
        // The Up row's badge must paint `dk_bright_grass` and the Down row's `dk_scarlet`. Each
        // colour is read from a fresh drawable made from the badge background's shared state.
        assertEquals(listOf(R.color.dk_bright_grass, R.color.dk_scarlet).map { host.activity.getColor(it) }, badges.map { drawnColour(it.background) })
    }

    @Test
    fun afterChoosingAnotherChildTheFeedShowsItsMarksFromTheStart() {
        testToday()
        // Switches to the other child and back, then expects the first child's feed to show from
        // its start again.
        loggedIn().click("personNameTextView").click("Полина Иванова").click("personNameTextView").click("Артём Иванов")
        assertTrue(host.texts().containsAll(listOf("markView: 3", "workType: Контрольная работа")))
    }

    @Test
    fun tappingAnImportantWorkOpensItsLesson() {
        testToday()
        // `workType` is the important-work card's view; tapping it opens lesson details.
        loggedIn().click("workType")
        assertTrue(host.activity is LessonDetailsActivity)
        // The details screen requested lesson 7004.
        assertTrue(calls().any { it.contains("/lessons/7004") })
    }

    @Test
    fun joiningAndRefusingClubInvitationsIsStoredAndTheCardsLeaveTheFeed() {
        loggedIn()
        scrollTo { it is FeedClubInvitationItem }.click("joinInvitationButton")
        // Joining adds user 1000001 to club 9001's `memberUserIds`.
        assertTrue(1000001L in find(feedData().recs("clubs"), 9001L)!!.longs("memberUserIds"))
        scrollTo { it is FeedClubInvitationItem }.click("refuseInvitationButton")
        // Each tap stores one invitation state, in order: `Accepted` for the join and `Declined`
        // for the refusal.
        assertEquals(listOf("Accepted", "Declined"), feedData().recs("invitations").map { it["state"] })
        // `positionOf` returns -1, so no invitation card remains in the list.
        assertEquals(-1, adapter().positionOf { it is FeedClubInvitationItem })
    }

    @Test
    fun theHomeworkCardOpensTheDiaryTab() {
        testToday()
        loggedIn()
        scrollTo { it is DayHomeWorksProgress }.click("tasksCompleted")
        // The homework card navigates to the daybook's root destination and selects its bottom
        // navigation item.
        assertEquals(R.id.dayBookRootFragment, destination())
        assertEquals(R.id.daybook_graph, host.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun theFeedShowsThePostsAndAReactionOnACardIsStoredAndShownThenRemoved() {
        loggedIn()
        // Only posts 9201 and 9203 are in the list, in that order.
        assertEquals(listOf(9201L, 9203L), adapter().currentList.filterIsInstance<Post>().map { it.id })
        scrollTo { it is Post }.click("likeButton")
        // The stored reaction carries user 1000001, the external id `post-9201` and the type
        // `Like`.
        assertTrue(feedData().recs("likes").any { it["userId"] == 1000001L && it["externalId"] == "post-9201" && it["reactionType"] == "Like" })
        // The count rises from 2 to 3 after the like.
        assertTrue("likesCount: 3" in host.texts())
        // Tapping the same button again removes the reaction, and the count falls back to 2.
        host.click("likeButton")
        assertTrue(feedData().recs("likes").none { it["userId"] == 1000001L })
        assertTrue("likesCount: 2" in host.texts())
    }

    @Test
    fun openingANewMarkSendsItAsViewedAndTheFeedShowsItRead() {
        loggedIn()
        // Counts the unread markers shown before the mark is opened.
        val markers = shown(R.id.isViewedMarker)
        host.click("markView")
        // Opening the mark sends it as read for person 2000011.
        assertTrue("POST /mobile/v8.0/persons/2000011/marks/read" in calls())
        // The server's user record must list exactly mark 8012 as read.
        assertEquals(listOf(8012L), find(server.store.users, 1000001L)!!.longs("readMarkIds"))
        host.back()
        // After going back, exactly one marker fewer is shown.
        assertEquals(markers - 1, shown(R.id.isViewedMarker))
    }

    @Test
    fun markDetailsShowTheMarkTheClassAndTheAveragesAndThePayButtonLeadsToPayment() {
        loggedIn().click("markView")
        assertEquals(R.id.mark_details, destination())
        // Scrolls the details list to the subject summary and reads every shown text.
        val texts = scrollTo(R.id.markDetailsRecyclerView) { it is MarkDetailsSubjectSummaryItem }.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("singleMark: 3", "ratingSubtitle: " + host.activity.getString(R.string.only_you_take_mark),
            "studentPlaceTextView: " + host.activity.getString(R.string.place_in_group))))
        // The weighted average the grades tab shows for Математика.
        assertTrue(texts.any { it.startsWith("averageMarkTextView: ") && it.endsWith(": 3.67") })
        host.click("goToPaymentScreenButton")
        // The pay button navigates to the payment fragment.
        assertEquals(R.id.paymentFragment, destination())
    }
}
