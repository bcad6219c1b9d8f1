/*
 * Robolectric tests cover the grades tab: subject averages, refresh, the period picker, switching
 * child, the rating widget, the raise-the-average sheet, subject details and the chart's report
 * sheet. A tall 400×1500 dp screen lets more rows be laid out at once, so `host.texts()` can see
 * them without scrolling. Each test opens the tab through `gradesTab()`, may change the stub
 * server's data, and checks the shown texts, the requests in `calls()` and the nav controller's
 * current destination.
 */
package ru.jaltatec.app

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.rec

/** Jobs F1-F3, F8 and F9: the grades tab, its period picker and average advice, subject details and the chart. */
@Config(qualifiers = "+w400dp-h1500dp")
class GradesTest : AppTest() {

    /**
     * The nav controller of the main nav host. Tests read its current destination and back-stack
     * arguments.
     */
    private fun nav(): NavController = ((host.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.mainNavHostFragment) as NavHostFragment).navController

    private fun gradesTab() = loggedIn().click("Оценки")

    @Test
    fun gradesTabShowsSubjectsWithMarksAndAveragesAndPullToRefreshReloads() {
        gradesTab()
        // Математика: 5 (weight 1) and 3 (test, weight 2) give the weighted 3.67 the school shows.
        assertTrue(host.texts().containsAll(listOf("subjectNameTextView: Математика", "averageMark: 3.67", "markView: 3", "averageMark: 4.0")))
        // The first load asks for period 4002 of group 2101.
        assertTrue(calls().contains("GET /mobile/v8.0/persons/2000011/groups/2101/periods/4002/periodMarks"))
        // Adds a mark of 2 on lesson 7003 for person 2000011 before the refresh.
        server.store.list("marks") += rec("id" to 8099L, "personId" to 2000011L, "lessonId" to 7003L, "value" to "2", "workType" to "Работа на уроке")
        val swipe = host.activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutGrades)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
        // An average of 2.0 means the added 2 is the only mark counted for lesson 7003's subject.
        assertTrue(host.texts().containsAll(listOf("averageMark: 2.0", "markTextView: 2")))
    }

    @Test
    fun serviceUnavailableAnswerOpensTheServiceUnavailableScreen() {
        // Lists school 1001 as unavailable in the server's grades data.
        server.store.data.obj("grades")["unavailableSchoolIds"] = mutableListOf(1001L)
        gradesTab()
        // That answer sends the tab to the service-unavailable destination.
        assertEquals(R.id.serviceUnavailableFragment, nav().currentDestination?.id)
    }

    @Test
    fun choosingAPeriodReloadsTheGradesOfThatPeriod() {
        // Opens the period picker and chooses the first term, which is period 4001.
        gradesTab().click("selectPeriodButton").click("1 четверть")
        assertTrue(calls().contains("GET /mobile/v8.0/persons/2000011/groups/2101/periods/4001/periodMarks"))
        // No marks in the first term, only the final marks set for it.
        assertTrue(host.texts().containsAll(listOf("selectPeriodButton: 1 четверть", "finalMark: 5", "finalMark: 4")))
        // No text starts with `markView`, so no current marks are shown for that term.
        assertTrue(host.texts().none { it.startsWith("markView") })
    }

    @Test
    fun choosingAnotherChildShowsHerPeriodAndSubjects() {
        gradesTab().click("personNameTextView").click("Полина Иванова")
        // The other child is person 2000012 in group 2102.
        assertTrue(calls().any { it.startsWith("GET /mobile/v8.0/persons/2000012/groups/2102/periods/") })
        assertTrue(host.texts().containsAll(listOf("selectPeriodButton: 1 полугодие", "subjectNameTextView: Физика", "averageMark: 4.0")))
        // The first child's subject must be gone after the switch.
        assertTrue("subjectNameTextView: Математика" !in host.texts())
    }

    @Test
    fun ratingWidgetShowsTheUsersRowBesideTheLeaders() {
        // Артём is third in 5А, after Дарья and Максим.
        assertTrue(gradesTab().texts().containsAll(listOf("placeTextView: 1", "placeTextView: 3")))
    }

    @Test
    fun howToRaiseTheAverageShowsTheNeededMarksAndItsRestrictedPartLeadsToPayment() {
        // The advice line opens the raise-the-average sheet.
        gradesTab().click("Узнайте, сколько оценок нужно, чтобы повысить средний балл")
        host.click(host.activity.getString(R.string.how_to_upgrade_find_out))
        // The restricted part leads to payment.
        assertEquals(R.id.paymentFragment, nav().currentDestination?.id)
        // The payment destination gets `marks_correction_bottom` as its calling screen name.
        assertEquals("marks_correction_bottom", nav().currentBackStackEntry?.arguments?.getString("callingScreenName"))
        host.back().click("Чтобы средний балл стал не ниже 4.5, нужно получить ещё оценок «5»: 1")
        // After going back, these four texts are exactly all that is shown, in this order.
        assertEquals(listOf("Как повысить средний балл", "4.0", "Чтобы средний балл стал не ниже 4.5, нужно получить ещё оценок «5»: 1", "5"), host.texts())
    }

    @Test
    fun subjectDetailsShowAveragesAndMarksByDate() {
        gradesTab().click("Математика")
        assertEquals(R.id.subjectDetailsFragment, nav().currentDestination?.id)
        // Subject 5001's details are requested for the current period, 4002.
        assertTrue(calls().contains("GET /mobile/v8.0/persons/2000011/groups/2101/subjects/5001/periods/4002/subjectDetails"))
        val texts = host.texts()
        // The left average equals the tab's 3.67 and the right one is 4.0.
        assertTrue(texts.containsAll(listOf("leftMark: 3.67", "rightMark: 4.0", "askTeacherButton: Написать учителю")))
        // Lesson 7004's date comes before lesson 7001's, each followed by its marks.
        assertEquals(listOf("date: " + lessonDate(7004, "d MMMM"), "markView: 3", "markType: Контрольная работа", "date: " + lessonDate(7001, "d MMMM"), "markView: 5"),
            texts.filter { it.startsWith("date:") || it.startsWith("markView") || it.startsWith("markType") }.take(5))
    }

    @Test
    fun subjectRatingCardAndEmptyRatingRowOpenTheRatingOfTheirSubject() {
        gradesTab().click("Математика")
        // The subject with marks shows the class rating card.
        assertEquals("ratingTitleTextView: Рейтинг в классе", host.texts().first { it.startsWith("ratingTitleTextView") })
        host.click("openAllButton")
        assertEquals(R.id.ratingBySubjectFragment, nav().currentDestination?.id)
        // The card's button opens subject 5001's rating.
        assertTrue(calls().contains("GET /mobile/v8.0/persons/2000011/groups/2101/subjects/5001/rating"))
        // Литература has no marks yet, so its details show the empty rating row instead of the card.
        host.back().back().click("Литература")
        // The empty row's text is `no_marks_for_rating_calculate` formatted with the period name.
        host.click(host.activity.getString(R.string.no_marks_for_rating_calculate, "2 четверть"))
        // The empty row still opens the rating, here for subject 5003.
        assertTrue(calls().contains("GET /mobile/v8.0/persons/2000011/groups/2101/subjects/5003/rating"))
    }

    @Test
    fun chartOfTheAverageOpensTheReportSheet() {
        // Tapping the left average on the details screen opens the chart.
        gradesTab().click("Математика").click("leftMark")
        assertEquals(R.id.reportBottomSheetDialog, nav().currentDestination?.id)
        // The report sheet shows only its title.
        assertEquals(listOf("Средний балл за период"), host.texts())
    }
}
