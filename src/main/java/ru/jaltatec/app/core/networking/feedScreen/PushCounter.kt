/*
 * Holds push counts, serializable with both kotlinx.serialization and java.io.Serializable; both
 * fields are nullable.
 */
package ru.jaltatec.app.core.networking.feedScreen

import kotlinx.serialization.Serializable

@Serializable
data class PushCounter(
    val freePushes: FreePushes?,
    val missedPushCount: Int?,
): java.io.Serializable
