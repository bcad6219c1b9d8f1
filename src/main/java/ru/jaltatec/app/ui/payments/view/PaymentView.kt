package ru.jaltatec.app.ui.payments.view

import com.android.billingclient.api.SkuDetails
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.ui.payments.data.CarouselItem

interface PaymentView : CoreView {
    /** Name of the screen that opened the payment screen; sent with the additional info link. */
    val screenType: String?

    /** Id of the banner that led here, if any; sent with the additional info link. */
    val bannerId: String?

    /** A null url hides the additional info page and shows the tariffs. */
    fun displayAdditionalInfoView(url: String?)

    fun showCarousel(items: List<CarouselItem>)

    fun showYearlySubscriptionEconomy(economy: Int)

    fun showMonthlySubscriptionDetails(skuDetails: SkuDetails, trialAlreadyUsed: Boolean)

    fun showYearlySubscriptionDetails(skuDetails: SkuDetails, trialAlreadyUsed: Boolean)

    fun showPayButton(yearly: SkuDetails?, monthly: SkuDetails?, selected: SkuDetails?, trialAlreadyUsed: Boolean)

    fun showAccountHoldWarning()

    fun showBillingConnectionError()

    fun showPurchaseError(responseCode: Int)

    fun logError(responseCode: Int, userId: Long?)

    fun showFullScreenBanner(fullScreenBannerInfo: FullScreenBannerInfo)

    fun closeSelf()
}
