/*
 * Lists what the profile presenter can ask of its screen: fill in the user and subscription data,
 * show or hide buttons and controls, run the subscription cancel flows, and navigate, for example
 * restarting the app or picking an avatar. subscriptionService is read and written by both sides.
 */
package ru.jaltatec.app.ui.main.sections.profile.views

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.profileScreen.GroupTariffActivation
import ru.jaltatec.app.core.networking.responses.AutoRenewCancel
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.payments.PaymentStateCheckerService

/**
 * Contract of the profile screen.
 */
interface ProfileView : CoreView {
    /** The bound payment state checker, or null while unbound. */
    var subscriptionService: PaymentStateCheckerService?

    fun showUserData(userContext: UserContextResponse, paid: Boolean, subscriptionInfo: SubscriptionInfoResponse?)
    fun displayLanguageButton(supportedLanguages: Set<String>)
    /**
     * The nullable parameters here and in showRenewCancel and showGoogleUnsubscribe let the
     * presenter call without that data.
     */
    fun openActivationCodesScreen(groupTariffActivation: GroupTariffActivation?)
    fun restartApp()
    fun showRenewCancel(autoRenewCancel: AutoRenewCancel?)
    fun showGoogleUnsubscribe(sku: String?)
    fun showCancelInfoDialog(text: String, showCancelButton: Boolean)
    fun displayActivationCodesButton(visibility: Boolean)
    fun pickAvatar(userId: Long)
    fun displayGroupProControls(visibility: Boolean)
}
