package ru.jaltatec.app.core.networking

import android.content.Context
import android.net.Uri

import io.reactivex.Single

import java.io.IOException

import ru.jaltatec.app.core.UploadRemoteRepository
import ru.jaltatec.app.core.networking.responses.UploadResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.MultipartBodyFactory

/**
 * Uploads a picked file (content URI) as the user's avatar or as a homework attachment of a lesson,
 * through an UploadQueueManager, so uploads go out one at a time.
 */
class UploadManager(
    private val applicationContext: Context,
    private val repository: UploadRemoteRepository,
    private val settingsRepository: SettingsRepository
) {
    private val queueManager = UploadQueueManager()

    fun uploadUserAvatar(uri: Uri, userId: Long, listener: UploadQueueManager.StateListener): String {
        val request = Single.defer {
            repository.uploadAvatar(userId, filePart(uri))
        }.map(::checkResponse)
        return queueManager.addTask(request, listener)
    }

    fun uploadAttachment(
        uri: Uri,
        personId: Long,
        groupId: Long,
        lessonId: Long,
        listener: UploadQueueManager.StateListener
    ): String {
        val request = Single.defer {
            repository.uploadAttachment(personId, groupId, lessonId, filePart(uri))
        }.map(::checkResponse)
        return queueManager.addTask(request, listener)
    }

    fun cancelTask(id: String) = queueManager.cancelTask(id)

    fun terminateAllTasks() = queueManager.terminateAllTasks()

    /**
     * The file is read when the task runs, not when it is queued.
     */
    private fun filePart(uri: Uri) =
        MultipartBodyFactory.createBodyByContentUri(applicationContext, uri).part(0)

    private fun checkResponse(response: UploadResponse): UploadResponse {
        if (response.hasError()) throw IOException(response.description ?: response.errorCode)
        return response
    }
}
