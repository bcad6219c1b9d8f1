package ru.jaltatec.app.ui.payments.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.general.DnevnikApp

/**
 * Banner that offers the Pro subscription. It is shown only while the backend reports the user as
 * unpaid; a tap opens the payment screen.
 */
class PayBannerFragment : Fragment(R.layout.fragment_pay_banner) {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DnevnikApp.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { PaymentActivity.show(it.context) }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the banner hides as soon as a payment is recorded.
        requireView().setVisibility(settingsRepository.getBackendPaymentState().not())
    }
}
