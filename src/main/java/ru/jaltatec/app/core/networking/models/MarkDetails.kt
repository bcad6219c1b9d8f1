/*
 * Mark details are carried with both kotlinx and Java serialization, exposing the first mark and a
 * two-mark check, plus a nested elapsed-time model that carries restriction metadata.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.gradesScreen.Mark

@Serializable
data class MarkDetails(
    val isFinal: Boolean?,
    val isImportant: Boolean?,
    val markType: String?,
    val markTypeText: String?,
    val marks: List<Mark>?,
    val elapsedSetMark: ElapsedSetMarkTime?,
) : java.io.Serializable {
    /**
     * Yields null when marks is null or empty.
     */
    val firstMark get() = marks?.firstOrNull()
    /**
     * False when marks is null, since null never equals 2, and also for one or three marks.
     */
    val isDoubleMark get() = marks?.size == 2
    /**
     * The SerialName gives this nested class the short serial name instead of its qualified name.
     */
    @Serializable
    @SerialName("ElapsedSetMarkTime")
    data class ElapsedSetMarkTime(
        val elapsedSetMarkTime: String?,
        override val metadata: MetaData?,
    ) : RestrictableDataModel, java.io.Serializable
}
