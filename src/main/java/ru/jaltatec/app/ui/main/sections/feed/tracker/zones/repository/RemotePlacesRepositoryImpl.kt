/*
 * Passes zone create and delete calls straight to DnevnikApi and keeps the selected child's
 * location info in a BehaviorSubject. updateChildInfo seeds the subject, and addZoneToLocal and
 * removeZoneFromLocal then publish edited copies of that record; until the first value arrives,
 * both edits do nothing.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.trackerScreens.CreateZoneResponse

class RemotePlacesRepositoryImpl(
    val api: DnevnikApi,
) : RemotePlacesRepository {
    override var childInfoSubject: BehaviorSubject<ChildLocationInfo> = BehaviorSubject.create()

    override fun deleteZone(userId: Long, personId: Long, zoneId: Long):
            Single<BaseResponse> = api.deleteZone(userId, personId, zoneId)

    override fun createZone(userId: Long, childPersonId: Long, zone: Zone):
            Single<CreateZoneResponse> = api.addZone(userId, childPersonId, zone)

    override fun updateChildInfo(childInfo: ChildLocationInfo) {
        // Emits only when the person id differs from the cached one, so a second call for the same
        // child keeps the earlier record and its zones.
        if (childInfoSubject.value?.personId != childInfo.personId)
            childInfoSubject.onNext(childInfo)
    }

    override fun getChildInfo(): ChildLocationInfo? = childInfoSubject.value

    override fun removeZoneFromLocal(zone: Zone) {
        // toMutableList makes a new list, so the record emitted earlier stays untouched. remove
        // drops only the first equal zone. If the cached record has null zones, it is re-emitted
        // with zones still null.
        val zones = childInfoSubject.value?.zones?.toMutableList()
        zones?.remove(zone)
        val newChildInfo = childInfoSubject.value?.copy(zones = zones)
        newChildInfo?.let { childInfoSubject.onNext(it) }
    }

    override fun addZoneToLocal(zone: Zone) {
        val zones = childInfoSubject.value?.zones?.toMutableList()
        zones?.add(zone)
        val newChildInfo = childInfoSubject.value?.copy(zones = zones)
        newChildInfo?.let { childInfoSubject.onNext(it) }
    }


}
