/*
 * Serializable model of one ranking place with an image URL. place and imageUrl have no defaults,
 * while isContextUser defaults to false. contextPerson sits outside the data-class equality, as in
 * TopRankingDynamic.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.responses.ContextPerson

@Serializable
data class TopRankingPlace(

    val place: Int?,
    val imageUrl: String?,
    val isContextUser: Boolean = false

) {
    var contextPerson: ContextPerson? = null
}
