package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * The person's place in the group by this subject.
 */
@Serializable
data class GradesRankingPlace(
    val place: Int? = null,
    val trend: String? = null,
    override val metadata: MetaData? = null
) : java.io.Serializable, RestrictableDataModel
