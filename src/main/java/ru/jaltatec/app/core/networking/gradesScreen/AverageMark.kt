/*
 * Holds one subject's average marks and their trends as decoded from the server, and turns each
 * mark into display text, with "-" wherever a value is absent.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * Average marks of a subject over the period; may be restricted for unpaid users (metadata).
 */
@Serializable
data class AverageMark(
    var averageMark: Double? = null,
    var averageMarkTrend: String? = null,
    var averageMarkMood: String? = null,
    var averageMarkByImportantWork: Double? = null,
    var averagemarkByImportantWorkTrend: String? = null,
    var weightedAverageMark: Double? = null,
    var weightedAverageMarkTrend: String? = null,
    override val metadata: MetaData? = null
) : java.io.Serializable, RestrictableDataModel {
    /**
     * A weighted mark of -1.0 counts as absent, just as null does.
     */
    fun hasWeightedMark(): Boolean = weightedAverageMark != null && weightedAverageMark != -1.0

    /**
     * Double.toString keeps the decimal, so 4.0 shows as "4.0" and null as "-".
     */
    val avgMark: String get() = averageMark?.toString() ?: "-"

    val avgMarkByImpWork: String get() = averageMarkByImportantWork?.toString() ?: "-"

    /**
     * Goes through hasWeightedMark, so -1.0 shows as "-" and not "-1.0".
     */
    val weightedAvgMark: String get() = if (hasWeightedMark()) weightedAverageMark.toString() else "-"
}
