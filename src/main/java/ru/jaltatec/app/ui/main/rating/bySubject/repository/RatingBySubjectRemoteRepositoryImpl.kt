/*
 * Requests a subject rating from the API for a person, group and subject. The last request is
 * kept, and each successful response is pushed into a `BehaviorSubject`, so late subscribers get
 * the newest value. `getHelpUrl` reads the help link from that cached response.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.RatingBySubjectResponse

class RatingBySubjectRemoteRepositoryImpl(
    val api: DnevnikApi
) : RatingBySubjectRemoteRepository {

    override var lastRequestData: RatingBySubjectRequest? = null
    override val ratingSubject: BehaviorSubject<RatingBySubjectResponse> = BehaviorSubject.create()

    override fun getRatingBySubject(request: RatingBySubjectRequest): Single<RatingBySubjectResponse> {
        // Set when the method is called, not when the `Single` is subscribed, so it also holds
        // requests that fail or are never run.
        lastRequestData = request
        return api.getRatingBySubject(
            request.personId,
            request.groupId,
            request.subjectId,
        ).doOnSuccess { response ->
            ratingSubject.onNext(response)
        }
    }

    override fun getHelpUrl(): String? {
        // Null until the first successful response.
        return ratingSubject.value?.helpUrl
    }
}
