package ru.jaltatec.app.core.networking.markDetailsScreen

import kotlinx.serialization.Serializable

/**
 * The "all marks of the subject" button of the mark details screen, with its text.
 */
@Serializable
data class GoToSubjectDetailsButton(
    val text: String? = null
) : java.io.Serializable
