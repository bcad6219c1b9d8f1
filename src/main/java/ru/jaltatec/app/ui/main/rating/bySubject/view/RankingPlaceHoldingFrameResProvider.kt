/*
 * Maps a group's ranking placeholding to a frame drawable id. The level picks the gold, silver or
 * bronze artwork and the duration picks one of four stages. A null placeholding or an unrecognized
 * level yields null, while a recognized level with a duration outside 0..3 yields defaultRes.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.ratingGlobal.models.RankingPlaceHolding

class RankingPlaceHoldingFrameResProvider : IRankingPlaceHoldingFrameResProvider {
    /**
     * Resource id returned for durations with no mapped stage.
     */
    private val defaultRes: Int = 0
    override fun getFrame(rankingPlaceHolding: RankingPlaceHolding?): Int? {
        if (rankingPlaceHolding == null) return null
        return when (rankingPlaceHolding?.level){
            RankingPlaceHolding.Level.Gold -> getGoldFrameRes(rankingPlaceHolding?.duration)
            RankingPlaceHolding.Level.Silver -> getSilverFrameRes(rankingPlaceHolding?.duration)
            RankingPlaceHolding.Level.Bronze -> getBronzeFrameRes(rankingPlaceHolding?.duration)
            else -> null
        }
    }

    /**
     * Duration is offset by one into the drawable names, so 0 gives level_1 and 3 gives level_4;
     * for example, gold with duration 2 gives gold_frame_level_3, and null or any other duration
     * gives defaultRes. The silver and bronze methods below follow the same mapping.
     */
    private fun getGoldFrameRes(duration: Int?): Int{
        return when(duration){
            0 -> R.drawable.gold_frame_level_1
            1 -> R.drawable.gold_frame_level_2
            2 -> R.drawable.gold_frame_level_3
            3 -> R.drawable.gold_frame_level_4
            else -> defaultRes
        }
    }

    private fun getSilverFrameRes(duration: Int?): Int{
        return when(duration){
            0 -> R.drawable.silver_frame_level_1
            1 -> R.drawable.silver_frame_level_2
            2 -> R.drawable.silver_frame_level_3
            3 -> R.drawable.silver_frame_level_4
            else -> defaultRes
        }
    }

    private fun getBronzeFrameRes(duration: Int?): Int{
        return when(duration){
            0 -> R.drawable.bronze_frame_level_1
            1 -> R.drawable.bronze_frame_level_2
            2 -> R.drawable.bronze_frame_level_3
            3 -> R.drawable.bronze_frame_level_4
            else -> defaultRes
        }
    }

}
