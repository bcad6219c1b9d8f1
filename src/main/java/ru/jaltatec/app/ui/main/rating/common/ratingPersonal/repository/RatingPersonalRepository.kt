/*
 * Keeps the last personal rating response in a BehaviorSubject, so late subscribers and value
 * reads both get it. The presenter ignores the value of getPersonalRating's Single.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.ratingCommonScreen.RatingRequest
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingPersonalResponse

interface RatingPersonalRepository {
    var lastRatingPersonalResponseSubject: BehaviorSubject<RatingPersonalResponse>

    fun getPersonalRating(ratingRequest: RatingRequest): Single<RatingPersonalResponse>
}
