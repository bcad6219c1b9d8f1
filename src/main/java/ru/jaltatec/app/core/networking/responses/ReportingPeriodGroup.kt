/*
 * Holds a group id and its reporting periods, read with kotlinx.serialization and also
 * Java-serializable; lookups return the period flagged current, else the first, or the period
 * whose range holds a date.
 */
package ru.jaltatec.app.core.networking.responses

import java.time.LocalDate

import kotlinx.serialization.Serializable

@Serializable
class ReportingPeriodGroup(
    val id: Long? = null,
    val periods: List<Period>? = null
) : java.io.Serializable {

    /**
     * Найти период, отмеченный как текущий
     * */
    fun getCurrentPeriod(): Period? {
        return periods?.find {
            it.current == true
        }
    }

    fun getCurrentOrFirstExistsPeriod(): Period? {
        // Returns null only when periods is null or empty, since any first element is taken when
        // no period is current.
        return getCurrentPeriod() ?: periods?.getOrNull(0)
    }

    /**
     * Найти период, содержащий дату
     * */
    fun getContainedPeriod(date: LocalDate?): Period? {
        if (date == null) return null
        return periods?.find {
            // Both bounds are inclusive, and when ranges overlap the first period in list order
            // wins.
            date >= it.dateStart && date <= it.dateFinish
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ReportingPeriodGroup && other.id == id && other.periods == periods
    }

    override fun hashCode(): Int {
        return (id?.hashCode() ?: 0) * 31 + (periods?.hashCode() ?: 0)
    }

}
