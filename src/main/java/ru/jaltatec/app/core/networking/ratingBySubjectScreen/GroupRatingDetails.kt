package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable

/**
 * The three widgets shown under a selected group of a week: its top persons, the top changes of
 * the average mark and the user's own change. Each part may be absent.
 */
@Serializable
data class GroupRatingDetails(
    val topRankingPlace: TopRankingPlaces? = null,
    val topRankingDynamic: TopRankingDynamic? = null,
    val personalAverageMarkChange: PersonalAverageMarkChange? = null
) : java.io.Serializable
