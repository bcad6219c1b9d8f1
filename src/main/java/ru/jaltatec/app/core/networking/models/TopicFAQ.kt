package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A FAQ topic with its questions.
 */
@Serializable
data class TopicFAQ(
    val title: String? = null,
    val questions: List<Question>? = null
)
