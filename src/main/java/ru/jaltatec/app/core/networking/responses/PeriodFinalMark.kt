/*
 * Serializable record of a work type, its name and its marks; each field is optional and falls
 * back to its default when absent.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark

@Serializable
data class PeriodFinalMark(
    var workType: String? = "",
    var workTypeName: String? = "",
    var marks: List<Mark>? = null
)
