/*
 * Holds one ranking entry for the global rating, with nullable rank, group rank, average mark and
 * its change, rating line, and an attached context person; it is serializable by kotlinx and by
 * Java.
 */
package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.ContextPerson

@Serializable
data class RankingPlace(
    val isContextUser: Boolean? = false,
    val ranking: Ranking? = null,
    val groupRanking: Ranking? = null,
    val averageMark: AverageMark? = null,
    val averageMarkChange: AverageMarkChange? = null,
    val ratingLine: RatingLine? = null
) : java.io.Serializable {
    // Serialized, but kept out of equals, hashCode, toString and copy
    var contextPerson: ContextPerson? = null

    /**
     * Comes from the data-class hashCode, which uses only the constructor properties, so two
     * entries with equal fields share an itemId whatever their contextPerson.
     */
    val itemId: Long
        get() = hashCode().toLong()
}
