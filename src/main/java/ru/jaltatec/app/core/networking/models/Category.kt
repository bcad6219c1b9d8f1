package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * One share of the class distribution of a mark: which mark and how many got it, in percent.
 */
@Serializable
data class Category(
    val mark: String? = null,
    val percent: Int? = null,
    val mood: String? = null,
    // Which mark of a double mark this share belongs to (0 first, 1 second), and how many
    // students got it; read by the mark details screen.
    val markNumber: Int? = null,
    val studentCount: Int? = null
) : java.io.Serializable
