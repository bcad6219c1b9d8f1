/*
 * Serializable rating response with a date, which has no default and so must be present in input,
 * plus an optional help link and optional per-subject ratings, built on BaseResponse.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.group

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class RatingGroupResponse(
    val date: String?,
    val helpUrl: String? = null,
    val subjectsRating: List<RatingSubject>? = null,
) : BaseResponse()
