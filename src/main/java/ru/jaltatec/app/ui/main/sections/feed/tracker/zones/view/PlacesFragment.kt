/*
 * Shows a child's places as a list and routes user actions to PlacesPresenter. In onCreate the
 * child info from the arguments is passed to the presenter and a fragment result listener is
 * registered that adds zones coming back from the add-place flow. Once the view exists the adapter
 * is set and the presenter attached; it then calls showZones, which swaps the list the adapter
 * reads and redraws it. Deleting asks for confirmation first, and progress and errors come back
 * through displayProgress and showError.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.PlacesPresenter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.PlaceViewHolder

/**
 * The places of a child, hosted by PlacesActivity or reached in the tracker graph (argument
 * "ChildLocationInfo"). A zone made by the add-place flow comes back as the "ZONE_RESULT"
 * fragment result.
 */
class PlacesFragment : CoreFragment(R.layout.fragment_places), PlacesView {

    override val name: String
        get() = "TrackerZones"

    /**
     * Lazy, so the first access, in onCreate when the argument is present and otherwise later,
     * builds it from the app instance's api and settings repository.
     */
    val presenter: PlacesPresenter by lazy {
        PlacesPresenter(RemotePlacesRepositoryImpl(DnevnikApp.getInstance().api), DnevnikApp.getInstance().settingsRepository)
    }

    private var childInfo: ChildLocationInfo? = null
    /**
     * The adapter reads this list directly, so it is replaced together with a notify call, as
     * showZones does.
     */
    private var zones: List<Zone> = emptyList()

    private val adapter = object : RecyclerView.Adapter<PlaceViewHolder>() {
        // Each row gets confirmDelete as its delete callback, so a tap opens the dialog rather
        // than deleting.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlaceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_place, parent, false)
        ) { confirmDelete(it) }

        override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) = holder.bind(zones[position])

        override fun getItemCount() = zones.size
    }

    fun setChildInfo(childInfo: ChildLocationInfo?) {
        this.childInfo = childInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ChildLocationInfo.SERIALIZABLE_NAME) as? ChildLocationInfo)?.let {
            childInfo = it
            presenter.displayChildInfo(it)
        }
        // A bundle whose ZONE_RESULT_KEY entry is not a Zone is ignored.
        setFragmentResultListener(ZONE_RESULT) { _, bundle ->
            (bundle.getSerializable(ZONE_RESULT_KEY) as? Zone)?.let { presenter.addZone(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.placesRecyclerView).adapter = adapter
        view.findViewById<View>(R.id.addPlaceButton).setOnClickListener { presenter.addPlaceClick() }
        // Attached last, after the adapter is set, so the first showZones has a list to redraw;
        // the view lifecycle ties the subscription to this view.
        presenter.onAttachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun showZones(zones: List<Zone>) {
        this.zones = zones
        // Redraws every row because the new list is not diffed against the old one.
        adapter.notifyDataSetChanged()
        // The empty-state text is visible only when there are no zones; the null checks skip this
        // when there is no view.
        view?.findViewById<View>(R.id.emptyPlacesTextView)?.setVisibility(zones.isEmpty())
    }

    private fun confirmDelete(zone: Zone) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.delete_place_question, zone.name ?: ""))
            .setPositiveButton(R.string.delete) { _, _ -> presenter.deleteZone(zone) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showAddPlaceScreen(schoolZone: Zone?) {
        // schoolZone may be null, and the address screen then starts with no point.
        findNavController().safeNavigate(
            PlacesFragmentDirections.actionPlacesFragmentToAddAddressFragment(schoolZone)
        ) { showError(it) }
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // Falls back to a generic string when the throwable has no message.
        Toast.makeText(context, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
        view?.findViewById<View>(R.id.placesProgress)?.setVisibility(visibility)
    }

    companion object {
        /**
         * Request key the add-place flow sets its result under, with the zone stored under
         * ZONE_RESULT_KEY as a Serializable.
         */
        const val ZONE_RESULT = "ZONE_RESULT"
        const val ZONE_RESULT_KEY = "Zone"
    }
}
