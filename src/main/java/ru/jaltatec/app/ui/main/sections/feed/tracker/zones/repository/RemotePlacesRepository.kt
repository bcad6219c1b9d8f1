/*
 * Declares zone create and delete calls that return RxJava Singles, plus a cached child location
 * record held in a BehaviorSubject that callers can read, replace or edit one zone at a time.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.jaltatec.app.core.networking.models.ChildLocationInfo
import ru.jaltatec.app.core.networking.models.Zone
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.trackerScreens.CreateZoneResponse

interface RemotePlacesRepository {
    fun deleteZone(userId: Long, personId: Long, zoneId: Long): Single<BaseResponse>
    fun createZone(userId: Long, childPersonId: Long, zone: Zone): Single<CreateZoneResponse>
    fun getChildInfo(): ChildLocationInfo?
    var childInfoSubject: BehaviorSubject<ChildLocationInfo>
    fun updateChildInfo(childInfo: ChildLocationInfo)
    fun addZoneToLocal(zone: Zone)
    fun removeZoneFromLocal(zone: Zone)
}
