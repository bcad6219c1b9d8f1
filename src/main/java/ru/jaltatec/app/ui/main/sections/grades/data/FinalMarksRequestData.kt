/*
 * Carries the person and group ids for a final marks request.
 */
package ru.jaltatec.app.ui.main.sections.grades.data

data class FinalMarksRequestData(
    val personId: Long,
    val groupId: Long
)
