package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * A plot of the average mark over the period (the person's or the group's): one point per date,
 * in seconds. Restricted for unpaid users (metadata).
 */
@Serializable
data class ReportDetailsResponse(
    val title: String? = null,
    val points: List<ReportPoint>? = null,
    override val metadata: MetaData? = null
) : BaseResponse(), RestrictableDataModel, java.io.Serializable {

    @Serializable
    data class ReportPoint(
        val date: Long? = null,
        val value: Double? = null
    ) : java.io.Serializable
}
