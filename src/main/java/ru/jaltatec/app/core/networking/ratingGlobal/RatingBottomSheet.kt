package ru.jaltatec.app.core.networking.ratingGlobal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace

/**
 * Every field defaults to null, so payloads missing either key still decode.
 */
@Serializable
data class RatingBottomSheet(
    val group: Group? = null,
    val rankingPlaces: List<RankingPlace>? = null
) {
    /**
     * Implements RestrictableDataModel through its nullable metadata field. java.io.Serializable,
     * because it travels in the places sheet's navigation argument.
     */
    @Serializable
    data class Group(
        val name: String? = null,
        override val metadata: MetaData? = null
    ) : RestrictableDataModel, java.io.Serializable
}
