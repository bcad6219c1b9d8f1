/*
 * Declares what the rating details screen must display: the trend, the person's position, the
 * subject top, the history and the ranking places. It also covers the empty-state containers and
 * navigation to subject details. List methods receive the new list together with a precomputed
 * DiffUtil result, so the caller computes the differences and the view applies them. Most methods
 * also carry the paid flag.
 */
package ru.jaltatec.app.ui.main.rating.view

import androidx.recyclerview.widget.DiffUtil
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.RankingPosition
import ru.jaltatec.app.core.networking.models.RatingHistoryItem
import ru.jaltatec.app.core.networking.models.RatingSubjectItem
import ru.jaltatec.app.core.networking.responses.RankingPlace

interface RatingDetailsView : CoreView {

	fun showTrend(rankingPosition: RankingPosition)

	fun showDescriptionLabel(description: String)

	fun showPersonRating(rankingPosition: RankingPosition, paid: Boolean)

	fun showSubjectTop(
		subjectItem: List<RatingSubjectItem>,
		diffResult: DiffUtil.DiffResult,
		paid: Boolean
	)

	fun displayEmptyRatingDataContainer(visibility: Boolean)

	fun displayEmptyHistoryDataContainer(visibility: Boolean)

	fun displayEmptySubjectDataContainer(visibility: Boolean)

	fun showSubjectDetails(
		personId: Long,
		groupId: Long,
		subjectId: Long,
		periodId: Long
	)

	fun showRatingHistory(
		historyItems: List<RatingHistoryItem>,
		diffResult: DiffUtil.DiffResult,
		paid: Boolean
	)

	fun showOpenAllRankingPlacesButton(visibility: Boolean, paid: Boolean)

	fun showRankingPlaces(
		rankingPlaces: List<RankingPlace>,
		diffResult: DiffUtil.DiffResult,
		paid: Boolean
	)

	/**
	 * Unlike showRankingPlaces, this takes no diff result, only the full list.
	 */
	fun showAllRankingPlaces(
		places: List<RankingPlace>,
		paid: Boolean
	)

}
