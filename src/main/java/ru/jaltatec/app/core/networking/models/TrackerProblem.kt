package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A known tracker problem the server reports for a child; url points at the help page the
 * tracker-issue screen opens.
 */
@Serializable
data class TrackerProblem(
    val title: String? = null,
    val description: String? = null,
    val url: String? = null
) : java.io.Serializable
