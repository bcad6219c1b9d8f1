package ru.jaltatec.app

import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.jaltatec.stubserver.obj

/** Jobs G4-G8: the rating tabs, personal and group ratings, the places sheet and the rating by subject. */
class RatingTest : AppTest() {
    private val api = "GET /mobile/v8.0/persons/2000011/groups/2101"

    /** Grades tab -> its rating widget -> the rating tabs, personal tab first. */
    private fun ratingTabs() = loggedIn().click("Оценки").click("openAllButton")

    private fun ratingBySubject() = ratingTabs().click(str(R.string.classes)).click("Математика")

    /** The ids of the current destination and the graphs around it. */
    private fun where(): List<Int> = generateSequence(host.activity.findNavController(R.id.mainNavHostFragment).currentDestination) { it.parent }.map { it.id }.toList()

    private fun str(id: Int, vararg args: Any) = host.activity.getString(id, *args)

    private fun shown(vararg texts: String) = texts.forEach { t -> assertTrue("$t in ${host.texts()}", t in host.texts()) }

    @Test
    fun gradesWidgetOpensTheRatingTabsWithTheirDateAndBackReturns() {
        ratingTabs()
        assertTrue(host.texts().any { it.startsWith("subTitleTextView: Данные на ") })
        shown(str(R.string.personal), str(R.string.classes))
        assertTrue("$api/rating" in calls())
        host.click("backButtonImageView")
        assertTrue(R.id.ratingCommonNestedGraph !in where())
    }

    @Test
    fun personalShowsClassPlaceLockedParallelPlaceWidgetAndSubjectTopAndOpenAllShowsEveryPlace() {
        ratingTabs()
        // Артём: 3.75 (weighted, as the grades tab shows) in 5А after Дарья (5.00) and Максим (4.33); his parallel place is locked for an unpaid user.
        shown("classPlaceTextView: 3", "classDescriptionTextView: в классе 5А", "progressTextView: 5Б", "subjectName: Математика")
        assertEquals("", (host.find("parallelPlaceTextView") as android.widget.TextView).text.toString())
        host.click("openAllRatingButton")
        assertEquals(R.id.ratingBottomSheetDialog, where().first())
        assertEquals(5, (host.find("placesRecyclerView") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun restrictedWidgetSendsOpenAllToPayment() {
        server.store.data.obj("rating")["freeWidget"] = false
        ratingTabs().click("openAllRatingButton")
        assertEquals(R.id.paymentFragment, where().first())
    }

    @Test
    fun subjectTopOpensSubjectDetailsAndAllSubjectsReturnsToGrades() {
        ratingTabs().click("Математика")
        assertTrue(R.id.subjectDetailsNestedGraph in where())
        host.back().click("openAllSubjectTopButton")
        assertTrue(R.id.ratingCommonNestedGraph !in where())
        shown("openAllButton: " + str(R.string.show_all))
    }

    @Test
    fun groupTabRanksTheGroupsPerSubjectAndASubjectOpensItsRating() {
        ratingTabs().click(str(R.string.classes))
        // Mathematics: 5Б (5.00) ahead of 5А (4.00), which led the week before.
        assertTrue("$api/group-rating" in calls())
        shown("subjectNameTextView: Математика", "classNameTextView: 5Б", "classNameTextView: 5А", "placeChangeTextView: -1")
        host.click("Математика")
        assertTrue("$api/subjects/5001/rating" in calls())
        shown("titleTextView: Математика")
    }

    @Test
    fun theChosenTabStaysWhenTheSubjectsRatingIsLeft() {
        ratingBySubject().back()
        assertEquals(str(R.string.classes), host.activity.findViewById<TabLayout>(R.id.ratingTabs).run { getTabAt(selectedTabPosition)!!.text })
    }

    @Test
    fun placesSheetPayButtonReadsClearly() {
        ratingTabs().click("openAllRatingButton")
        val button = host.find("goToPaymentScreenButton") as MaterialButton
        shown("goToPaymentScreenButton: " + str(R.string.know_parallel_place))
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.getColorForState(button.drawableState, 0)) > 3)
    }

    @Test
    fun placesSheetFilterIsRestrictedAndLeadsToPayment() {
        ratingTabs().click("openAllRatingButton").click("filterButton")
        assertEquals(R.id.paymentFragment, where().first())
    }

    @Test
    fun ratingBySubjectShowsGroupPlaceWeeksAndSelectedGroupDetails() {
        ratingBySubject()
        shown("subTitleTextView: " + str(R.string.today_you_group_at_n_place, 2), "groupTopLabel: " + str(R.string.top_persons_of_s, "5А"),
            "filterButton: " + str(R.string.only_s, "5А"))
        assertTrue(host.texts().any { it.startsWith("dateRangeTextView: ") })
        host.click("groupImageview") // the first group of the week: 5Б
        shown("groupTopLabel: " + str(R.string.top_persons_of_s, "5Б"))
    }

    @Test
    fun ratingBySubjectErrorShowsRefreshWhichReloads() {
        ratingTabs().click(str(R.string.classes))
        val subjects = server.store.list("subjects")
        val maths = subjects.first { it["id"] == 5001L }
        subjects.remove(maths)
        host.click("Математика")
        shown("snackbar_text: " + str(R.string.loading_error), "snackbar_action: " + str(R.string.refresh))
        subjects.add(maths)
        host.click("snackbar_action")
        shown("titleTextView: Математика")
    }
}
