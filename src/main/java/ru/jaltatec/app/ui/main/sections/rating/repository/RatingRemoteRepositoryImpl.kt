/*
 * Gets a person's rating within a group by passing the token and both ids straight to the API
 * call; lastPlaces only holds a list in memory and starts empty.
 */
package ru.jaltatec.app.ui.main.sections.rating.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.networking.responses.RatingResponse

class RatingRemoteRepositoryImpl(
    val api: DnevnikApi
) : RatingRemoteRepository {

    override var lastPlaces: List<RankingPlace> = emptyList()

    override fun getRating(token: String, personId: Long, groupId: Long): Single<RatingResponse> =
        api.getRating(token, personId, groupId)
}
