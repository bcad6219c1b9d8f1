package ru.jaltatec.app.ui.main.sections.feed.tracker.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.trackerScreens.ChildInfoResponse
import ru.jaltatec.app.core.networking.trackerScreens.ChildrenLocationHistoryResponse
import ru.jaltatec.app.core.networking.trackerScreens.UpdatingStatus

interface ChildrenPositionRemoteRepository {
    fun getChildInfo(userId: Long): Single<ChildInfoResponse>

    /**
     * Asks the server for fresh positions; status is the state of the previous request.
     */
    fun updateChildInfo(userId: Long, status: UpdatingStatus): Single<ChildInfoResponse>

    /**
     * Timestamps are ISO-8601 strings.
     */
    fun getChildLocationHistory(
        userId: Long,
        childPersonId: Long,
        fromTimestamp: String,
        toTimestamp: String
    ): Single<ChildrenLocationHistoryResponse>
}
