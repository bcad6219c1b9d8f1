/*
 * Holds an optional list of places, null unless one is given.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data

data class RatingSubjectHeader(
    val places: List<Place>? = null
)
