/*
 * Three nullable color strings that can be serialized by both kotlinx and Java serialization.
 */
package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable

@Serializable
data class RatingColor(
	val border: String?,
	val gradientStart: String?,
	val gradientEnd: String?
) : java.io.Serializable
