/*
 * Maps a zone name to drawable resource ids for a combined image, an icon and a background. Each
 * method first turns a lowercase first character into its default-locale title case, so "park" and
 * "Park" take the same branch. Other letters are left as they are, so "PARK" and the empty string
 * match no name. Unknown names fall back to zone_background_1 for the image and background, and to
 * the platform's transparent color for the icon.
 */
package ru.jaltatec.app.core.utils

import ru.jaltatec.app.R
import java.util.Locale

object ZoneImageFactory {

    /**
     * Themed names such as Club or Theater return a combined_zone image, while the color names
     * Red, Green, Yellow, Emerald, Purple, Gray and Brown return a zone_background directly, so
     * "green" becomes "Green" and then zone_background_14.
     */
    fun getZoneImageRes(zone: String): Int {
        return when (zone.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }) {
            "Red" -> R.drawable.zone_background_5
            "Club" -> R.drawable.combined_zone_10
            "Theater" -> R.drawable.combined_zone_8
            "School" -> R.drawable.combined_zone_17
            "Swimming" -> R.drawable.combined_zone_9
            "Home" -> R.drawable.combined_zone_14
            "Park" -> R.drawable.combined_zone_6
            "Photo" -> R.drawable.combined_zone_3
            "Gym" -> R.drawable.combined_zone_4
            "Cross" -> R.drawable.combined_zone_13
            "Crowd" -> R.drawable.combined_zone_16
            "Car" -> R.drawable.combined_zone_7
            "Music" -> R.drawable.combined_zone_11
            "Guitar" -> R.drawable.combined_zone_15
            "Bike" -> R.drawable.combined_zone_5
            "Drawing" -> R.drawable.combined_zone_18
            "Flag" -> R.drawable.combined_zone_12
            "Green" -> R.drawable.zone_background_14
            "Yellow" -> R.drawable.zone_background_10
            "Emerald" -> R.drawable.zone_background_3
            "Purple" -> R.drawable.zone_background_17
            "Gray" -> R.drawable.zone_background_15
            "Brown" -> R.drawable.zone_background_16
            else -> R.drawable.zone_background_1
        }
    }

    /**
     * Only themed names have icons. Color names such as "Red" reach else and get
     * android.R.color.transparent, which is a color resource id rather than a drawable.
     */
    fun getZoneIconRes(zone: String): Int {
        return when (zone.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }) {
            "Theater" -> R.drawable.ic_zone_8
            "Club" -> R.drawable.ic_zone_10
            "School" -> R.drawable.ic_zone_17
            "Swimming" -> R.drawable.ic_zone_9
            "Photo" -> R.drawable.ic_zone_3
            "Gym" -> R.drawable.ic_zone_4
            "Park" -> R.drawable.ic_zone_6
            "Music" -> R.drawable.ic_zone_11
            "Guitar" -> R.drawable.ic_zone_15
            "Bike" -> R.drawable.ic_zone_5
            "Drawing" -> R.drawable.ic_zone_18
            "Flag" -> R.drawable.ic_zone_12
            "Crowd" -> R.drawable.ic_zone_16
            "Cross" -> R.drawable.ic_zone_13
            "Car" -> R.drawable.ic_zone_7
            "Home" -> R.drawable.ic_zone_14
            else -> android.R.color.transparent
        }
    }

    /**
     * Each themed name gets the same number it has in the other two methods: "Gym" gives
     * combined_zone_4, ic_zone_4 and zone_background_4. Color names are not listed here, so
     * "Yellow" gets zone_background_1, while getZoneImageRes gives zone_background_10.
     */
    fun getZoneBackgroundRes(zone: String): Int {
        return when (zone.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }) {
            "Theater" -> R.drawable.zone_background_8
            "Club" -> R.drawable.zone_background_10
            "Music" -> R.drawable.zone_background_11
            "School" -> R.drawable.zone_background_17
            "Flag" -> R.drawable.zone_background_12
            "Photo" -> R.drawable.zone_background_3
            "Gym" -> R.drawable.zone_background_4
            "Park" -> R.drawable.zone_background_6
            "Guitar" -> R.drawable.zone_background_15
            "Bike" -> R.drawable.zone_background_5
            "Drawing" -> R.drawable.zone_background_18
            "Swimming" -> R.drawable.zone_background_9
            "Crowd" -> R.drawable.zone_background_16
            "Cross" -> R.drawable.zone_background_13
            "Car" -> R.drawable.zone_background_7
            "Home" -> R.drawable.zone_background_14
            else -> R.drawable.zone_background_1
        }
    }
}
