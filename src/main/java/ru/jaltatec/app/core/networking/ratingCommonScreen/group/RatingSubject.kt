/*
 * Serializable pair of an optional subject and its group places.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.group

import kotlinx.serialization.Serializable

@Serializable
data class RatingSubject(
    val subject: Subject? = null,
    val groupPlaces: ArrayList<RatingGroupPlace>? = null
) {
    /**
     * Recomputed from the subject's hash on each read, and zero for a null subject; it has no
     * backing field, so it is not serialized.
     */
    val itemId: Long
        get() = subject.hashCode().toLong()
}
