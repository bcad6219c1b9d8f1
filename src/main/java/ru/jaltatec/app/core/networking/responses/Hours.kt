package ru.jaltatec.app.core.networking.responses

data class Hours (
    val endHour : String?    = null,
    val endMinute : String? = null,
    val startHour : String? = null,
    val startMinute : String? = null){

    fun getStartTimeString()= "$startHour:$startMinute"

    fun getEndTimeString() = "$endHour:$endMinute"

    /**
     * Check this before formatting, because the string builders print null for any missing part.
     */
    fun isEmpty() = startHour == null || startMinute == null || endHour == null || endMinute == null

    fun getRangeString() = "${getStartTimeString()}-${getEndTimeString()}"
}
