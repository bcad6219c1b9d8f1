/*
 * Shows the onboarding layout and logs metrics under the screen name OnBoarding for the view,
 * tryPro and close events. The subscription provider is injected in onCreate from the app
 * component, before onViewCreated reads it. The paid state is read once, when the view is created,
 * to set the tryPro button's visibility.
 */
package ru.jaltatec.app.ui.main.onBoarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Onboarding screen. Its "try Pro" button is hidden for paid users; closing it goes back.
 */
class OnBoardingFragment : Fragment(R.layout.fragment_on_boarding), Log.MetricsScreen {

    @Inject
    lateinit var subscriptionStateProvider: ISubscriptionStateProvider

    override val name: String
        get() = "OnBoarding"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the lateinit provider; reading it
        // earlier would throw UninitializedPropertyAccessException.
        DnevnikApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.logOnBoardingScreen(this, view.context, "view")
        view.findViewById<View>(R.id.tryPro).apply {
            setVisibility(subscriptionStateProvider.getPaymentState().not())
            setOnClickListener {
                // this@OnBoardingFragment is needed because inside apply, this is the button view.
                Log.logOnBoardingScreen(this@OnBoardingFragment, it.context, "tryPro")
                // Passes this screen's name, OnBoarding, as the argument of the global
                // payment-screen action.
                findNavController().navigate(MainNavigationGraphDirections.actionGlobalPaymentScreen(name))
            }
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            Log.logOnBoardingScreen(this, it.context, "close")
            findNavController().popBackStack()
        }
    }
}
