package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking

/**
 * One past place of the history: the date text and the place, which may be restricted.
 */
@Serializable
data class RatingHistoryItem(
    var date: String? = null,
    var ranking: Ranking? = null
)
