/*
 * Carries a serializable list of TopRankingPlace values with optional metadata.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * The nullable metadata overrides the property that RestrictableDataModel declares.
 */
@Serializable
data class TopRankingPlaces(
    val values: List<TopRankingPlace>,
    override val metadata: MetaData?
) : RestrictableDataModel
