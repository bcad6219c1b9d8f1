package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * One day of the diary; date is in seconds.
 */
@Serializable
data class DayBookDay(
    val date: Long? = null,
    val lessons: List<Lesson>? = null,
    var dayHomeworksProgress: DayHomeWorksProgress? = null
) {
    fun hasHomeWorks(): Boolean = lessons?.any { it.homeWorkExists() } == true

    fun hasMarks(): Boolean = lessons?.any { it.hasMarks } == true

    val hasImportantWork: Boolean
        get() = lessons?.any { it.hasImportantWork() } == true

    /**
     * Lessons whose homework is marked as done.
     */
    val completedHomeworks: List<Lesson>
        get() = lessons.orEmpty().filter { it.homework?.isCompleted() == true }
}
