/*
 * Serializable response model pairing a nullable list of FeedTopAverageMarkChange values with the
 * metadata that RestrictableDataModel requires.
 */
package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * Neither property has a default, so the serializer expects both keys unless its Json
 * configuration says otherwise.
 */
@Serializable
data class FeedTopRankingDynamic(
    val values: List<FeedTopAverageMarkChange>?,
    override val metadata: MetaData?
) : RestrictableDataModel
