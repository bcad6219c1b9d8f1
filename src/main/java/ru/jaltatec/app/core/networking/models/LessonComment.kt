/*
 * A comment on a lesson, with a nullable author, date and text.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
data class LessonComment(
    val author: LessonTeacher?,
    val date: Long?,
    val text: String?
)
