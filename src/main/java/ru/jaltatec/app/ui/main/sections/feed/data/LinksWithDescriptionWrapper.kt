package ru.jaltatec.app.ui.main.sections.feed.data

import java.io.Serializable

/**
 * Content handed to ImagesViewActivity as an intent extra (CONTENT_EXTRA): image links and the
 * description shown with them.
 */
data class LinksWithDescriptionWrapper(
    val links: List<String>,
    val description: String?
) : Serializable
