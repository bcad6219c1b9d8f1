/*
 * Lets the user pick a place's location by panning a map. Whenever the camera comes to rest, its
 * center is reported to the parent fragment, marked with a filled circle, and reverse-geocoded on
 * a background thread into an address that is both reported and shown. The parent fragment must
 * implement ZoneInteractor, and also AddPlaceView for the further button, which hands control back
 * through locationSuccess. Each fragment lifecycle callback is forwarded to the hosted MapView,
 * and the pending geocoding subscription is disposed on destroy.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.transitionseverywhere.ChangeText

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class AddAddressFragment : CoreFragment(R.layout.fragment_add_address), OnMapReadyCallback {

	@Inject
	lateinit var repository: RemotePlacesRepository

	/**
	 * Set only once the map is ready; while it is null, initMarker draws nothing.
	 */
	private var googleMap: GoogleMap? = null
	private var zoneInteractor: ZoneInteractor? = null
	private var circle: Circle? = null
	/**
	 * Holds only the latest geocoding request, so a newer camera position can cancel an older
	 * lookup.
	 */
	private var addressDisposable: Disposable? = null
	private lateinit var coder: Geocoder

	override fun getName(): String {
		return "AddAddressScreen"
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The cast throws at attach time if the parent fragment is not a ZoneInteractor.
		zoneInteractor = parentFragment as ZoneInteractor
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		coder = Geocoder(context, Locale.getDefault())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// MapView must receive onCreate with the saved state before initViews calls getMapAsync.
		requireView().findViewById<MapView>(R.id.map).onCreate(savedInstanceState)
		initViews()
	}

	override fun onResume() {
		super.onResume()
		requireView().findViewById<MapView>(R.id.map).onResume()
	}

	override fun onStart() {
		super.onStart()
		requireView().findViewById<MapView>(R.id.map).onStart()
	}

	override fun contentWasViewed(feedItem: FeedItem) {

	}

	private fun initViews() {
		setHasOptionsMenu(true)
		requireView().findViewById<MapView>(R.id.map).getMapAsync(this)

		requireView().findViewById<MaterialButton>(R.id.furtherButton).setOnClickListener {
			(parentFragment as AddPlaceView).locationSuccess()
			Log.logViewAction(this, it)
		}
	}

	override fun onMapReady(map: GoogleMap?) {
		googleMap = map
		map?.setOnCameraMoveStartedListener {
			// Clearing on every move start removes the previous circle, so after the next idle at
			// most one circle is on the map.
			map.clear()
		}

		map?.setOnCameraIdleListener {
			cameraPositionChanged(map.cameraPosition.target)
		}

		zoneInteractor?.let { interactor ->
			val latLng = LatLng(interactor.zone?.latitude ?: 0.0, zoneInteractor?.zone?.longitude ?: 0.0)
			map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
		}
	}

	private fun cameraPositionChanged(latLng: LatLng) {
		zoneInteractor?.positionChanged(latLng)
		initMarker(latLng)
		changeAddress(latLng)
	}

	private fun initMarker(latLng: LatLng) {
		// Skips drawing when the fragment is detached, because requireContext would throw; the
		// radius is 200 meters and a zero stroke width draws only the fill.
		if (context != null) {
			circle = googleMap?.addCircle(
					CircleOptions().center(latLng).fillColor(
							ContextCompat.getColor(
									requireContext(),
									R.color.map_zone
							)
					).strokeWidth(0f).radius(200.0)
			)
		}
	}

	private fun changeAddress(latLng: LatLng) {
		// Disposing first keeps an older lookup from finishing later and overwriting the address
		// for the newer position.
		addressDisposable?.dispose()
		addressDisposable = Maybe.fromCallable {
			// The Geocoder lookup blocks, so it runs on the io scheduler and results return on the
			// main thread for the views. If the lookup returns null, the Maybe completes empty and
			// handleRes is not called.
			return@fromCallable coder.getFromLocation(latLng.latitude, latLng.longitude, 1)
		}.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{ addressList ->
							handleRes(addressList)
						},
						{
							// Lookup failures are only printed, so the shown address keeps its
							// previous text.
							it.printStackTrace()
						}
				)

	}

	private fun handleRes(addressList: List<Address>) {
		// Takes the first line of the single requested result. An empty list gives null, which is
		// passed to the interactor as is and shown as the in-progress string.
		val address = addressList.firstOrNull()?.getAddressLine(0)
		zoneInteractor?.addressChanged(address)
		showAddress(address)
	}

	private fun showAddress(address: String?) {
		TransitionManager.beginDelayedTransition(
				requireView().findViewById<LinearLayout>(R.id.addressRoot), ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
		)
		requireView().findViewById<TextView>(R.id.address).text = address ?: getString(R.string.addressInprogress)
	}

	override fun onStop() {
		super.onStop()
		requireView().findViewById<MapView>(R.id.map).onStop()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		requireView().findViewById<MapView>(R.id.map).onSaveInstanceState(outState)
	}

	override fun onPause() {
		super.onPause()
		requireView().findViewById<MapView>(R.id.map).onPause()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		requireView().findViewById<MapView>(R.id.map).onLowMemory()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		requireView().findViewById<MapView>(R.id.map).onDestroy()
	}

	override fun onDestroy() {
		super.onDestroy()
		addressDisposable?.let {
			if (!it.isDisposed)
				it.dispose()
		}
	}
}
