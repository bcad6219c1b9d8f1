/*
 * Lesson hours stored as separate string parts and formatted as hour:minute strings and a
 * start-end range.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class Hours (
    val endHour : String?    = null,
    val endMinute : String? = null,
    val startHour : String? = null,
    val startMinute : String? = null){

    /**
     * A null part is written into the template as "null".
     */
    val startTimeString get() = "$startHour:$startMinute"

    val endTimeString get() = "$endHour:$endMinute"

    /**
     * True when any one of the four parts is null.
     */
    fun isEmpty() = startHour == null || startMinute == null || endHour == null || endMinute == null

    val rangeString get() = "$startTimeString-$endTimeString"
}
