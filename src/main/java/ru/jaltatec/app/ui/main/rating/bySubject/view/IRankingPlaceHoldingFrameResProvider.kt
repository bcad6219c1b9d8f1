package ru.jaltatec.app.ui.main.rating.bySubject.view

import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding

/**
 * Gives the frame drawn around a group that holds a top place: the drawable for the holding's
 * level and duration, or null when no frame applies.
 */
interface IRankingPlaceHoldingFrameResProvider {
    fun getFrame(rankingPlaceHolding: RankingPlaceHolding?): Int?
}
