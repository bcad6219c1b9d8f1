/*
 * Serializable average-mark change with an image URL, a context person and metadata, every field
 * nullable and defaulting to null when missing.
 */
package ru.jaltatec.app.core.networking.ratingBySubjectScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.responses.ContextPerson

/**
 * Satisfies RestrictableDataModel by overriding its metadata property.
 */
@Serializable
data class PersonalAverageMarkChange(
    val averageMarkChange: RatingAverageMarkChange? = null,
    val imageUrl: String? = null,
    val contextPerson: ContextPerson?=null,
    override val metadata: MetaData? = null,

    ): RestrictableDataModel
