/*
 * Robolectric tests drive the daybook tab, its lesson details, homework uploads, the camera picker
 * and the avatar upload against the stub server held in `server.store`. Most tests start with
 * `diary()`. It writes experiment flags into the server data, logs in, selects the daybook tab,
 * waits for the first `/diary` request and then pushes a date into
 * `DnevnikApp.dayBookDateSubject`. `waitFor` polls a condition and advances the main looper
 * between checks, because the screens load in the background and the weekly view debounces its
 * requests. Assertions read the shown texts, the fragment tree walked by `fragments()`, the
 * current activity class and the records the stub server stored.
 */
package ru.jaltatec.app

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.Window
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.utils.PickFileHelper
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.daybook.views.DayBookFragment
import ru.jaltatec.app.ui.main.sections.daybook.views.LessonDetailsActivity
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.WeeklyDayBookFragment
import ru.jaltatec.app.ui.payments.view.PaymentActivity
import ru.jaltatec.stubserver.Rec
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** Jobs E1-E7 (daybook tab, lesson details, homework files), O6-O7 (uploads) and C5 (lessons-list blocker). */
class DiaryTest : AppTest() {

    /**
     * Parses an ISO date and takes noon of that day in the system zone as epoch milliseconds. Noon
     * keeps the instant well inside that calendar day in the local zone.
     */
    private fun millis(date: String) = LocalDate.parse(date).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Polls `done` until it returns true and fails after 15 seconds of wall-clock time. Each round
     * advances the main looper by 100 ms of virtual time and then settles the host.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // `check` throws `IllegalStateException` with the shown texts and the last four
            // received requests, so a timeout shows how far the screen got.
            check(System.currentTimeMillis() < end) { "no $what: ${host.texts()} ${server.store.received.takeLast(4)}" }
            // Runs the main thread's delayed work too (the weekly screen debounces its requests).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            host.settle(100)
        }
    }

    /** Logs in as Artem's parent, opens the daybook tab and moves it to [date] (the data's week, lesson 7004's Wednesday). */
    private fun diary(vararg experiments: String, date: String = lessonDate(7004)) {
        // Every name passed is set to true in the server's `experiments` object before
        // `loggedIn()` runs.
        experiments.forEach { server.store.data.obj("experiments")[it] = true }
        // Setting `selectedItemId` switches the bottom navigation the way a tap on the daybook
        // item would.
        loggedIn().activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.daybook_graph
        // Waits until at least one `/diary` request has reached the server, so the tab is loading
        // before the date is changed.
        waitFor("the first load") { diaryCalls() > 0 }
        host.settle(800)
        // Emits the chosen day's noon millis on the app-wide subject, which moves the open daybook
        // screen to that day.
        DnevnikApp.dayBookDateSubject.onNext(millis(date))
        host.settle()
    }

    /**
     * Matches substrings, so `"1. Математика"` also matches a longer row text that contains it.
     */
    private fun shows(text: String) = host.texts().any { it.contains(text) }
    private fun str(id: Int, vararg args: Any) = host.activity.getString(id, *args)

    /**
     * Walks the fragment managers depth-first and lists each fragment before its own children, so
     * fragments nested inside the nav host are found too.
     */
    private fun fragments(fm: FragmentManager = (host.activity as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Passes a `RoboMenuItem` with the given id to the activity's menu handler, as an options-menu
     * tap would, then settles.
     */
    private fun menu(id: Int) = host.apply { host.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id)); settle() }

    private fun pullToRefresh() = host.apply {
        // Picks the last resumed fragment, in walk order, whose view holds a `swipeRefresh`
        // layout. It then reads that layout's private `mListener` by reflection and calls
        // `onRefresh()` directly instead of simulating a drag.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(fragments().last { it.isResumed && it.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) != null }
            .requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh), "mListener").onRefresh()
        settle()
    }

    /**
     * Counts received requests whose text ends in `/diary`. Tests compare this count before and
     * after an action to detect a reload.
     */
    private fun diaryCalls() = calls().count { it.endsWith("/diary") }

    /** A file of this machine for the picker to hand back. */
    private fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText("решение") }

    /**
     * The files the stub server stores for homework uploads. The upload test checks that this list
     * fills and empties.
     */
    private fun files(): List<Rec> = server.store.data.obj("diary").recs("files")

    @Test
    fun routerPicksWeeklyByTheExperimentAndTheMenusSwitchViews() {
        // With the `weekViewLessonList` flag set, the router opens the weekly fragment first.
        diary("weekViewLessonList")
        assertTrue(fragments().any { it is WeeklyDayBookFragment })
        menu(R.id.byDayAction)
        // The day view must be present and no weekly fragment left, so the menu replaced the view
        // instead of stacking a second one on it.
        assertTrue(fragments().any { it is DayBookFragment } && fragments().none { it is WeeklyDayBookFragment })
        menu(R.id.byWeekAction)
        assertTrue(fragments().any { it is WeeklyDayBookFragment })
    }

    @Test
    fun theChosenWeeklyViewStaysWhenTheScreenIsRecreated() {
        // No experiment flag here, so the weekly view is chosen only through the menu.
        diary()
        menu(R.id.byWeekAction)
        // `recreate()` rebuilds the activity and its fragments, so the check passes only if the
        // chosen view outlives the old instance.
        host.activity.recreate()
        host.settle()
        assertTrue(fragments().any { it is WeeklyDayBookFragment } && fragments().none { it is DayBookFragment })
    }

    @Test
    fun byDayShowsTheDaysLessonsChangesDateAndRefreshes() {
        diary(date = lessonDate(7001))
        // Waits for the day's first lesson and for the `tasks_completed` string formatted with 1
        // and 2.
        waitFor("Monday's lessons") { shows("1. Математика") && shows(str(R.string.tasks_completed, 1, 2)) }
        // The day strip labels each day with the `EE\nd` pattern, a short weekday over the day
        // number, so clicking that text selects lesson 7003's day.
        host.click(lessonDate(7003, "EE\nd"))
        // The other lesson must show and `Математика` must be gone, so the list was replaced and
        // not appended to.
        waitFor("Tuesday's lesson") { shows("1. Английский язык") && !shows("Математика") }
        val before = diaryCalls()
        pullToRefresh()
        // A pull must cause exactly one more `/diary` request than before.
        waitFor("a reload") { diaryCalls() == before + 1 }
    }

    @Test
    fun theDiarysAppBarMovingAfterTheFeedReplacedItThrowsNothing() {
        // Opens the diary tab, keeps its app bar, then switches to the feed tab so the diary's
        // view is gone.
        val appBar = loggedIn().click("Дневник").activity.findViewById<AppBarLayout>(R.id.appbar)
        host.click("Лента")
        // As the bar tells its listeners when it is still laid out or animated after the tab's view is gone.
        listOf(0, -appBar.totalScrollRange).forEach { ReflectionHelpers.callInstanceMethod<Unit>(appBar, "onOffsetChanged", ClassParameter.from(Int::class.java, it)) }
    }

    @Test
    fun markingHomeworkDoneIsStoredAndShownOnReload() {
        diary()
        waitFor("Wednesday's lesson") { shows("2. Математика") }
        // `click` here takes a view id name, not a shown text.
        host.click("homeworkCompleteButton")
        // The stored mark is compared with `7004L`, since the stub data holds ids as `Long`.
        waitFor("the stored mark") { server.store.data.obj("diary").recs("completed").any { it["lessonId"] == 7004L } }
        pullToRefresh()
        // The box is checked only after a reload, so the state comes from the server's data and
        // not from the earlier tap.
        waitFor("a checked box") { host.find("homeworkCompleteButton").let { (it as CheckBox).isChecked } }
    }

    @Test
    fun weeklyPagesWeeksAndFiltersWithEmptyTexts() {
        diary("weekViewLessonList")
        // Reads the item count of the single weekly fragment's list. `single()` fails if there is
        // no weekly fragment or more than one.
        val rows = { fragments().filterIsInstance<WeeklyDayBookFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount }
        // The day header is formatted `EEEE, dd MMM` with its first letter upper-cased. 9 rows are
        // 4 day headers plus 5 lessons.
        waitFor("the week: 4 days, 5 lessons") { shows(lessonDate(7001, "EEEE, dd MMM").replaceFirstChar { it.uppercase() }) && rows() == 9 }
        host.click(str(R.string.weekly_filter_marks))
        // The marks filter leaves 5 rows: 2 day headers plus 3 lessons.
        waitFor("2 days, 3 lessons with marks") { rows() == 5 }
        host.click("previousWeek")
        // The filter stays set while paging, so the previous week shows the no-marks text.
        waitFor("no marks last week") { shows(str(R.string.no_marks_on_this_week)) }
        host.click(str(R.string.weekly_filter_homework))
        waitFor("no homework last week") { shows(str(R.string.no_home_works_on_this_week)) }
        host.click(str(R.string.weekly_filter_all))
        waitFor("last week's lesson") { shows(lessonDate(7006, "EEEE, dd MMM").replaceFirstChar { it.uppercase() }) }
        // From the previous week, two steps forward land on the week after the data's week, which
        // holds no lessons.
        host.click("nextWeek").click("nextWeek")
        waitFor("an empty week") { shows(str(R.string.no_data_yet)) }
    }

    @Test
    fun weeklyReportsAChildWithoutASchoolAndLoadsTheNextChildsWeek() {
        diary("weekViewLessonList")
        val settings = (RuntimeEnvironment.getApplication() as DnevnikApp).settingsRepository
        // Polina is saved without her school, as an incomplete saved person.
        settings.getUserContext()!!.let { context ->
            settings.storeUserContext(context.copy(contextPersons = context.contextPersons!!.map { if (it.firstName == "Полина") it.copy(school = null) else it }))
        }
        // Opens the person picker and chooses the child whose saved school was just removed.
        host.click("personNameTextView").click("Полина Иванова")
        waitFor("the error") { shows("no actual data for daybook request") }
        val before = diaryCalls()
        host.click("personNameTextView").click("Артём Иванов")
        // Switching back must send a new `/diary` request, so the earlier error does not block
        // later loads.
        waitFor("Artem's week") { diaryCalls() > before }
    }

    @Test
    fun lessonDetailsShowThemeCommentAndWorksAndLeadToPayment() {
        diary()
        waitFor("Wednesday's lesson") { shows("2. Математика") }
        host.click("2. Математика")
        // The lesson row opens `LessonDetailsActivity`, and the host now holds that activity.
        assertTrue(host.activity is LessonDetailsActivity)
        // The details show the lesson theme, the teacher's comment and the work type.
        waitFor("the details") { shows("Вычитание дробей") && shows("Повторить правило") && shows("Контрольная работа") }
        // Unpaid: homework, marks, files and teacher stay hidden behind "know more".
        assertTrue(!shows("№ 320, 321"))
        // `knowMoreButton` leads to `PaymentActivity`.
        host.click("knowMoreButton")
        assertTrue(host.activity is PaymentActivity)
    }

    @Test
    fun homeworkNeedingAFileLeadsToTheLessonWhereAFileIsUploadedAndDeleted() {
        // Moves the daybook to lesson 7005's day.
        diary(date = lessonDate(7005))
        waitFor("Thursday's lesson") { shows("3. Литература") }
        // For this homework, the done box does not mark it done. It shows a choice whose
        // `go_to_lesson` text is clicked next.
        host.click("homeworkCompleteButton").click(str(R.string.go_to_lesson))
        assertTrue(host.activity is LessonDetailsActivity)
        // Counts the `lessonDetails` loads before the upload, so the reload after it can be told
        // apart.
        val loads = calls().count { it.endsWith("/lessonDetails") }
        // Unpaid, the attach button stays hidden behind "know more": its action is called as the button calls it.
        (host.activity as LessonDetailsActivity).presenter.startAttach(host.activity)
        // The picker hands back the small cache file written by `file()`.
        host.settle().pick(file("essay.txt"))
        // Waits for both a stored file and a later `lessonDetails` load, which shows the screen
        // reloaded after the upload.
        waitFor("the upload and reload") { files().isNotEmpty() && calls().count { it.endsWith("/lessonDetails") } > loads }
        assertTrue(host.working.isEmpty()) // the host destroyed the service after its work
        // The server keeps the picked file's name.
        assertEquals("essay.txt", files().single()["fileName"])
        (host.activity as LessonDetailsActivity).presenter.deleteAttachment(Attachment(fileId = files().single()["fileId"] as String))
        // Deleting by the stored `fileId` must empty the server's file list.
        waitFor("the deletion") { files().isEmpty() }
    }

    @Test
    fun cameraWritesThePhotoThroughTheAppsFileProviderAndItIsThePickedFile() {
        val app = RuntimeEnvironment.getApplication()
        val helper = PickFileHelper.getInstance()
        // Builds the picker's chooser with the camera permission granted. Its
        // `EXTRA_INITIAL_INTENTS` must hold exactly one intent, the camera one, or `single()`
        // fails.
        val camera = helper.getSelectFileIntent(app, listOf(Manifest.permission.CAMERA)).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        // `EXTRA_OUTPUT` is the Uri the camera app writes the photo to.
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The authority must be the package name plus `.fileprovider`.
        assertEquals("${app.packageName}.fileprovider", photo.authority)
        // Writes through the content resolver as a camera app would. `openOutputStream` throws if
        // the provider cannot open the Uri for writing.
        app.contentResolver.openOutputStream(photo)!!.use { it.write("снимок".toByteArray()) }
        // With no result data (null), as a camera returns, the helper must hand back the same
        // output Uri.
        assertEquals(photo, helper.handleSelectedUri(null, app))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's pixels are drawn, as the start command draws them
    fun avatarUploadShowsThePickedPictureOnTheProfileAndUpdatesTheStoredUser() {
        // The path is relative to the test's working directory and points into the stub server's
        // files.
        val png = File("stubs/server/files/banners/pro-2026.png")
        // Opens the profile, taps the avatar, picks the PNG and waits 1500 ms for the upload.
        loggedIn().click("Профиль").click("userAvatar").pick(png).settle(1500)
        assertTrue(host.working.isEmpty()) // the host destroyed the service after its work
        val url = (RuntimeEnvironment.getApplication() as DnevnikApp).settingsRepository.getUserContext()?.info?.avatarUrl
        // The avatar URL saved in the app's user context must equal the one the server stored for
        // user 1000001.
        assertEquals(url, server.store.user(1000001)["avatarUrl"])
        assertTrue(java.net.URL(url).readBytes().contentEquals(png.readBytes())) // the server holds the picked file
        val avatar = host.find("userAvatar")
        // A bitmap the size of the avatar view, used to capture what the view draws.
        val shown = Bitmap.createBitmap(avatar.width, avatar.height, Bitmap.Config.ARGB_8888)
        avatar.draw(Canvas(shown)); host.settle() // the first frame starts the cross-fade
        avatar.draw(Canvas(shown))
        // Compares the centre pixel of the drawn avatar with the decoded file's pixel at 0,0.
        assertEquals(BitmapFactory.decodeFile(png.path).getPixel(0, 0), shown.getPixel(avatar.width / 2, avatar.height / 2))
    }

    @Test
    fun lessonsListBlockerShowsForUnpaidAndLeadsToPayment() {
        // Reset first, so the result does not depend on whether an earlier test already showed the
        // blocker.
        DnevnikApp.blockerLessonsListWasShown = false
        diary("blockerLessonsList")
        // With the `blockerLessonsList` flag, the blocker's title shows on the daybook.
        assertTrue(shows(str(R.string.blocker_day_book_tittle)))
        host.click(str(R.string.blocker_day_book_button_text))
        // The blocker's button opens `PaymentActivity`.
        assertTrue(host.activity is PaymentActivity)
    }
}
