/*
 * Defines date pattern pieces for day, short month and year, and formats a timestamp with a given
 * pattern.
 */
package ru.jaltatec.app.core.views.custom

interface WeekRangeDateFormatter {

    companion object {
        const val DATE_FORMAT = "d"
        const val MONTH_FORMAT = "MMM"
        const val YEAR_FORMAT = "yyyy"
    }

    fun getFormattedDate(timestamp: Long, format: String): String
}
