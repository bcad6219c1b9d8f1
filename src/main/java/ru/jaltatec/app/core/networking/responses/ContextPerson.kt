package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * A pupil whose diary the user sees (the user themself or a child). Two instances are equal when
 * they name the same person (personId and userId), so the stored selection matches its entry in a
 * freshly loaded user context even after names, avatar or periods changed.
 */
@Serializable
data class ContextPerson(
    val personId: Long? = null,
    val userId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    var avatarUrl: String? = null,
    val school: School? = null,
    val group: Group? = null,
    val reportingPeriodGroup: ReportingPeriodGroup? = null,
    val isContextUser: Boolean? = null
) : java.io.Serializable {

    /**
     * First letters of the first and last names, e.g. "ИП" for Иван Петров.
     */
    val initials: String
        get() = listOfNotNull(firstName?.firstOrNull(), lastName?.firstOrNull()).joinToString("")

    val displayName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    val fullName: String
        get() = listOfNotNull(lastName, firstName, middleName).joinToString(" ")

    fun hasReportingPeriod(): Boolean = !reportingPeriodGroup?.periods.isNullOrEmpty()

    override fun equals(other: Any?): Boolean =
        other is ContextPerson && other.personId == personId && other.userId == userId

    override fun hashCode(): Int = (personId?.hashCode() ?: 0) * 31 + (userId?.hashCode() ?: 0)
}
