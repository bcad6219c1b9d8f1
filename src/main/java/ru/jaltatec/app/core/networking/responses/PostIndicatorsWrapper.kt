/*
 * Wraps an array of PostIndicator values so they serialize as one object under the ids property.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

@Serializable
data class PostIndicatorsWrapper (val ids: Array<PostIndicator>)
