package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * Mark stays text, not a number; java.io.Serializable like RankingPlace, which holds it.
 */
@Serializable
data class AverageMark(
    val mark: String?,
    override val metadata: MetaData?
) : RestrictableDataModel, java.io.Serializable
