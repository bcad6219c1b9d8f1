/*
 * Keeps the zone being built in the first step of adding a place in step with the map and the
 * address search. The zone starts with the default radius and no point; handleSchoolZone can seed
 * it before the view attaches, and onAttachView shows it when a point is set and starts the search
 * pipeline. Typed text goes through findLocationsByAddress into a subject, is debounced, geocoded
 * on the io scheduler and shown on the main thread. Map moves trigger separate reverse lookups
 * whose results are dropped once the point has moved on, and addZoneDescription hands the finished
 * zone to the next screen.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter

import android.location.Address
import android.location.Geocoder

import androidx.lifecycle.Lifecycle

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.data.AddressItem
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceAddressView

/**
 * First step of adding a place: the point is picked on the map (its address is looked up) or by
 * searching an address (the Geocoder finds matching places). The zone is a circle of
 * Zone.DEFAULT_RADIUS metres around the point.
 */
class AddPlaceAddressPresenter(
    private val placesClient: PlacesClient,
    private val geocoder: Geocoder
) : BasePresenter<AddPlaceAddressView>() {

    /**
     * Each change stores a copy here; latitude and longitude stay null until a point is chosen,
     * which onAttachView and addZoneDescription check.
     */
    private var zone = Zone(radius = Zone.DEFAULT_RADIUS)
    /**
     * Fed only by findLocationsByAddress; a PublishSubject keeps no past values, so text sent
     * before onAttachView subscribes is lost.
     */
    private val searchQueries: PublishSubject<String> = PublishSubject.create()

    /**
     * Starts at the school when the places screen passed its zone.
     */
    fun handleSchoolZone(schoolZone: Zone?) {
        // A null argument keeps the empty starting zone, so no point is shown until the user picks
        // one.
        schoolZone ?: return
        zone = zone.copy(latitude = schoolZone.latitude, longitude = schoolZone.longitude, address = schoolZone.address)
    }

    override fun onAttachView(view: AddPlaceAddressView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        // With a school zone seeded, this centres the screen on the school as soon as the view
        // attaches.
        if (zone.latitude != null && zone.longitude != null) {
            view.showZone(zone)
        }
        // Debounce waits for 500 ms without new text; trimming before distinctUntilChanged means
        // "abc " after "abc" starts no new search; switchMapSingle drops an older search's result
        // once a newer query arrives, and a geocoder failure becomes an empty list so the stream
        // keeps running.
        compositeDisposable.add(
            searchQueries
                .debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
                .map { it.trim() }
                .distinctUntilChanged()
                .switchMapSingle { query -> search(query).onErrorReturnItem(emptyList()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getView()?.showAddressItems(it) }, { it.printStackTrace() })
        )
    }

    fun findLocationsByAddress(query: String) {
        searchQueries.onNext(query)
    }

    @Suppress("DEPRECATION")
    private fun search(query: String): Single<List<AddressItem>> =
        if (query.length < MIN_QUERY_LENGTH) {
            Single.just(emptyList())
        } else {
            // The blocking Geocoder call runs on the io scheduler; a null result becomes an empty
            // list, and addresses lacking either coordinate are dropped because AddressItem needs
            // both.
            Single.fromCallable {
                (geocoder.getFromLocationName(query, MAX_RESULTS) ?: emptyList<Address>())
                    .filter { it.hasLatitude() && it.hasLongitude() }
                    .map { it.toAddressItem() }
            }.subscribeOn(Schedulers.io())
        }

    /**
     * The user moved the map: the point becomes the zone's centre and its address is looked up.
     */
    @Suppress("DEPRECATION")
    fun positionChanged(position: LatLng) {
        // The address is cleared at once so the previous point's address is not shown while the
        // lookup runs.
        zone = zone.copy(latitude = position.latitude, longitude = position.longitude, address = null)
        getView()?.showZone(zone)
        compositeDisposable.add(
            Single.fromCallable {
                // A null or empty result is thrown so it reaches the error handler below instead
                // of emitting null, which an RxJava Single cannot carry.
                geocoder.getFromLocation(position.latitude, position.longitude, 1)?.firstOrNull()
                    ?: throw NoSuchElementException("No address at $position")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
                    // A later move may have replaced the point meanwhile.
                    if (zone.latitude == position.latitude && zone.longitude == position.longitude) {
                        zone = zone.copy(address = address.toAddressItem().address)
                        getView()?.showZone(zone)
                    }
                }, {
                    // Errors for a point the user has already left are ignored as well; a
                    // Throwable that is not an Exception is wrapped because the view takes an
                    // Exception.
                    if (zone.latitude == position.latitude && zone.longitude == position.longitude) {
                        getView()?.showAddressNotFoundError(it as? Exception ?: Exception(it))
                    }
                })
        )
    }

    fun onNewAddressSelected(addressItem: AddressItem) {
        // A chosen search result replaces point and address together, keeping the radius and the
        // other fields.
        zone = zone.copy(
            latitude = addressItem.latitude,
            longitude = addressItem.longitude,
            address = addressItem.address
        )
        getView()?.showZone(zone)
    }

    /**
     * Goes on to naming the place once a point is chosen.
     */
    fun addZoneDescription() {
        // Either coordinate missing means no point was picked, and the not-found error is shown
        // instead of navigating.
        if (zone.latitude == null || zone.longitude == null) {
            getView()?.showAddressNotFoundError(IllegalStateException("No point selected"))
        } else {
            getView()?.showAddPlaceDescriptionScreen(zone)
        }
    }

    private fun Address.toAddressItem(): AddressItem {
        val street = listOfNotNull(thoroughfare, subThoroughfare).joinToString(", ")
        val fullLine = getAddressLine(0) ?: street
        return AddressItem(
            title = street.ifEmpty { featureName ?: fullLine },
            subtitle = locality ?: adminArea,
            address = fullLine,
            latitude = latitude,
            longitude = longitude
        )
    }

    companion object {
        private const val SEARCH_DELAY_MS = 500L
        private const val MIN_QUERY_LENGTH = 3
        private const val MAX_RESULTS = 10
    }
}
