/*
 * Serializable holder for the name of one lesson work type.
 */
package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

@Serializable
data class LessonImportantWork(
    val workTypeName: String,
)
