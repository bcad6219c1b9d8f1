package ru.jaltatec.app.core.utils

import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date text and day comparisons in the device's time zone and locale. Timestamps given in seconds
 * (as the server sends them) or in milliseconds, as each function says.
 */
object DateFormat {
    const val FORMAT_DATE = "dd.MM.yyyy"
    const val HUMAN_FORMAT_6 = "dd MMM, HH:mm"

    /** Formats a timestamp in seconds; a null timestamp gives "". */
    @JvmStatic
    fun dateFromTimestamp(timestamp: Long?, format: String): String {
        if (timestamp == null) return ""
        return SimpleDateFormat(format, Locale.getDefault()).format(TimeUnit.SECONDS.toMillis(timestamp))
    }

    /** Formats a java.time value (date, date-time, offset date-time); null gives "". */
    @JvmStatic
    fun format(date: TemporalAccessor?, format: String): String {
        if (date == null) return ""
        return DateTimeFormatter.ofPattern(format, Locale.getDefault()).format(date)
    }

    /** Whether a timestamp in seconds falls on today; null never does. */
    @JvmStatic
    fun isToday(timestampSec: Long?): Boolean =
        timestampSec != null && isSameDay(TimeUnit.SECONDS.toMillis(timestampSec), System.currentTimeMillis())

    /** Whether a timestamp in seconds falls on yesterday; null never does. */
    @JvmStatic
    fun isYesterday(timestampSec: Long?): Boolean {
        if (timestampSec == null) return false
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return isSameDay(TimeUnit.SECONDS.toMillis(timestampSec), yesterday.timeInMillis)
    }

    /** Whether two timestamps in milliseconds fall on the same calendar day. */
    @JvmStatic
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether two timestamps in milliseconds fall in the same year. */
    @JvmStatic
    fun isSameYear(firstMillis: Long, secondMillis: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
    }

    /** Whether more than the given number of hours have passed since the date. */
    @JvmStatic
    fun leftHoursFromDate(date: OffsetDateTime, hours: Long): Boolean =
        ChronoUnit.HOURS.between(date, OffsetDateTime.now()) >= hours

    /**
     * A date string from the server ("yyyy-MM-dd", optionally followed by a time) as milliseconds
     * at the start of that day; 0 when it is missing or unreadable.
     */
    @JvmStatic
    fun stringToTime(date: String?): Long {
        if (date.isNullOrEmpty() || date.length < 10) return 0L
        return try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date.substring(0, 10))?.time ?: 0L
        } catch (e: java.text.ParseException) {
            0L
        }
    }
}
