package ru.jaltatec.app.ui.main.sections.feed.markDetails.repository

import io.reactivex.Single

import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse

interface MarkDetailsRepository {
    /**
     * The Single emits the details of one mark or fails with an error.
     */
    fun getMarkDetails(personId: Long, groupId: Long, markId: Long): Single<MarkDetailsResponse>
}
