/*
 * Deserialized subscription response that merges the user's and the family's subscription info
 * into a blocked flag, an any-active check and the latest active expiry date.
 */
package ru.jaltatec.app.core.networking.responses

import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionInfoResponse(
    var userInfo: UserInfo? = null,
    var familyInfo: FamilyInfo? = null,
    @SerialName("availableGoogleProducts")
    var availableProducts: AvailableProducts? = null,
    var isSimpleLabels: Boolean? = null,
    val slides: List<Slides?>? = null
) {
    enum class Slides {
        ProPush,
        ProRating,
        RatingPlace,
        Push,
        Subject,
        Rating,
        MarksAndHomeworks,
        KidTracker
    }

    val isBlocked: Boolean
        get() {
            // Only an explicit true passes, so missing user info or subscription state counts as
            // not blocked.
            return userInfo?.subscriptionState?.isBlocked == true
        }

    fun hasActiveSubscription(): Boolean {
        // One active source is enough; with both sides missing the result is false.
        return userInfo?.hasActiveSubscription() == true || familyInfo?.hasActiveSubscription() == true
    }

    // Latest expiration date among the active subscriptions, or null if there are none
    val expireDate: OffsetDateTime?
        get() {
            val dates = mutableListOf<OffsetDateTime>()
            if(userInfo?.hasActiveSubscription() == true)
                // The check above passes only when userInfo is non-null, so the !! holds here.
                dates.add(userInfo!!.expirationDate)
            if(familyInfo?.hasActiveSubscription() == true)
                dates.add(familyInfo!!.expirationDate)
            // Example: user expiry on day 10 and family expiry on day 20 gives day 20; with no
            // active source the list is empty and null is returned.
            return dates.maxWithOrNull(compareBy { it })
        }
}
