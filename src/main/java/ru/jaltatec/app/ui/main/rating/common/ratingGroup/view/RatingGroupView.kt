/*
 * Declares the callbacks a rating-group presenter uses to drive its screen: setting the parent
 * tabs' header, filling the place and subject lists, navigating to a subject's rating and opening
 * a help URL.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.ratingCommonScreen.group.RatingSubject
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data.RatingSubjectHeader

interface RatingGroupView : CoreView {

    fun setTabsScreenHeader(
        subtitle: String?,
        tabsVisibility: Boolean?
    )

    fun showHeaderPlaces(headerPlaces: RatingSubjectHeader)

    fun showRatingSubjects(ratingSubject: List<RatingSubject>?)

    fun openRatingBySubjectScreen(ratingBySubjectRequest: RatingBySubjectRequest)

    fun getHelp(url: String)
}
