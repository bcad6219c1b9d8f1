package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.ratingGlobal.models.AverageMark
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding

/**
 * A group (class) of the parallel in one week of the rating by subject: its place, its average
 * mark, how long it has held a top place and its colours. isContextUserGroup marks the user's own
 * group. All fields default to null, so absent keys decode.
 */
@Serializable
data class Group(
    val name: String? = null,
    val isContextUserGroup: Boolean? = null,
    val ranking: Ranking? = null,
    val averageMark: AverageMark? = null,
    val rankingPlaceHolding: RankingPlaceHolding? = null,
    val color: GroupColor? = null
) : java.io.Serializable
