/*
 * Fixed, non-null homework text plus a completion flag that can be reassigned.
 */
package ru.jaltatec.app.core.networking.responses

data class LessonHomework (
        val text : String,
        var isCompleted : Boolean
)
