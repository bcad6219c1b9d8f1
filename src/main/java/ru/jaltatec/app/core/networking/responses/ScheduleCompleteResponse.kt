/*
 * Response with a lesson's id, completion flag and date, each optional.
 */
package ru.jaltatec.app.core.networking.responses

data class ScheduleCompleteResponse(
    val lessonId: Long? = null,
    val completed: Boolean? = null,
    val date: Long? = null
) : BaseResponse()
