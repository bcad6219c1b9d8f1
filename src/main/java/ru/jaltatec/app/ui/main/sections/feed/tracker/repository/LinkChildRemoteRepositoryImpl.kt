/*
 * Passes the bind code request straight to DnevnikApi and returns its Single unchanged.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.trackerScreens.BindChildResponse

class LinkChildRemoteRepositoryImpl(val api: DnevnikApi) : LinkChildRemoteRepository {

    override fun getChildBindCode(userId: Long, childPersonId: Long): Single<BindChildResponse> =
        api.getChildBindCode(userId, childPersonId)
}
