/*
 * Serializable pair of an experiment id and a user id.
 */
package ru.jaltatec.app.core.networking.wrappers

import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingTrackWrapper(
    val experimentId: String,
    val userId: Long
)
