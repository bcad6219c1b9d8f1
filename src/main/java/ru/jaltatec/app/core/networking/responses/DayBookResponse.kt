package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.GoToPaywallButton
import ru.jaltatec.app.core.networking.models.DayBookDay
import ru.jaltatec.app.core.networking.models.Week

/**
 * A response without "weeks" decodes with weeks set to null.
 */
@Serializable
data class DayBookResponse (
    val weeks: List<Week>? = null,
    val goToPaywallButton: GoToPaywallButton? = null
):  BaseResponse() {
    /**
     * The days of all loaded weeks in order; null when weeks is null.
     */
    val days: List<DayBookDay>?
        get() = weeks?.flatMap { it.days.orEmpty() }
}
