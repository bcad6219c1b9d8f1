package ru.jaltatec.app.ui.main.rating.bySubject.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.RatingBySubjectResponse

interface RatingBySubjectRemoteRepository {
    /** The last request passed to getRatingBySubject, used to reload. */
    var lastRequestData: RatingBySubjectRequest?

    /** Replays the last successful response. */
    val ratingSubject: BehaviorSubject<RatingBySubjectResponse>

    fun getRatingBySubject(request: RatingBySubjectRequest): Single<RatingBySubjectResponse>

    fun getHelpUrl(): String?
}
