package ru.jaltatec.app.ui.main.sections.feed.tracker.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.trackerScreens.BindChildResponse

interface LinkChildRemoteRepository {
    /**
     * The code the child enters (or scans as QR) in the tracker app to link to this parent.
     */
    fun getChildBindCode(userId: Long, childPersonId: Long): Single<BindChildResponse>
}
