/*
 * Holds optional left and total counts plus a mood, serializable by kotlinx.serialization and
 * Java.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable

/**
 * Counts become null when absent, but mood has no default, so default decoding requires it.
 */
@Serializable
public data class FreePushes(
    val leftCount: Int? = null,
    val totalCount: Int? = null,
    val mood: Mood?
): java.io.Serializable {
    public enum class Mood(){
        Good,
        Average,
        Bad
    }
}
