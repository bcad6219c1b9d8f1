/*
 * Shows the user's children with their tracker state in a horizontal list, and draws the chosen
 * child's places, today's path and last position on a Google map. Data arrives through load, which
 * runs a getChildInfo or updateChildInfo request and hands the response to showChildren.
 * showChildren stores the list, redraws, fetches the path and, while a requested update is
 * pending, schedules the next update request. The chosen child is kept as selectedPersonId and
 * resolved through selectedChild. The map is drawn once onMapReady has run, and the fragment
 * forwards its lifecycle calls to the MapView.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.LocationState
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.trackerScreens.ChildInfoResponse
import ru.jaltatec.app.core.networking.trackerScreens.UpdatingStatus
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.PersonChangeListener
import ru.jaltatec.app.ui.main.general.dialogs.SelectPersonListener
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.ChildrenPositionRemoteRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.ChildrenPositionRemoteRepositoryImpl
import ru.jaltatec.app.ui.main.sections.feed.tracker.view.adapter.ChildrenLocationInfoHolder
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.PlacesActivity
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener

/**
 * Where the user's children are: the children with their state (not linked, phone not set up, no
 * position yet, offline for more than 6 hours, outside the places, in a place), the chosen child's
 * last position, places and today's path on the map. Refresh asks the child's phone for a fresh
 * position and polls while it is requested. From here go the child's places, linking a child by
 * code and the tracker problem page. Hosted by ChildrenPositionActivity (extra
 * "ChildLocationInfo") or as the start of the tracker graph (argument showTrackerProblemsDialog).
 */
class ChildrenPositionFragment : CoreFragment(R.layout.fragment_children_position),
    OnMapReadyCallback, FeedItemClickListener, PersonChangeListener {

    override val name: String
        get() = "ChildrenPosition"

    /**
     * Created on first use from the app-wide API instance.
     */
    private val repository: ChildrenPositionRemoteRepository by lazy {
        ChildrenPositionRemoteRepositoryImpl(DnevnikApp.getInstance().api)
    }
    /**
     * Holds every request started here. onDestroyView clears it, which cancels pending loads and
     * delayed polls so their callbacks do not reach a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last list from the server, with missing personInfo filled in from the user context; empty
     * until the first response.
     */
    private var children: List<ChildLocationInfo> = emptyList()
    /**
     * Id of the chosen child. It may match no child in the list, and selectedChild then falls back
     * to the first one.
     */
    private var selectedPersonId: Long? = null
    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null
    /**
     * Today's points for the chosen child. They are drawn as a line only when there are at least
     * two, and emptied when the choice changes.
     */
    private var path: List<LatLng> = emptyList()
    /**
     * Update requests sent by polling since the last reset. They are compared with the server's
     * maxRetries, and reset by requestUpdate and whenever polling stops.
     */
    private var retries = 0
    /**
     * True means no problem dialog is to be shown; it starts false only when the
     * showTrackerProblemsDialog argument is true.
     */
    private var problemDialogShown = false

    /**
     * Binds each child to a ChildrenLocationInfoHolder, which reports clicks back to this fragment
     * through feedItemClick. The list is replaced whole, so changes are announced with
     * notifyDataSetChanged.
     */
    private val childrenAdapter = object : RecyclerView.Adapter<ChildrenLocationInfoHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = ChildrenLocationInfoHolder(
            layoutInflater.inflate(R.layout.item_children_location_info, parent, false),
            this@ChildrenPositionFragment
        )

        override fun onBindViewHolder(holder: ChildrenLocationInfoHolder, position: Int) =
            holder.applyData(children[position], true)

        override fun getItemCount() = children.size
    }

    /**
     * Context user id, else the stored one; when both are null, every request here is skipped.
     */
    private val userId: Long?
        get() = settingsRepository.getUserContext()?.info?.userId ?: settingsRepository.userId

    /**
     * The child whose id matches selectedPersonId, else the first child, else null when the list
     * is empty.
     */
    private val selectedChild: ChildLocationInfo?
        get() = children.firstOrNull { it.personId == selectedPersonId } ?: children.firstOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's intent extra is checked before the arguments. Either may be absent, and a
        // value of another type counts as none.
        val initial = (activity?.intent?.getSerializableExtra(ChildLocationInfo.SERIALIZABLE_NAME)
            ?: arguments?.getSerializable(ChildLocationInfo.SERIALIZABLE_NAME)) as? ChildLocationInfo
        // The given child, else the person chosen in the app.
        selectedPersonId = initial?.personId ?: settingsRepository.getSelectedPerson()?.personId
        // Without the argument, or with it false, the dialog counts as already shown.
        problemDialogShown = arguments?.getBoolean(ARG_SHOW_PROBLEMS_DIALOG, false) != true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView gets this fragment's onCreate here, because the view only exists from now
        // on. getMapAsync calls onMapReady later, so the list may be drawn before the map exists.
        mapView = view.findViewById<MapView>(R.id.childrenMap).also {
            it.onCreate(savedInstanceState)
            it.getMapAsync(this)
        }
        view.findViewById<RecyclerView>(R.id.childrenRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = childrenAdapter
        }
        // The three buttons act on whichever child selectedChild resolves to at click time; with
        // an empty list, places and linking do nothing.
        view.findViewById<View>(R.id.refreshLocationButton).setOnClickListener { requestUpdate() }
        view.findViewById<View>(R.id.placesButton).setOnClickListener { selectedChild?.let { openPlaces(it) } }
        view.findViewById<View>(R.id.linkChildButton).setOnClickListener { selectedChild?.let { openLinkChild(it) } }
        loadChildren()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Draws whatever list has already arrived; with no child yet, the map is only cleared.
        showSelectedChild()
    }

    private fun loadChildren() {
        // With no user id, an error is shown and nothing loads.
        val userId = userId ?: return showError(Throwable("Empty user ID"))
        load(repository.getChildInfo(userId))
    }

    /**
     * Shared by the first load, the manual refresh and polling, so every response from either
     * endpoint goes through showChildren. retryDelaySec postpones the call: with 5 the request
     * starts five seconds after subscription, and with 0 it starts at once.
     */
    private fun load(request: Single<ChildInfoResponse>, retryDelaySec: Long = 0) {
        disposables.add(
            request
                // The call runs on io, not on the delay's timer thread: a timer that fires at once may
                // be cancelled with an interrupt by its scheduling thread, which would break the call.
                .subscribeOn(Schedulers.io())
                .delaySubscription(retryDelaySec, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { displayProgress(true) }
                .doFinally { displayProgress(false) }
                .subscribe({ showChildren(it) }, { showError(it) })
        )
    }

    private fun showChildren(response: ChildInfoResponse) {
        val persons = settingsRepository.getUserContext()?.contextPersons ?: emptyList()
        // Writes personInfo into the response items themselves where the server left it empty,
        // matching context persons by personId.
        children = response.locationsInfo.map { info ->
            info.also { it.personInfo = it.personInfo ?: persons.firstOrNull { person -> person.personId == it.personId } }
        }
        childrenAdapter.notifyDataSetChanged()
        // indexOf gives -1 when there is no chosen child (empty list), and that is raised to 0.
        view?.findViewById<RecyclerView>(R.id.childrenRecyclerView)?.scrollToPosition(children.indexOf(selectedChild).coerceAtLeast(0))
        showSelectedChild()
        // The previous path stays drawn until the new one arrives.
        loadPath()
        // Decides from this response whether to send another update request.
        pollWhileRequested(response)
        showProblemDialogOnce()
    }

    /**
     * While the phone has not answered a requested update, asks again after the delay the server
     * names, at most the given number of times.
     */
    private fun pollWhileRequested(response: ChildInfoResponse) {
        // With maxRetries 3, responses still Requested raise retries to 1, 2 and 3, and each one
        // sends another update after retryAfterSeconds. The fourth such response finds 3 >= 3,
        // resets the count and stops.
        val child = selectedChild ?: return
        // Without retry settings, the method returns before the count is reset.
        val retry = response.updatingStatusRetry ?: return
        // A missing maxRetries counts as 0, so polling never starts. Any status other than
        // Requested also ends polling and resets the count.
        if (child.updatingStatus != UpdatingStatus.Requested || retries >= (retry.maxRetries ?: 0)) {
            retries = 0
            return
        }
        retries++
        val userId = userId ?: return
        // Sends Requested as the previous state; a missing retryAfterSeconds means no delay.
        load(repository.updateChildInfo(userId, UpdatingStatus.Requested), retry.retryAfterSeconds ?: 0)
    }

    /**
     * A manual refresh starts the count over. It sends the chosen child's current state, or
     * NotRequested when there is no child or no state.
     */
    private fun requestUpdate() {
        val userId = userId ?: return
        retries = 0
        load(repository.updateChildInfo(userId, selectedChild?.updatingStatus ?: UpdatingStatus.NotRequested))
    }

    /**
     * Today's path of the chosen child.
     */
    private fun loadPath() {
        val userId = userId ?: return
        // Only a linked child has a path, so unlinked children and an empty list load nothing.
        val personId = selectedChild?.takeIf { it.isLinked }?.personId ?: return
        val now = OffsetDateTime.now()
        // The range runs from the start of the current day, in the device's offset, to now; at
        // 14:30 it covers 00:00 to 14:30 of the same day.
        val from = now.truncatedTo(ChronoUnit.DAYS)
        disposables.add(
            repository.getChildLocationHistory(
                userId, personId,
                from.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (selectedChild?.personId != personId) return@subscribe
                    // The check above drops a result that arrives after another child was chosen,
                    // so an old path is not drawn for the new child. Missing locations give an
                    // empty path.
                    path = response.locations?.map { LatLng(it.latitude, it.longitude) } ?: emptyList()
                    showSelectedChild()
                }, { it.printStackTrace() })
        )
    }

    private fun showSelectedChild() {
        val child = selectedChild
        // Text and buttons update even before the map is ready. With no child, the text is empty
        // and both buttons get false.
        view?.findViewById<TextView>(R.id.locationStatusTextView)?.text = child?.let { statusText(it) } ?: ""
        view?.findViewById<View>(R.id.linkChildButton)?.setVisibility(child?.isLinked == false)
        view?.findViewById<View>(R.id.placesButton)?.setVisibility(child?.isLinked == true)
        val map = googleMap ?: return
        // The map is rebuilt from scratch on each call, so zones, line and marker are never
        // duplicated.
        map.clear()
        child ?: return
        child.zones?.forEach { zone -> drawZone(map, zone) }
        if (path.size > 1) {
            map.addPolyline(PolylineOptions().addAll(path).color(Color.BLUE).width(6f))
        }
        child.lastLocation?.let { location ->
            val position = LatLng(location.latitude, location.longitude)
            map.addMarker(MarkerOptions().position(position).title(child.personInfo?.displayName))
            // The camera moves to the last position at zoom 15 on each redraw, so it recentres
            // after every refresh or poll.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        }
    }

    private fun drawZone(map: GoogleMap, zone: Zone) {
        // Zones without both coordinates are skipped; a missing radius uses Zone.DEFAULT_RADIUS,
        // taken in metres by CircleOptions.
        val latitude = zone.latitude ?: return
        val longitude = zone.longitude ?: return
        map.addCircle(
            CircleOptions()
                .center(LatLng(latitude, longitude))
                .radius((zone.radius ?: Zone.DEFAULT_RADIUS).toDouble())
                .fillColor(0x3300AA00)
                .strokeWidth(0f)
        )
    }

    /**
     * IN_POINT gets the out-of-zones text. IN_ZONE shows the current zone's name, or nothing if
     * none is found.
     */
    private fun statusText(child: ChildLocationInfo): String = when (child.locationState) {
        LocationState.USER_NOT_LINKED -> getString(R.string.tracker_child_not_linked)
        LocationState.PHONE_NOT_CONFIGURED -> getString(R.string.tracker_phone_not_configured)
        LocationState.NO_INFO_YET -> getString(R.string.tracker_no_info_yet)
        LocationState.LONG_TIME_OFFLINE -> getString(R.string.tracker_long_time_offline)
        LocationState.IN_POINT -> getString(R.string.tracker_out_of_zones)
        LocationState.IN_ZONE -> child.currentZone()?.name ?: ""
    }

    /**
     * Opened from the tracker entry with showTrackerProblemsDialog: tells about the first child's
     * known problem and offers its help page.
     */
    private fun showProblemDialogOnce() {
        if (problemDialogShown) return
        // The first child in list order that has a problem is used. With none, the flag stays
        // false and a later response can still show the dialog.
        val problem = children.firstNotNullOfOrNull { it.trackerProblem } ?: return
        // The flag is set before showing, so a later response does not open a second dialog.
        problemDialogShown = true
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(problem.title)
            .setMessage(problem.description)
            .setPositiveButton(R.string.tracker_fix_problem) { _, _ -> problem.url?.let { openTrackerIssue(it) } }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        val child = feedItem as? ChildLocationInfo ?: return
        // The picked child becomes the app's chosen person, whom the place screens use.
        val person = settingsRepository.getUserContext()?.contextPersons?.firstOrNull { it.personId == child.personId }
        // The activity is told only when both the context person and the clicked view are known;
        // the fragment switches to the child either way.
        if (person != null && view != null) (activity as? SelectPersonListener)?.personSelected(person, view)
        showChild(child.personId)
    }

    /** The person chosen in the app while the tracker is open: the tracker shows that child. */
    override fun onPersonChanged(personId: Long) = showChild(personId)

    private fun showChild(personId: Long?) {
        // A call with the id already shown does nothing, so a repeated selection costs no reload.
        if (personId == selectedPersonId) return
        selectedPersonId = personId
        // The selected flag on each item takes precedence over the holder's own check against the
        // app's chosen person.
        children.forEach { it.selected = it.personId == personId }
        childrenAdapter.notifyDataSetChanged()
        view?.findViewById<RecyclerView>(R.id.childrenRecyclerView)?.scrollToPosition(children.indexOf(selectedChild).coerceAtLeast(0))
        // The old path is dropped at once, so it is not drawn for the new child while loadPath
        // runs.
        path = emptyList()
        showSelectedChild()
        loadPath()
    }

    private fun openPlaces(child: ChildLocationInfo) {
        try {
            // findNavController throws IllegalStateException when the fragment has no navigation
            // host, which selects the activity route below.
            findNavController().navigate(
                R.id.action_childrenPositionFragment_to_placesFragment,
                bundleOf(ChildLocationInfo.SERIALIZABLE_NAME to child)
            )
        } catch (e: IllegalStateException) {
            // Hosted by ChildrenPositionActivity, outside the navigation graph.
            PlacesActivity.open(this, child)
        }
    }

    private fun openLinkChild(child: ChildLocationInfo) {
        try {
            // A child with no person id is passed as 0.
            findNavController().navigate(
                R.id.action_childrenPositionFragment_to_qrLinkChildFragment,
                bundleOf(QRLinkChildFragment.ARG_CHILD_PERSON_ID to (child.personId ?: 0L))
            )
        } catch (e: IllegalStateException) {
            // Outside a navigation graph the link screen does not open, and the exception is only
            // logged.
            e.printStackTrace()
        }
    }

    private fun openTrackerIssue(url: String) {
        try {
            findNavController().navigate(
                R.id.action_childrenPositionFragment_to_trackerIssueFragment,
                bundleOf(TrackerIssueFragment.ARG_URL to url)
            )
        } catch (e: IllegalStateException) {
            // Outside a navigation graph the help page does not open, and the exception is only
            // logged.
            e.printStackTrace()
        }
    }

    private fun displayProgress(visibility: Boolean) {
        view?.findViewById<View>(R.id.childrenProgress)?.setVisibility(visibility)
    }

    private fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(context, throwable.message ?: getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * The MapView follows this fragment's lifecycle: start and resume are passed on after super,
     * pause and stop before it.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        // clear, not dispose, cancels pending requests but keeps the container usable if the view
        // is created again. Nulling googleMap makes later showSelectedChild calls stop before
        // drawing.
        disposables.clear()
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key read in onCreate.
         */
        const val ARG_SHOW_PROBLEMS_DIALOG = "showTrackerProblemsDialog"
    }
}
