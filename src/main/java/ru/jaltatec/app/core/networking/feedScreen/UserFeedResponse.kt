/*
 * Models the feed screen's response: schedule, recent marks, homework progress, child location,
 * feed items and rating, each an optional section of one object.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.feedScreen.rating.FeedRatingList
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.recentMarks.data.FeedRecentMarkWrapper

/**
 * Each property defaults to null, so kotlinx.serialization treats every key as optional and
 * decodes a missing section as null instead of failing.
 */
@Serializable
data class UserFeedResponse(
    val schedule: FeedSchedule? = null,
    val recentMarks: List<FeedRecentMarkWrapper>? = null,
    val homeworksProgress: DayHomeWorksProgress? = null,
    val childLocationInfo: ChildLocationInfo? = null,
    val feed: List<FeedElement>? = null,
    val rating: FeedRatingList? = null,
) : BaseResponse()
