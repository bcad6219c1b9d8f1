package ru.jaltatec.app.core

import io.reactivex.Single

import okhttp3.MultipartBody

import ru.jaltatec.app.core.networking.responses.UploadResponse
import ru.jaltatec.app.core.networking.responses.UserAvatarResponse

/**
 * Server calls behind UploadManager and UploadIntentService: avatar and homework file uploads and
 * the avatar reload after an upload.
 */
interface UploadRemoteRepository {
    fun uploadAvatar(userId: Long, file: MultipartBody.Part): Single<UploadResponse>

    fun uploadAttachment(personId: Long, groupId: Long, lessonId: Long, file: MultipartBody.Part): Single<UploadResponse>

    fun getUserAvatar(userId: Long): Single<UserAvatarResponse>
}
