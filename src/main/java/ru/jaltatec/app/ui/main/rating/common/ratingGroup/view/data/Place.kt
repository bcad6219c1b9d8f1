/*
 * Wraps a rating place number and uses it as item id.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view.data

data class Place(
    val value: Int
) {

    fun getItemId(): Long {
        return value.toLong()
    }

}
