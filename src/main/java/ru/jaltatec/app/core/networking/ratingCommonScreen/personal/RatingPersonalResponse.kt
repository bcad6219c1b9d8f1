/*
 * Models the personal rating payload decoded with kotlinx.serialization, holding rating histories,
 * description, subject top, widget and bottom sheet alongside BaseResponse fields.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.RatingBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.RatingWidget
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * With default Json settings, ratingDate, isGroupRatingEnabled and rating must appear in input
 * (null allowed) while others default to null; rating is a var, so it can be replaced after
 * decoding.
 */
@Serializable
data class RatingPersonalResponse(
    val ratingDate: String?,
    val isGroupRatingEnabled: Boolean?,
    val helpUrl: String? = null,
    val parallelRatingHistory: RatingHistory? = null,
    val groupRatingHistory: RatingHistory? = null,
    var rating: RatingWidget?,
    val ratingDescription: RatingDescription? = null,
    val subjectTop: RatingSubjectTop? = null,
    val ratingBottomSheet: RatingBottomSheet? = null
) : BaseResponse()
