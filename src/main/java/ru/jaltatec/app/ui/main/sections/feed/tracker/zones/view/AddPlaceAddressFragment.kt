/*
 * Lets the user pick a place's address by dragging a map or by typing a search, while the
 * presenter looks up addresses and zone data. onCreate injects the presenter and hands it the
 * schoolZone argument; onViewCreated binds the views, requests the map asynchronously and attaches
 * the view to the presenter. When the camera stops, the centre goes to the presenter only after a
 * user gesture, and the presenter answers through showZone and showAddressItems. Typed text goes
 * to findLocationsByAddress, and a tapped result goes to onNewAddressSelected. The embedded
 * MapView gets each fragment lifecycle callback forwarded to it.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.transitionseverywhere.TransitionManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.snackbar.Snackbar
import com.transitionseverywhere.ChangeText
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.AddPlaceAddressScreenComponent
import ru.jaltatec.app.core.di.components.DaggerAddPlaceAddressScreenComponent
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentAddAddressBinding
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data.AddressItem
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceAddressPresenter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.AddZoneAddressItemDecoration
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.AddressAdapter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.AddressItemViewHolder

class AddPlaceAddressFragment :
    CoreFragment(R.layout.fragment_add_address),
    OnMapReadyCallback,
    AddPlaceAddressView,
    AddressItemViewHolder.ClickListener {

    /**
     * Created once per fragment instance, so it outlives view recreation; showAddressItems
     * attaches it to the list only when the first results arrive.
     */
    private val addressAdapter = AddressAdapter(this)

    @Inject
    lateinit var presenter: AddPlaceAddressPresenter

    override val name: String
        get() = "TrackerSelectZone"

    private val args by navArgs<AddPlaceAddressFragmentArgs>()

    private var viewBinding: FragmentAddAddressBinding? = null
    private var googleMap: GoogleMap? = null
    private var circle: Circle? = null
    /**
     * Set on every camera-move start and null before the first one; it tells user gestures apart
     * from programmatic moves such as the moveCamera call in showZone.
     */
    private var lastCameraMoveReason: Int? = null
    /**
     * Reads the camera centre when movement stops; does nothing while googleMap is still null.
     */
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        cameraPositionChanged(googleMap?.cameraPosition?.target ?: return@OnCameraIdleListener)
    }

    private var addressDisposable: Disposable? = null

    /**
     * Kept as a non-configuration instance, so the same component survives rotation; it is null
     * when there is no context yet.
     */
    private val component: AddPlaceAddressScreenComponent? by nonConfigurationInstance {
        context?.applicationContext?.let { DaggerAddPlaceAddressScreenComponent.factory().create(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, which is the first use of the lateinit
        // presenter.
        component?.inject(this)
        presenter.handleSchoolZone(args.schoolZone)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentAddAddressBinding.bind(view)
        // MapView needs its onCreate with the saved state before any of the other forwarded
        // lifecycle calls.
        viewBinding?.map?.onCreate(savedInstanceState)
        initViews()
        // Attached after initViews so that presenter callbacks find the views already set up.
        presenter.onAttachView(this, lifecycle)
        val listener = object : OnBackPressedCallback(true) {
            // Back first collapses an open search view and leaves the screen only when the search
            // view is closed.
            override fun handleOnBackPressed() {
                if (viewBinding?.searchView?.isShowing == true) {
                    viewBinding?.searchView?.hide()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, listener)
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.map?.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewBinding?.map?.onStart()
    }

    private fun initViews() {
        setHasOptionsMenu(true)
        viewBinding?.apply {
            // Keep the toolbar below the status bar
            addPlaceToolbar.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
            }
            // Keep the content above the navigation bar
            addAddressFragmentRoot.doOnApplyWindowInsets { view, insets, padding ->
                view.updatePadding(bottom = padding.bottom + insets.systemWindowInsetBottom)
            }
            initToolbar(viewBinding?.addPlaceToolbar)
            // onMapReady arrives later; until then googleMap is null and showZone and the circle
            // drawing do nothing.
            map.getMapAsync(this@AddPlaceAddressFragment)
            furtherButton.setOnClickListener { presenter.addZoneDescription() }
            searchView.setupWithSearchBar(searchBar)
            // Logs the search metric each time the field gains focus, not on every keystroke.
            searchView.editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    searchView.context?.let { context ->
                        Log.logViewActionNew(context, this@AddPlaceAddressFragment, METRICS_EXTRA_TRACKER_ZONE_SEARCH)
                    }
                }
            }

            searchView.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every text change starts a lookup; a null Editable is sent as an empty
                    // query.
                    presenter.findLocationsByAddress(s?.toString() ?: "")
                }
            })

            addressRecyclerView.addItemDecoration(
                AddZoneAddressItemDecoration(
                    dividerOffset = 68
                )
            )
        }
    }

    private fun initToolbar(toolbar: Toolbar?) {
        toolbar ?: return
        toolbar.title = getString(R.string.new_place)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_wild_gray)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Only children without an id get one: the ImageButton becomes the back button id and the
        // TextView becomes the title id, so both can be looked up by id.
        for (child in toolbar.children) {
            if (child.id == View.NO_ID) {
                when (child) {
                    is ImageButton -> child.id =
                        R.id.toolbarBackButton

                    is TextView -> {
                        child.id = R.id.toolbarTitle
                    }
                }
            }
        }
    }

    override fun showError(throwable: Throwable) {
        // A throwable with a null message falls back to the generic unknown-error text.
        val message = throwable.message ?: getString(R.string.unknown_error)
        viewBinding?.addAddressFragmentRoot?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    override fun showAddressNotFoundError(exception: Exception) {
        exception.printStackTrace()
        // Wraps the localized not-found text in a new Exception so that showError shows it as the
        // snackbar message.
        showError(Exception(getString(R.string.address_not_found)))
    }

    override fun showAddPlaceDescriptionScreen(zone: Zone) {
        val action =
            AddPlaceAddressFragmentDirections.actionAddAddressFragmentToAddDescriptionFragment(zone)
        findNavController().safeNavigate(action)
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        // Each move start records its reason and clears every overlay, including the previous
        // circle, so at most one highlight circle is on the map after the next idle.
        map.setOnCameraMoveStartedListener { reason ->
            lastCameraMoveReason = reason
            map.clear()
        }
        map.setOnCameraIdleListener(cameraIdleListener)
    }

    private fun cameraPositionChanged(it: LatLng) {
        // A programmatic move from showZone starts with a non-gesture reason, so reaching the same
        // position again is not sent back to the presenter, which would otherwise ask for the zone
        // again.
        if (lastCameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            presenter.positionChanged(it)
        }
        // The circle is redrawn at the centre on every idle, whatever the reason for the move.
        highlightSelectedPointOnMap(it)
    }

    private fun highlightSelectedPointOnMap(it: LatLng) {
        // The camera callback can fire after the fragment is detached, when requireContext would
        // throw.
        if (context == null) {
            return
        }
        val circleColor = ContextCompat.getColor(requireContext(), R.color.dk_bw_background_transparent_20)
        circle = googleMap?.addCircle(
            CircleOptions()
                .center(it)
                .fillColor(circleColor)
                .strokeWidth(0f)
                .radius(Zone.DEFAULT_RADIUS.toDouble())
        )
    }

    override fun showZone(zone: Zone) {
        // A missing latitude or longitude becomes 0.0.
        val zonePosition = LatLng(zone.latitude ?: 0.0, zone.longitude ?: 0.0)
        // After a user drag the current zoom is kept and only the centre changes; otherwise, for
        // example on the first zone load when the reason is still null, the camera also zooms to
        // level 13.
        googleMap?.moveCamera(
            if (lastCameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                CameraUpdateFactory.newLatLng(zonePosition)
            } else {
                CameraUpdateFactory.newLatLngZoom(zonePosition, 13f)
            }
        )
        showAddress(zone.address)
    }

    private fun showAddress(address: String?) {
        // Returns before changing any text when the binding is already gone; the old text fades
        // out and the new text fades in.
        TransitionManager.beginDelayedTransition(
            viewBinding?.searchBar ?: return,
            ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
        )
        // A null address shows the in-progress text until the presenter sends a resolved address.
        viewBinding?.searchBar?.setText(address ?: getString(R.string.addressInprogress))
    }

    /**
     * Progress is not shown on this screen; the call is accepted and ignored.
     */
    override fun displayProgress(visibility: Boolean) {
    }

    override fun onStop() {
        super.onStop()
        viewBinding?.map?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding?.map?.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.map?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding?.map?.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view, and the binding is cleared so that late
        // callbacks find a null binding and do nothing.
        viewBinding?.map?.onDestroy()
        viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        addressDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun showAddressItems(addressList: List<AddressItem>) {
        // The adapter is set only once, on the first results; later calls just submit new lists.
        viewBinding?.addressRecyclerView?.apply {
            if (adapter == null) {
                adapter = addressAdapter
            }
        }
        // submitList diffs against the current list, so repeated identical results cause no
        // visible change.
        addressAdapter.submitList(addressList)
    }

    override fun onItemAddressClick(addressItem: AddressItem, view: View) {
        // The presenter is told about the choice before the search view is hidden, and the
        // selection metric is logged in between.
        presenter.onNewAddressSelected(addressItem)
        context?.let { context ->
            Log.logViewActionNew(context, this, METRICS_EXTRA_TRACKER_ZONE_SELECT_ADDRESS)
        }
        viewBinding?.searchView?.hide()
    }

    override fun onUpAddressClick(address: String) {
        // Setting the search text fires the text watcher from initViews, so this starts a new
        // lookup for that address.
        viewBinding?.searchView?.setText(address)
    }

    companion object {
        /**
         * Metric names passed to Log.logViewActionNew when an address is selected and when the
         * search field gains focus.
         */
        const val METRICS_EXTRA_TRACKER_ZONE_SELECT_ADDRESS = "TrackerZoneSelectAdress"
        const val METRICS_EXTRA_TRACKER_ZONE_SEARCH = "TrackerZoneSearch"
    }


}
