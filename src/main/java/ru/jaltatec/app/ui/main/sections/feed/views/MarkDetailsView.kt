/*
 * Lists the display calls a mark details screen must handle: the shared-element transition, the
 * details, chart, rating, ranking place and subject navigation. Two of the calls take a paid flag.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.view.View
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.responses.MarkDetails
import ru.jaltatec.app.core.networking.responses.MarkDetailsResponse
import ru.jaltatec.app.core.networking.responses.RankingPlace

interface MarkDetailsView : CoreView {

    fun startPostponedTransition()

    fun showMarkDetails(markDetails: MarkDetailsResponse, paid: Boolean)

    fun showChart(markDetails: MarkDetailsResponse)

    fun showRating(markDetails: MarkDetails, categories: List<Category>)

    fun showRankingPlace(rankingPlace: RankingPlace, paid: Boolean)

    /**
     * Takes the view that triggered the rating log along with its content.
     */
    fun logRatingSubject(content: String, view: View)

    fun showSubjectDetails(personId: Long, groupId: Long, subjectId: Long, periodId: Long)
}
