/*
 * Hosts the day book as a child fragment, showing either the daily or the weekly lesson list in
 * dayBookFragmentContainer through the DayBookRouter methods. On first creation the choice comes
 * from the user's experiment flag in settingsRepository. Visibility and options menu state are
 * passed on to the current child: setUserVisibleHint calls setHasOptionsMenu, which forwards both
 * values to the child found in the container.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.ui.main.sections.weeklyDaybook.view.WeeklyDayBookFragment

class DayBookRootFragment : CoreFragment(R.layout.fragment_day_book_root),
                            DayBookRouter {

    //region Основные методы
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the child fragment manager restores the
        // existing child.
        if (savedInstanceState == null) checkExperiment()

    }

    override fun onResume() {
        super.onResume()
        // The tabs are navigation destinations, not pager pages: a resumed tab is the visible one.
        setUserVisibleHint(true)
    }

    override fun setHasOptionsMenu(hasMenu: Boolean) {
        super.setHasOptionsMenu(hasMenu)

        // Exceptions from the child are printed and swallowed so the parent's own menu state is
        // still applied.
        try {
            getChildFragment()?.setHasOptionsMenu(hasMenu)
            getChildFragment()?.userVisibleHint = hasMenu
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        setHasOptionsMenu(isVisibleToUser)
    }
    //endregion

    //region Методы интерфейса DayBookRouter
    override fun showDayBookByDay() {
        showAsChildFragment(DayBookFragment())
    }

    override fun showDayBookByWeek() {
        showAsChildFragment(WeeklyDayBookFragment())
    }
    //endregion

    //region Вспомогательные методы
    private fun getChildFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.dayBookFragmentContainer)
    }

    private fun showAsChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.dayBookFragmentContainer, fragment)
            // commitNow puts the new child into the container at once, so the following call finds
            // it through getChildFragment and gives it the menu and visibility state.
            commitNow()
            setHasOptionsMenu(isVisible)
        }
    }

    private fun checkExperiment() {
        // True shows the weekly view; false or a missing user context or experiments object falls
        // back to the daily view.
        val experimentDisabledOrUndefined = settingsRepository.getUserContext()?.experiments?.weekViewLessonListExperimentEnabled() ?: false

        when (experimentDisabledOrUndefined) {
            true -> showDayBookByWeek()
            false -> showDayBookByDay()
        }
    }
    //endregion
}
