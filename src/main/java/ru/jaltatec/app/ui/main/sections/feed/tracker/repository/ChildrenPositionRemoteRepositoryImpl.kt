/*
 * Passes each tracker position request straight to DnevnikApi and returns its Single unchanged.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.trackerScreens.ChildInfoResponse
import ru.jaltatec.app.core.networking.trackerScreens.ChildrenLocationHistoryResponse
import ru.jaltatec.app.core.networking.trackerScreens.UpdatingStatus

class ChildrenPositionRemoteRepositoryImpl(val api: DnevnikApi) : ChildrenPositionRemoteRepository {

    override fun getChildInfo(userId: Long): Single<ChildInfoResponse> = api.getChildInfo(userId)

    /**
     * The status is sent as its enum constant name, so UpdatingStatus.Requested goes as the string
     * Requested.
     */
    override fun updateChildInfo(userId: Long, status: UpdatingStatus): Single<ChildInfoResponse> =
        api.updateChildInfo(userId, status.name)

    override fun getChildLocationHistory(
        userId: Long,
        childPersonId: Long,
        fromTimestamp: String,
        toTimestamp: String
    ): Single<ChildrenLocationHistoryResponse> =
        api.getChildLocationHistory(userId, childPersonId, fromTimestamp, toTimestamp)
}
