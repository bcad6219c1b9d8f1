package ru.jaltatec.app.core.networking.wrappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.feedScreen.FeedElement
import ru.jaltatec.app.core.networking.responses.Post

/**
 * A post (notification or club post) shown as a feed element.
 */
@SerialName("Post")
@Serializable
data class FeedPostWrapper(val content: Post) : FeedElement
