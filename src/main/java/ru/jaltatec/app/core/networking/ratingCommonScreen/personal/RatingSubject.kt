/*
 * Serializable rating entry for one subject; every field defaults to null, so absent JSON keys
 * still decode.
 */
package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMark
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMarkChange
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking

@Serializable
data class RatingSubject(
    val ranking: Ranking? = null,
    var subject: Subject? = null,
    val averageMark: AverageMark? = null,
    val averageMarkChange: AverageMarkChange? = null
) {
    /**
     * Comes from the data-class hashCode over all four constructor properties, so it changes
     * whenever subject is reassigned.
     */
    val itemId: Long
        get() = this.hashCode() .toLong()
}
