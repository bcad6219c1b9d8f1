/*
 * Carries the parts of a user feed reply, from schedule and marks to feed items and rating, each
 * nullable, on top of BaseResponse.
 */
package ru.jaltatec.app.core.networking.responses

import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Rating

data class UserFeedResponse(
        val schedule: FeedSchedule?,
        var recentMarks: MutableList<RecentMark>?,
        val homeworksProgress: DayHomeWorksProgress?,
        val childLocationInfo: ChildLocationInfo?,
        val feed: List<FeedElement>?,
        val rating: Rating?
) : BaseResponse()
