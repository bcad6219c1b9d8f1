/*
 * Serializable titled group of subject rating entries; either field may be null.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable

@Serializable
data class RatingSubjectTop(
    val title: String?,
    val subjects: List<RatingSubject>?
)
