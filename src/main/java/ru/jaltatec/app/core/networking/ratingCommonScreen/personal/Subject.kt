package ru.jaltatec.app.core.networking.ratingCommonScreen.personal

import kotlinx.serialization.Serializable

/**
 * The subject of a row of the personal subject top; id opens the subject details.
 */
@Serializable
data class Subject(
    val id: Long? = null,
    val name: String? = null,
    val knowledgeArea: String? = null
)
