/*
 * Declares the callbacks a presenter uses to drive the personal rating screen. Some fill in
 * content: the description, the ranking-place widget or its empty state, top subjects, and class
 * or parallel history. Others navigate: the rating bottom sheet, subject details, help, grades and
 * payment screens. Nullable parameters such as titles, histories and the period let callers pass
 * absent data through directly.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingHistory
import ru.jaltatec.app.core.networking.ratingCommonScreen.personal.RatingSubject
import ru.jaltatec.app.core.networking.ratingGlobal.RatingBottomSheet
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlace
import ru.jaltatec.app.core.networking.responses.Period

interface RatingPersonalView : CoreView {
    fun showDescriptionLabel(description: String?)
    fun showRatingWidget(rankingPlaces: List<RankingPlace>, tittle: String?)
    /**
     * Takes only a visibility flag rather than data, so the implementation decides what the empty
     * widget shows.
     */
    fun showEmptyRatingWidget(visibility: Boolean)
    fun showSubjectTop(subjects: List<RatingSubject>, tittle: String?)
    fun showClassHistory(history: RatingHistory?)
    fun showParallelHistory(history: RatingHistory?)
    fun openRatingBottomSheet(
        places: List<RankingPlace>,
        group: RatingBottomSheet.Group
    )

    fun openSubjectDetails(
        personId: Long,
        groupId: Long,
        subjectId: Long,
        periodId: Long
    )

    fun getHelp(url: String)
    fun openGradesScreen(period: Period?)
    fun openPaymentScreen()
    fun setTabsScreenHeader(subtitle: String?, tabsVisibility: Boolean?)
}
