/*
 * Fetches a person's rating for a group through the API and keeps the last rating response and a
 * list of ranking places in memory. getRating fills the response cache by itself on success. The
 * ranking-place list changes only when a caller passes one to setLastRankingPlaces.
 */
package ru.jaltatec.app.ui.main.rating.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.networking.responses.RatingResponse

class RatingRemoteRepositoryImpl(val api: DnevnikApi) : RatingRemoteRepository {


	private var lastResponse: RatingResponse? = null

	override fun getLastResponse(): RatingResponse? {
		return lastResponse
	}

	override fun setLastResponse(lastResponse: RatingResponse?) {
		this.lastResponse = lastResponse
	}

	private var lastRankingPlaces: List<RankingPlace>? = null

	override fun getLastRankingPlaces(): List<RankingPlace>? {
		return lastRankingPlaces
	}

	override fun setLastRankingPlaces(lastRankingPlaces: List<RankingPlace>?) {
		this.lastRankingPlaces = lastRankingPlaces
	}

	override fun getRating(token: String, personId: Long, groupId: Long): Single<RatingResponse> {
		return api.getRating(token, personId, groupId)
			.doOnSuccess {
				lastResponse = it
			}
	}

}
