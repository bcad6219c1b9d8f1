/*
 * Holds experiment flags decoded from a network response, each of them nullable so that a missing
 * or null value is possible. Every accessor turns a flag into a plain Boolean by comparing it with
 * true, so null reads as disabled. getEnabled joins the labels of the flags in its own list that
 * are set into one string.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

/**
 * Both serializers apply; with kotlinx, the two parameters that default to null may be left out of
 * the input.
 */
@Serializable
data class Experiments(
    private val mobileChatExperiment: Boolean?,
    val notes: Boolean?,
    val withoutSupportButton: Boolean?,
    val communityInvitationExperiment: Boolean?,
    val publicAutoSubscribeMobileExperiment: Boolean?,
    val ratingsTurnOffExperiment: Boolean?,
    val mobileDarkMode: Boolean?,
    val mobileDarkModePaid: Boolean?,
    val kidTrackerPaidPushExperiment: Boolean?,
    val mobileKidtrackerQrActivation: Boolean?,
    val appMetrica: AppMetrica?,
    val weekViewLessonList: Boolean? = null,
    val blockerLessonsList: Boolean? = null
) : java.io.Serializable {

    fun getEnabled(): String {
        // Labels keep the list's order. For example, with notes and mobileDarkMode true and the
        // rest null or false, the result is "Notes MobileDarkMode". If no flag is true, the result
        // is an empty string.
        return listOf(
            "MobileChatExperiment" to mobileChatExperiment,
            "Notes" to notes,
            "WithoutSupportButton" to withoutSupportButton,
            "CommunityInvitationExperiment" to communityInvitationExperiment,
            "PublicAutoSubscribeMobileExperiment" to publicAutoSubscribeMobileExperiment,
            "RatingsTurnOffExperiment" to ratingsTurnOffExperiment,
            "MobileDarkMode" to mobileDarkMode,
            "MobileDarkModePaid" to mobileDarkModePaid,
            "KidTrackerPaidPushExperiment" to kidTrackerPaidPushExperiment,
            "mobileKidtrackerQrActivation" to mobileKidtrackerQrActivation,
        )
            .filter { it.second == true }
            .joinToString(separator = " ") { it.first }
    }

    fun messengerExperimentEnabled(): Boolean {
        // Comparing with true makes both null and false return false; every accessor below does
        // the same.
        return mobileChatExperiment == true
    }

    fun communityInvitationExperimentEnabled(): Boolean {
        return communityInvitationExperiment == true
    }

    fun publicAutoSubscribeMobileExperimentEnabled(): Boolean {
        return publicAutoSubscribeMobileExperiment == true
    }

    fun ratingsTurnOffExperimentEnabled(): Boolean {
        return ratingsTurnOffExperiment == true
    }

    fun mobileDarkModeEnabled(): Boolean {
        return mobileDarkMode == true
    }

    fun mobileDarkModePaidEnabled(): Boolean {
        return mobileDarkModePaid == true
    }

    fun kidTrackerPaidPushExperimentEnabled(): Boolean {
        return kidTrackerPaidPushExperiment == true
    }

    fun mobileKidtrackerQrActivationEnabled(): Boolean {
        return mobileKidtrackerQrActivation == true
    }

    /**
     * The diary opens as a week list instead of day by day.
     */
    fun weekViewLessonListExperimentEnabled(): Boolean {
        return weekViewLessonList == true
    }

    /**
     * Unpaid users see the paywall blocker over the day's lessons once per run.
     */
    fun blockerLessonsListExperimentEnabled(): Boolean {
        return blockerLessonsList == true
    }
}
