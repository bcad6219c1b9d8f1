package ru.jaltatec.app.core.networking.responses

/**
 * No field has a default, so each must be passed, even as null.
 */
data class LessonComment(
    val author: LessonTeacher?,
    val date: Long?,
    val text: String?
)
