/*
 * Serializable model holding an optional list of TopAverageMarkChange values and optional
 * metadata, exposed through RestrictableDataModel; both default to null when not supplied.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.responses.ContextPerson

@Serializable
data class TopRankingDynamic
    (
    val values: List<TopAverageMarkChange>? = null,
    override val metadata: MetaData? = null

) : RestrictableDataModel {
    // Declared in the class body, so the data class's equals, hashCode, copy and toString ignore
    // it. It stays null until it is assigned after creation.
    var contextPerson: ContextPerson? = null
}
