/*
 * Fragment that gets its field injection in onCreate so that onViewCreated can ask the
 * subscription provider before building anything. Once past that check, it logs "view", "click" or
 * "close" under the banner's experiment id before each navigation step.
 */
package ru.jaltatec.app.ui.main.fullScreenBanner

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.FullScreenBannerInfo
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Shows the full-screen banner passed as the "FullScreenBannerInfo" argument (as
 * MainNavigationGraphDirections names it). The button opens the payment screen, the close icon
 * goes back. A paid user never sees the banner.
 */
class FullScreenBannerFragment : Fragment(R.layout.fragment_full_screen_banner), Log.MetricsScreen {

    @Inject
    lateinit var subscriptionStateProvider: ISubscriptionStateProvider

    override val name: String
        get() = "FullScreenBanner"

    /**
     * Read from the arguments on every access. A missing argument, or one that is not a
     * FullScreenBannerInfo, gives null, and the logged id then becomes the empty string through
     * orEmpty.
     */
    private val bannerInfo: FullScreenBannerInfo?
        get() = arguments?.getSerializable("FullScreenBannerInfo") as? FullScreenBannerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads the lateinit subscriptionStateProvider, which would
        // otherwise throw UninitializedPropertyAccessException.
        DnevnikApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (subscriptionStateProvider.getPaymentState()) {
            findNavController().popBackStack()
            // Returning here skips the view log and all listener setup.
            return
        }
        val bannerId = bannerInfo?.experimentId.orEmpty()
        Log.logFullScreenBannerAction(view.context, this, "view", bannerId)
        Glide.with(this).load(bannerInfo?.banner?.image).into(view.findViewById<ImageView>(R.id.bannerImage))
        view.findViewById<View>(R.id.bannerButton).setOnClickListener {
            Log.logFullScreenBannerAction(it.context, this, "click", bannerId)
            // Popping first removes the banner from the back stack, so back from the payment
            // screen goes to what was under the banner. The screen name passed along is
            // "FullScreenBanner".
            findNavController().popBackStack()
            findNavController().navigate(MainNavigationGraphDirections.actionGlobalPaymentScreen(name))
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            Log.logFullScreenBannerAction(it.context, this, "close", bannerId)
            findNavController().popBackStack()
        }
    }
}
