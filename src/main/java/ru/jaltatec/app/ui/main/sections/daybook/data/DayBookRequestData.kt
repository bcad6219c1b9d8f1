package ru.jaltatec.app.ui.main.sections.daybook.data

/**
 * Ids of the person whose diary is asked for and the range asked for, in seconds.
 */
data class DayBookRequestData(
    val personId: Long,
    val schoolId: Long,
    val groupId: Long,
    val fromDate: Long,
    val toDate: Long
)
