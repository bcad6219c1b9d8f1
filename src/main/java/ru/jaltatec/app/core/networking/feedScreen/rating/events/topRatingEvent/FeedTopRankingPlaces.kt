/*
 * Deserializes a list of top-ranking places together with nullable metadata, which meets
 * RestrictableDataModel by overriding its metadata member.
 */
package ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

@Serializable
data class FeedTopRankingPlaces(
    val values: List<FeedTopRankingPlace>,
    override val metadata: MetaData?
) : RestrictableDataModel
