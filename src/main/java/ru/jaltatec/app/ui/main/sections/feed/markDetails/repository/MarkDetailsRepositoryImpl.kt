/*
 * Serves mark details by passing the person, group and mark ids straight to DnevnikApi and
 * returning its Single unchanged, with no caching, mapping or error handling.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse

class MarkDetailsRepositoryImpl(val api: DnevnikApi) : MarkDetailsRepository {

    override fun getMarkDetails(personId: Long, groupId: Long, markId: Long): Single<MarkDetailsResponse> {
        return api.getMarksDetails(personId, groupId, markId)
    }
}
