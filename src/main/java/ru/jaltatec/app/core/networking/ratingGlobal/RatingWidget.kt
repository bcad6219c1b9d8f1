/*
 * Holds a rating widget's ranking places, optional title and metadata, encodable by
 * kotlinx.serialization and java.io.Serializable.
 */
package ru.jaltatec.app.core.networking.ratingGlobal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace

/**
 * Only widgetTitle defaults to null; rankingPlaces and metadata must be supplied, though either
 * may be null.
 */
@Serializable
data class RatingWidget(
    val rankingPlaces: List<RankingPlace>?,
    val widgetTitle: String? = null,

    override val metadata: MetaData?
) : java.io.Serializable, RestrictableDataModel
