package ru.jaltatec.app.core.networking.ratingCommonScreen.group

import kotlinx.serialization.Serializable

/**
 * The subject of a row of the group rating. knowledgeArea picks the subject's icon; id opens the
 * rating by subject.
 */
@Serializable
data class Subject(
    val id: Long? = null,
    val name: String? = null,
    val knowledgeArea: String? = null
)
