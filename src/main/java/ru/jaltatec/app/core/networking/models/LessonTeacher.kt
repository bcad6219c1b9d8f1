/*
 * Builds display strings from a teacher's nullable name parts on each read, so they always follow
 * the current fields: a surname with initials, two letters, or all three parts.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
data class LessonTeacher(
    private val firstName: String?,
    private val middleName: String?,
    private val lastName: String?,
    val avatarUrl: String,
    val role: String
) {
    /**
     * For example, "Petrov", "Ivan" and a null middle name give "Petrov I. ", with a trailing
     * space.
     */
    val fio: String
        get() {
            // A null first or middle name renders as "null.", which the replace then removes.
            return ("$lastName ${firstName?.firstOrNull()}. " +
                    "${middleName?.firstOrNull()}.").replace("null.", "")
        }

    val initials: String
        get() {
            // For example, "Ivan" and "Petrov" give "IP"; a null part adds nothing.
            return "${firstName.orEmpty().take(1)}${lastName.orEmpty().take(1)}"
        }

    val fullName: String
        get() {
            return "$lastName $firstName $middleName"
        }
}
