package ru.jaltatec.app.core.networking.gradesScreen

import kotlinx.serialization.Serializable

/**
 * Summative (section and quarter) marks shown instead of averages where the school uses them.
 */
@Serializable
data class SummativeMark(
    val sectionMark: Double? = null,
    val quarterMark: Double? = null
) : java.io.Serializable
