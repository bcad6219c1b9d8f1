/*
 * Models the JSON body of a rating-by-subject response as one data class that
 * kotlinx.serialization decodes, with every field nullable.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.ratingBySubjectScreen.WeeklyRatingItem
import ru.jaltatec.app.core.networking.ratingGlobal.RatingBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking

/**
 * Every property defaults to null, so any key missing from the JSON decodes as null;
 * weeklyRatingItems and bottomSheet read the keys weekResultCards and ratingBottomSheet instead of
 * their Kotlin names.
 */
@Serializable
data class RatingBySubjectResponse(
    val helpUrl: String? = null,
    val subject: Subject? = null,
    val groupRanking: Ranking? = null,
    @SerialName("weekResultCards")
    val weeklyRatingItems: List<WeeklyRatingItem>? = null,
    @SerialName("ratingBottomSheet")
    val bottomSheet: RatingBottomSheet? = null
)
