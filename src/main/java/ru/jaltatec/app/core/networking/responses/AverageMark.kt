/*
 * Holds plain, important-work and weighted average marks with their trend strings, and formats
 * each mark as text, showing a dash when it is missing.
 */
package ru.jaltatec.app.core.networking.responses

data class AverageMark (
    var averageMark: Double? = null,
    var averageMarkTrend: String? = null,
    var averageMarkMood: String? = null,
    var averageMarkByImportantWork: Double? = null,
    var averagemarkByImportantWorkTrend: String? = null,
    var weightedAverageMark: Double? = null,
    var weightedAverageMarkTrend: String? = null
) {
    /**
     * A weighted mark of -1.0 counts as absent, the same as null.
     */
    fun hasWeightedMark(): Boolean = weightedAverageMark != null && weightedAverageMark != -1.0

    fun getAvgMark() = averageMark?.toString() ?: "-"

    fun getAvgMarkByImpWork() = averageMarkByImportantWork?.toString() ?: "-"

    /**
     * So both null and -1.0 show as a dash.
     */
    fun getWeightedAvgMark() = if (hasWeightedMark()) weightedAverageMark.toString() else "-"
}
