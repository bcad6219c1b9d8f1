/*
 * Loads a group rating from the API for the request's person and group, and caches each successful
 * response in a subject.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingGroupResponse

class RatingGroupRepositoryImpl(val api: DnevnikApi) :
    RatingGroupRepository {

    /**
     * New subscribers get only the latest cached response; it emits nothing before the first
     * success, and failed requests never reach it.
     */
    override var lastRatingGroupResponseSubject = BehaviorSubject.create<RatingGroupResponse>()

    override fun getGroupRating(ratingRequest: RatingRequest): Single<RatingGroupResponse> {
        return api.getGroupRating(
            ratingRequest.personId,
            ratingRequest.groupId
        ).doOnSuccess { lastRatingGroupResponseSubject.onNext(it) }
    }
}
