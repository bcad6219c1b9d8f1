/*
 * Keeps the last group rating response in a BehaviorSubject that replays it to new subscribers.
 * The presenter ignores the value of getGroupRating's Single and renders from the subject instead.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupResponse

interface RatingGroupRepository {
    var lastRatingGroupResponseSubject: BehaviorSubject<RatingGroupResponse>

    fun getGroupRating(ratingRequest: RatingRequest): Single<RatingGroupResponse>
}
