package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel

/**
 * How the average can be raised: the text to show and the marks still required; restricted for
 * unpaid users (metadata).
 */
@Serializable
data class MarksCorrection(
    val title: String? = null,
    val text: String? = null,
    val requiredMarks: List<Mark>? = null,
    override val metadata: MetaData? = null
) : java.io.Serializable, RestrictableDataModel
