/*
 * Switches the day book between its daily and weekly presentations.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

interface DayBookRouter {
    fun showDayBookByDay()
    fun showDayBookByWeek()
}
