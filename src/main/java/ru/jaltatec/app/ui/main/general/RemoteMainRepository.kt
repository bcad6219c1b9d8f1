/*
 * Fetches new-content ids by passing the token and the person, school and group ids to the API
 * from getDnevnikApi, and returns its Single unchanged.
 */
package ru.jaltatec.app.ui.main.general

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.NewContentResponse

class RemoteMainRepository : RemoteRepository(), MainRepository{

    override fun getIsNewContentIds(token: String, personId: Long, schoolId: Long, groupId : Long): Single<NewContentResponse> {
        return getDnevnikApi().getIsNewContentIds(token, personId, schoolId, groupId)
    }
}
