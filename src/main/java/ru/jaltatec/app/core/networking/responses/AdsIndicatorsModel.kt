/*
 * Wraps an array of ad indicators so that two wrappers are equal when their elements match.
 */
package ru.jaltatec.app.core.networking.responses

data class AdsIndicatorsModel (
    val ids: Array<AdsIndicatorModel>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdsIndicatorsModel

        if (!ids.contentEquals(other.ids)) return false

        return true
    }

    override fun hashCode(): Int {
        // The content hash keeps hashCode consistent with equals.
        return ids.contentHashCode()
    }
}
