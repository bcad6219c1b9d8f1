/*
 * Serializable work mark pairing an optional work id with an optional mark list; its getters
 * return "" and null for a null list and otherwise use the same rules as the lesson mark: join the
 * first two values, or pick the lower of the first two.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark

@Serializable
data class WorkMark(
    val workId: Long?,
    val marks: List<Mark>?
) {
    private fun withoutSign(markValue: String?): String? =
        markValue?.removeSuffix("-")?.removeSuffix("+")

    val mark: String
        get() =
            if (marks != null) {
                if (marks.isNotEmpty()) {
                    // Only the first two marks are shown, joined as "5/4"; any further marks are
                    // ignored.
                    if (marks.size > 1)
                        "${marks[0].value}/${marks[1].value}"
                    else marks[0].value.toString()
                } else {
                    ""
                }
            } else ""

    val worstMark: Mark?
        get() {
            return if (marks != null) {
                if (marks.size in 0..1) {
                    marks.firstOrNull()
                } else {
                    try {
                        // Null values compare as 0; on a tie the second mark is returned.
                        if ((withoutSign(marks[0].value)?: "0").toInt() <
                            (withoutSign(marks[1].value)?: "0").toInt()) {
                            marks[0]
                        } else {
                            marks[1]
                        }
                    } catch (e: Exception) {
                        return null
                    }
                }
            } else null
        }
}
