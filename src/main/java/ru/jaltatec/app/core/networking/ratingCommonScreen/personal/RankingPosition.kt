package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking

/**
 * The current place of a history card: the place (may be restricted), the card's background image
 * and the text on its tape.
 */
@Serializable
data class RankingPosition(
    val ranking: Ranking? = null,
    val backgroundImageUrl: String? = null,
    val description: String? = null
)
