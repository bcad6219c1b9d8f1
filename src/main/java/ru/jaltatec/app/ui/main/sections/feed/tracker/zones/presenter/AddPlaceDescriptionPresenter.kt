/*
 * Presenter for a screen where the user names a place and picks its type before the place is
 * created on the server. handleArgs stores the zone being edited, and the name and type callbacks
 * change that same object. createZone checks the name, needs both a user ID and a context person
 * ID, then sends the zone through the repository and reports the result or error to the view.
 * Until handleArgs runs, edits are ignored and createZone only shows the name warning.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter

import androidx.lifecycle.Lifecycle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.trackerScreens.CreateZoneResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.AddPlaceDescriptionView

class AddPlaceDescriptionPresenter(
    private val repository: RemotePlacesRepository,
    private val retryManager: RetryManager,
    private val settingsRepository: SettingsRepository,
    private val contextPersonProvider: IContextPersonProvider,
) : BasePresenter<AddPlaceDescriptionView>(){

    /**
     * Stays null until handleArgs is called, so the safe-call edits below do nothing before then.
     */
    private var tmpZone: Zone? = null


    override fun onAttachView(view: AddPlaceDescriptionView, viewLifecycle: Lifecycle?) {
        super.onAttachView(view, viewLifecycle)
        // Type options are sent to the view again on every attach.
        showZoneTypes()
    }

    fun zoneNameChanged(name: String) {
        tmpZone?.name = name
    }

    fun handleArgs(zone: Zone) {
        this.tmpZone = zone
    }

    fun zoneTypeChanged(zoneType: String?) {
        tmpZone?.zoneType = zoneType
    }

    // Every zone type except School can be picked by the user
    private fun showZoneTypes() {
        val availableZones = Zone.Type.values().filterNot { it == Zone.Type.School }.map {
            // Each option is a Zone that carries only the type name, with other fields left at
            // their defaults.
            Zone(zoneType = it.name)
        }
        getView()?.showZoneTypes(availableZones)
    }


    fun createZone() {
        // A null zone, null name or empty name fails, and the Int.MAX_VALUE fallback makes a null
        // length fail too. A 30-character name passes and a 31-character name shows the warning.
        if (tmpZone?.name.isNullOrEmpty() || (tmpZone?.name?.length ?: Int.MAX_VALUE) > 30) {
            getView()?.showNameLengthWarning()
            return
        }
        tmpZone?.let { createZone(it) }
    }


    private fun createZone(zone: Zone) {
        // If either ID is missing, no request is made and the view gets an error instead.
        val userId = settingsRepository.getUserContext()?.info?.userId
        val personId = contextPersonProvider.getCurrentContextPerson()?.personId

        if (userId != null && personId != null) {
            // Each error goes to retryManager.observeRetry, and each value it emits resubscribes
            // to the request. The subscription is held in compositeDisposable.
            compositeDisposable.add(
                repository.createZone(userId, personId, zone)
                    .subscribeOn(Schedulers.io())
                    .retryWhen { errors ->
                        errors.flatMap { throwable ->
                            retryManager.observeRetry(throwable)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        getView()?.displayProgress(true)
                    }
                    .doFinally {
                        // doFinally hides the progress after success, after error, or on disposal.
                        getView()?.displayProgress(false)
                    }
                    .subscribe(
                        ::handleZoneResponse, ::handleZoneError
                    )
            )
        }
        else getView()?.showError(Throwable("Empty user ID"))
    }

    private fun handleZoneResponse(response: CreateZoneResponse) {
        // The view gets the zone from the server response, not tmpZone.
        getView()?.successFinish(response.zone)
    }

    private fun handleZoneError(throwable: Throwable) {
        getView()?.showError(throwable)
    }

}
