package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * The lesson whose homework state changed and the state it now has.
 */
@Serializable
data class LessonCompleteResponse(
    val lessonId: Long? = null,
    val completed: Boolean? = null
) : BaseResponse()
