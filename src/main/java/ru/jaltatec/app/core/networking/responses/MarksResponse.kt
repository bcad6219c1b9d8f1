package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.Rating

/**
 * Every field may be absent; period number and marks can be reassigned.
 */
data class MarksResponse(
    var periodNumber: Long? = null,
    var periodMarks: List<SubjectMarks>? = null,
    val rating: Rating? = null
)
