/*
 * Immutable pair of an attachment's file name and link, both required.
 */
package ru.jaltatec.app.core.networking.responses

data class LessonAttachment (
        val fileName: String,
        val fileLink: String
)
