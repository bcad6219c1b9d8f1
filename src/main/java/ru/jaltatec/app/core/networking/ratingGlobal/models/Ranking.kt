package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * A place in a rating. For users without a subscription the server may restrict it (metadata); the
 * screens then show a lock instead of the place. Also java.io.Serializable, because RankingPlace
 * travels in navigation arguments.
 */
@Serializable
data class Ranking(
    val place: Int? = null,
    override val metadata: MetaData? = null
) : RestrictableDataModel, java.io.Serializable
