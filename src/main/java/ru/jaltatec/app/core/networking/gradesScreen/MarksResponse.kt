/*
 * Holds a grades-screen reply decoded by kotlinx.serialization; every field defaults to null, so a
 * reply lacking any key still decodes.
 */
package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.core.networking.ratingGlobal.RatingWidget
import ru.jaltatec.app.core.networking.responses.BaseResponse

@Serializable
data class MarksResponse(
    var periodNumber: Long? = null,
    var periodMarks: List<SubjectMarks>? = null,
    val rating: RatingWidget? = null,
    val askTeacher: AskTeacher? = null,
    val goToPaywallButton: GoToPaywallButton? = null
) : BaseResponse()
