/*
 * Serializable mark entry for a lesson whose getters build a display string from its mark list and
 * pick the lower of its first two marks.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark

@Serializable
data class LessonMark(
    val isImportant: Boolean,
    val markType: String,
    val markTypeText: String,
    val marks: List<Mark>
) {
    private fun withoutSign(markValue: String?): String? =
        markValue?.removeSuffix("-")?.removeSuffix("+")

    val mark: String
        get() =
            if (marks.isNotEmpty()) {
                if (marks.size > 1)
                    "${marks[0].value}/${marks[1].value}"
                else marks[0].value.toString()
            } else {
                ""
            }

    val worstMark: Mark?
        get() {
            return if (marks.size in 0..1) {
                marks.firstOrNull()
            } else {
                try {
                    // Only the first two marks count: one trailing minus and then one trailing
                    // plus are stripped, a null value compares as 0, and a tie returns the second,
                    // so "4-" against "5" gives marks[0].
                    if ((withoutSign(marks[0].value)?: "0").toInt() <
                        (withoutSign(marks[1].value)?: "0").toInt()) {
                        marks[0]
                    } else {
                        marks[1]
                    }
                } catch (e: Exception) {
                    // Text that is still not an integer makes toInt throw, so the result is null.
                    return null
                }
            }
        }
}
