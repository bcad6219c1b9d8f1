/*
 * Serializable record pairing a Period with its marks; both fields default to null when absent.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.Mark

@Serializable
data class PeriodMark(
    var marks: List<Mark>? = null,
    var period: Period? = null
)
