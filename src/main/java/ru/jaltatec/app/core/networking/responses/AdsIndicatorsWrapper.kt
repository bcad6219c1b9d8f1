/*
 * Wraps notification indicators. Equality and hashing compare the array's elements, since the
 * data-class defaults would compare array references.
 */
package ru.jaltatec.app.core.networking.responses

data class AdsIndicatorsWrapper(
    val ids: Array<AdsIndicator>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdsIndicatorsWrapper

        if (!ids.contentEquals(other.ids)) return false

        return true
    }

    override fun hashCode(): Int {
        return ids.contentHashCode()
    }
}
