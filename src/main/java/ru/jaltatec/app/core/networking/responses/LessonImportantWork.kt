package ru.jaltatec.app.core.networking.responses

/**
 * Only the work type name is kept from this response.
 */
data class LessonImportantWork(
    val workTypeName: String,
)
