package ru.jaltatec.esiaauthorizator.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import ru.jaltatec.app.R
import ru.jaltatec.esiaauthorizator.Storage

/**
 * Start screen when a region was picked before: sign in there, or pick another region.
 */
class EsiaSelectedRegionFragment : Fragment(R.layout.fragment_esia_selected_region) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val interactor = activity as EsiaRegionFragmentsInteractor
        val region = Storage.getStoredEsiaRegion()
        view.findViewById<TextView>(R.id.esiaRegionNameTextView).text = region?.name

        view.findViewById<Button>(R.id.esiaSignInButton).setOnClickListener {
            // Without a stored region the region list opens instead.
            region?.let(interactor::regionSelected) ?: interactor.selectRegion()
        }
        view.findViewById<Button>(R.id.esiaChangeRegionButton).setOnClickListener {
            interactor.selectRegion()
        }
    }
}
