package ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.data

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.gradesScreen.RecentMark

/**
 * One entry of the feed's recent marks block. The mark may be absent.
 */
@Serializable
data class FeedRecentMarkWrapper(
    val recentMark: RecentMark? = null
) : java.io.Serializable
