/*
 * Tests announcements and post details against the stub server under Robolectric. Each test
 * asserts through three channels: the exact request lines the server logged, the records it keeps
 * (reads, comments, likes, club members), and what the screens show or toast. The helpers read the
 * announcement list through the app's own API, so expected data matches what the screen received.
 * They refresh the list by calling the SwipeRefreshLayout listener directly. They also scroll the
 * feed to a post before tapping its card.
 */
package ru.jaltatec.app

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsDetailsActivity
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragment
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.main.sections.post.views.PostDetailsActivity
import ru.jaltatec.stubserver.find
import ru.jaltatec.stubserver.longs
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Jobs H3-H4 (announcements) and N1 (post details, opened from the post's card in the feed).
 * Nothing in the program opens the announcement screens (no menu, graph or list leads to
 * AdsFragment, and nothing calls the details' open()), so the tests open them on the main screen
 * after login the way their own code would.
 */
class PostTest : AppTest() {
    /**
     * Exact request line the server logs for the list of person 2000011 at school 1001; counting
     * it shows how many loads happened.
     */
    private val listCall = "GET /mobile/v8.0/persons/2000011/schools/1001/notifications"
    /**
     * Fetches the list synchronously through the app's API; the !! makes a missing list fail right
     * here.
     */
    private fun notifications() = DnevnikApp.getInstance().api.getAdsList(2000011, 1001).blockingGet().posts!!
    /**
     * Comments stored on the server's post data, where sent comments land.
     */
    private fun comments() = server.store.data.obj("post").recs("comments")
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * commitNow adds the fragment over the activity's content at once, so its views exist before
     * settle lets its first load finish.
     */
    private fun adsList(): AdsFragment = AdsFragment().also {
        (host.activity as MainActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        host.settle()
    }

    private fun refresh() = host.apply {
        // Reads the private listener that the layout keeps and calls it, which is where a
        // pull-to-refresh gesture ends.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(activity.findViewById(R.id.adsListSwipeRefresh), "mListener").onRefresh()
        settle()
    }

    /** The feed's card of the post [title] opens the post screen. */
    private fun openPost(title: String): RecyclerView {
        val feed = host.activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Scrolls first so that the RecyclerView binds the card; a card that is off screen has no
        // view to click.
        feed.scrollToPosition((feed.adapter as FeedAdapter).positionOf { it is Post && it.title == title })
        host.settle().click(title)
        return feed
    }

    private fun openAds(id: Long): AdsDetailsActivity {
        // Builds the screen's argument from the API list by id; single() fails if the id is
        // missing or appears twice.
        AdsDetailsActivity.open(host.activity, Ads.from(notifications().single { it.id == id }))
        return host.settle().activity as AdsDetailsActivity
    }

    @Test
    fun theAnnouncementsListLoadsButTheHookShowsAndReportsNothingAndRefreshReloads() {
        loggedIn()
        val fragment = adsList()
        // Opening the list makes exactly one request.
        assertEquals(1, calls().count { it == listCall })
        // getAds' success calls RemoveFuckingAds.a(): no rows, no empty state, nothing new reported.
        assertEquals(0, fragment.presenter.adapter.itemCount)
        assertFalse(host.activity.findViewById<View>(R.id.emptyDataContainer).isShown)
        assertTrue(ReflectionHelpers.getField<Set<Long?>>(host.activity, "newContentIds").isEmpty())
        refresh()
        // A refresh makes a second request to the same path.
        assertEquals(2, calls().count { it == listCall })
    }

    @Test
    fun anEmptyListStillShowsNothingAndALoadErrorIsToasted() {
        loggedIn()
        // Club membership also feeds the list, so the notifications are cleared and every club is
        // emptied of members, leaving the API list empty as checked below.
        server.store.data.obj("post").recs("notifications").clear()
        server.store.data.obj("feed").recs("clubs").forEach { it["memberUserIds"] = mutableListOf<Any?>() }
        adsList()
        assertTrue(notifications().isEmpty())
        assertFalse(host.activity.findViewById<View>(R.id.emptyDataContainer).isShown)
        // With the server stopped, the refresh fails and the network error string is toasted.
        server.stop()
        refresh()
        assertEquals(host.activity.getString(R.string.network_error_check_connection), toast())
    }

    @Test
    fun announcementDetailsMarkItReadLoadItsCommentsOpenAnAttachmentAndSendAComment() {
        loggedIn()
        val details = openAds(9301)
        // Opening the details marks the announcement read, which the server stores as
        // Notification:9301, and loads its thread notice-9301.
        assertTrue("POST /mobile/v8.0/persons/2000011/notifications/read" in calls())
        assertEquals(listOf("Notification:9301"), find(server.store.users, 1000001L)!!["readNotifications"])
        assertTrue("GET /mobile/v8.0/thread/notice-9301" in calls())
        // The comment load's success calls RemoveFuckingAds.a() in place of showing them.
        assertEquals(0, details.presenter.commentsAdapter.itemCount)
        val file = notifications().single { it.id == 9301L }.attachmentFiles!!.single()
        details.onAttachmentClick(file)
        // The attachment is opened as a VIEW intent on its file link.
        shadowOf(details).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to file.fileLink, it.action to it.dataString) }
        host.type("message", "Придём вдвоём").click("sendImageView")
        // The sent comment is stored with its author id and text, appears in the list, and the
        // input field is cleared.
        assertEquals(1000001L to "Придём вдвоём", comments().last().let { it["authorUserId"] to it["text"] })
        assertEquals(1, details.presenter.commentsAdapter.itemCount)
        assertEquals("", host.activity.findViewById<android.widget.EditText>(R.id.message).text.toString())
    }

    @Test
    fun anEmptyCommentIsRefusedInTheAppAndARefusedOneShowsTheSendingError() {
        loggedIn()
        openAds(9301)
        // Number of stored comments before both attempts, to show that neither attempt adds one.
        val sent = comments().size
        // Sending from an empty field toasts the refusal and makes no create request.
        host.click("sendImageView")
        assertEquals(host.activity.getString(R.string.message_cant_be_empty), toast())
        assertEquals(0, calls().count { it.endsWith("/comments/create") })
        // Closing comments on the server makes it refuse the next create, which shows the sending
        // error.
        find(server.store.data.obj("post").recs("notifications"), 9301L)!!["commentsClosed"] = true
        host.type("message", "Вопрос").click("sendImageView")
        assertEquals(host.activity.getString(R.string.sending_comment_error), toast())
        assertEquals(sent, comments().size)
    }

    /**
     * Runs on a 480 by 800 dp screen.
     */
    @Test
    @Config(qualifiers = "+w480dp-h800dp")
    fun postDetailsFromTheFeedReloadThePostShowItsCommentsAndRepliesAndSendAReactionAndUnsubscribeBackToTheFeed() {
        loggedIn()
        val feed = openPost("Новогодний утренник")
        assertTrue(host.activity is PostDetailsActivity)
        // The details fetch the post again by its club's topic key.
        assertTrue("GET /mobile/v8.0/topic-event-keys/club-9003/posts/9201" in calls())
        assertTrue(host.texts().containsAll(listOf("postTitle: Новогодний утренник", "likesCount: 2")))
        // Only the top-level comment shows at first; its reply appears after the thread is
        // expanded.
        assertTrue(host.texts().any { it.endsWith("Костюмы нужны?") })
        assertTrue(host.texts().none { it.endsWith("Я буду снежинкой!") })
        host.click("prewCommentsView")
        // Expanding loads the replies to comment 9406.
        assertTrue("GET /mobile/v8.0/thread/post-9201/comment/9406" in calls())
        assertTrue(host.texts().any { it.endsWith("Я буду снежинкой!") })
        host.click("likeButton")
        // The like is stored on the server for this user, and the count goes from 2 to 3.
        assertTrue(server.store.data.obj("feed").recs("likes").any { it["userId"] == 1000001L && it["reactionType"] == "Like" })
        assertTrue("likesCount: 3" in host.texts())
        host.click("unsubscribeButton")
        // Unsubscribing removes the user from the members of club 9003, hides the button and
        // toasts.
        assertFalse(1000001L in find(server.store.data.obj("feed").recs("clubs"), 9003L)!!.longs("memberUserIds"))
        assertFalse(host.activity.findViewById<Button>(R.id.unsubscribeButton).isShown)
        assertEquals(host.activity.getString(R.string.club_unsubscribed), toast())
        host.back()
        // Back in the feed, the card shows the new count and the post no longer offers
        // unsubscribing.
        assertTrue("likesCount: 3" in host.texts())
        val post = (feed.adapter as FeedAdapter).currentList.filterIsInstance<Post>().first()
        assertEquals(false, post.unsubscribeIsPossible)
    }

    @Test
    @Config(qualifiers = "+w480dp-h800dp")
    fun aPostWithoutCommentsSaysSoAndRepliesReadInTimeOrderAllInTheDevicesZone() {
        loggedIn()
        openPost("Сбор макулатуры")
        assertTrue("emptyDataContainer: " + host.activity.getString(R.string.no_comments) in host.texts())
        host.back()
        openPost("Новогодний утренник")
        host.click("prewCommentsView")
        // Converts a server time to the device's zone as HH:mm; for example, 18:30+03:00 in a UTC
        // zone gives 15:30, and LocalTime prints no seconds when they are zero.
        fun hhmm(time: String) = OffsetDateTime.parse(time).atZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString()
        assertTrue(host.texts().single { it.startsWith("postDate: ") }.endsWith(hhmm("2026-12-10T18:30:00+03:00")))
        // drop(1) skips the top-level comment's date; takeLast(5) keeps the HH:mm end of each
        // reply's date, which must come in time order.
        val replies = host.texts().filter { it.startsWith("commentDate: ") }.drop(1).map { it.takeLast(5) }
        assertEquals(listOf("09:30", "10:00", "10:15").map { hhmm("2026-12-11T$it:00+03:00") }, replies)
    }
}
