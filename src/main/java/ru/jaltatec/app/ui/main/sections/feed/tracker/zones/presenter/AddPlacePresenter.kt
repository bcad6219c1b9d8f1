/*
 * Supports the add-place screen by keeping a list of zone types for the ZoneTypeAdapter, a
 * temporary zone whose coordinates are adjusted from the child's existing zones, and a request
 * that creates a zone on the server. handleIntent must run before createZone because it supplies
 * childLocationInfo, and that object provides the required personId. If the person id or user id
 * is missing, no request is sent and the view gets an error. Zone creation runs on an io thread
 * with retries, and results reach the view on the main thread.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.responses.CreateZoneResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceView
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.adapter.ZoneTypeAdapter

class AddPlacePresenter(val repository: RemotePlacesRepository,
                        val retryManager: RetryManager,
                        val settingsRepository: SettingsRepository
):
        BasePresenter<AddPlaceView>() {

    /**
     * The adapter is built from this list, and the init block fills it.
     */
    private val allZones = ArrayList<Zone>()

    var childLocationInfo: ChildLocationInfo? = null

    /**
     * Starts at Zone's default location constant until handleIntent copies coordinates from an
     * existing zone.
     */
    var tmpZone: Zone = Zone(
            latitude = Zone.RED_SQUARE_LOCATION.latitude,
            longitude = Zone.RED_SQUARE_LOCATION.longitude)

    val adapter: ZoneTypeAdapter = ZoneTypeAdapter(allZones)

    /**
     * Adds one placeholder zone for every type except School, titled with the enum constant's
     * name.
     */
    init {
        Zone.Type.values()
                .filter { type -> type != Zone.Type.School }
                .forEach { type -> allZones.add(Zone(title = type.name)) }
    }


    //region Create zone

    fun createZone(zone: Zone) {
        val userId = settingsRepository.getUserContext().info?.userId
        val personId = childLocationInfo?.personId

        if (userId != null && personId != null) {

            // The token is read inside the callable at subscription, so each retry resubscribes
            // and reads it again.
            compositeDisposable.add(Single.fromCallable { settingsRepository.getAccessToken() }
                    .flatMap { token ->
                        return@flatMap repository.createZone(
                                token, userId, personId, zone)
                    }
                    .subscribeOn(Schedulers.io())
                    .retryWhen { error ->
                        return@retryWhen error.flatMap { retryManager.observeRetry(it) }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.displayProgress(true) }
                    .doFinally { view?.displayProgress(false) }
                    .subscribe({ response ->
                        handleZoneResponse(response) },
                            { error ->
                                handleZoneError(error) }))
        } else {
            view?.showError(Throwable("Empty user ID"))
        }
    }

    private fun handleZoneResponse(response: CreateZoneResponse) {
        // The view finishes with the zone the server returned.
        view?.successFinish(response.zone)
    }

    private fun handleZoneError(throwable: Throwable) {
        view?.showError(throwable)
    }

    //endregion

    //region Handle location

    fun handleIntent(childLocationInfo: ChildLocationInfo) {
        this.childLocationInfo = childLocationInfo

        // Picks the zone with the smallest id and counts a null id as 0, so for ids 5, null and 3
        // the null-id zone wins. With null or empty zones, tmpZone keeps its default. Only
        // latitude and longitude are copied into the existing tmpZone.
        childLocationInfo.zones
                ?.minByOrNull { it.id ?: 0L }
                ?.let { zone ->
                    tmpZone.latitude = zone.latitude
                    tmpZone.longitude = zone.longitude
                }
    }

    //endregion


}
