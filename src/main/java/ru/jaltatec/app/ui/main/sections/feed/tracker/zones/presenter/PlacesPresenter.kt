/*
 * Presents one child's places kept in RemotePlacesRepository. displayChildInfo, addZone and a
 * confirmed deleteZone change the repository, not the view; the view is redrawn only from what
 * childInfoSubject emits once onAttachView subscribes. addPlaceClick picks the school zone to
 * start the add-place screen at, and deleteZone needs user, person and zone ids before calling the
 * server.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter

import androidx.lifecycle.Lifecycle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view.PlacesView

/**
 * The places (zones) of one child: shows them, deletes one on the server, adds a zone created by
 * the add-place flow to the list.
 */
class PlacesPresenter(
    private val repository: RemotePlacesRepository,
    private val settingsRepository: SettingsRepository
) : BasePresenter<PlacesView>() {

    override fun onAttachView(view: PlacesView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        compositeDisposable.add(
            repository.childInfoSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getView()?.showZones(it.zones ?: emptyList()) }, { it.printStackTrace() })
        )
    }

    fun displayChildInfo(childInfo: ChildLocationInfo) {
        repository.updateChildInfo(childInfo)
    }

    fun addZone(zone: Zone) {
        repository.addZoneToLocal(zone)
    }

    fun addPlaceClick() {
        // Only the first zone whose type equals School's name is passed; with none, null goes on
        // and the address screen starts with no point.
        val schoolZone = repository.getChildInfo()?.zones?.firstOrNull { it.zoneType == Zone.Type.School.name }
        getView()?.showAddPlaceScreen(schoolZone)
    }

    fun deleteZone(zone: Zone) {
        // The user id comes from the user context when it has one, otherwise from the stored
        // userId.
        val userId = settingsRepository.getUserContext()?.info?.userId ?: settingsRepository.userId
        val personId = repository.getChildInfo()?.personId
        val zoneId = zone.id
        // Any missing id ends here with an error and no server call.
        if (userId == null || personId == null || zoneId == null) {
            getView()?.showError(Throwable("Empty user ID"))
            return
        }
        compositeDisposable.add(
            repository.deleteZone(userId, personId, zoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { getView()?.displayProgress(true) }
                .doFinally { getView()?.displayProgress(false) }
                .subscribe({ repository.removeZoneFromLocal(zone) }, { getView()?.showError(it) })
        )
    }
}
