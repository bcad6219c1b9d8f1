/*
 * Plain data for one ranking entry, with a trend direction and a flag for the context user.
 */
package ru.jaltatec.app.core.networking.responses

data class RankingPlace(
    val averageMark: String? = null,
    val place: Int? = null,
    val imageUrl: String? = null,
    val trend: Trend? = null,
    val isContextUser: Boolean = false,
) {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it.
     */
    @Suppress("UNUSED")
    var percent: Int? = null

    enum class Trend {
        Up,
        Down,
        Equal,
    }
}
