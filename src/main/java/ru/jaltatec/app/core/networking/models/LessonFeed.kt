/*
 * Holds one lesson's data as mutable, nullable, Java-serializable fields, with checks for whether
 * it runs at a given moment and has a place.
 */
package ru.jaltatec.app.core.networking.models

import java.io.Serializable

data class LessonFeed(
    var id: Long? = null,
    var number: Int? = null,
    var place: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var hours: Hours? = null,
    var subject: Subject? = null,
    var comment: LessonComment? = null,
    var isCanceled: Boolean? = null
) : Serializable {
    
    fun proceedsAtTime(time: Long): Boolean {
        // A lesson without any time bounds never proceeds
        return (if (startTime != null) {
            startTime
        } else {
            endTime
        })?.let {
            (startTime ?: 0) < time && (endTime ?: 0) > time
        } ?: false
    }

    fun hasPlace(): Boolean {
        return place != null
    }
}
