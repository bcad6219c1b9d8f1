/*
 * Fetches a person's rating for a group through the API and, when the request succeeds, pushes the
 * response into a BehaviorSubject so that later subscribers get the most recent result. A failed
 * request, or one that is never subscribed, leaves the subject unchanged.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingPersonalResponse

class RatingPersonalRepositoryImpl(val api: DnevnikApi) : RatingPersonalRepository {
    override var lastRatingPersonalResponseSubject: BehaviorSubject<RatingPersonalResponse> =
        BehaviorSubject.create()

    override fun getPersonalRating(ratingRequest: RatingRequest): Single<RatingPersonalResponse> {
        return api.getRating(
            ratingRequest.personId,
            ratingRequest.groupId
        ).doOnSuccess {
            // This runs only after the returned Single is subscribed and succeeds, so nothing is
            // emitted before that.
            lastRatingPersonalResponseSubject.onNext(it)
        }
    }
}
