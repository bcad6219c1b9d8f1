/*
 * Serializable ranking level and duration, both nullable and defaulting to null.
 */
package ru.jaltatec.app.core.networking.ratingGlobal.models

import kotlinx.serialization.Serializable

@Serializable
data class RankingPlaceHolding(
	val level: Level? = null,
	val duration: Int? = null
){
	enum class Level{
		Gold, Silver, Bronze
	}
	override fun toString(): String {
		// A null level prints as "null", so Gold with 3 gives "Gold(3)" but no level gives
		// "null(3)".
		return level?.name + "(${duration})"
	}
}
