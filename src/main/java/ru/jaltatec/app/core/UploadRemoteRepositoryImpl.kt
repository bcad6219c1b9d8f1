/*
 * Exposes avatar upload, lesson-attachment upload and avatar lookup as RxJava Singles by handing
 * each call straight to DnevnikApi.
 */
package ru.jaltatec.app.core

import io.reactivex.Single

import okhttp3.MultipartBody

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.UploadResponse
import ru.jaltatec.app.core.networking.responses.UserAvatarResponse

/**
 * No caching, retries or thread switching happen here, so every result and error reaches the
 * caller exactly as the api returns it.
 */
class UploadRemoteRepositoryImpl(private val api: DnevnikApi) : UploadRemoteRepository {

    override fun uploadAvatar(userId: Long, file: MultipartBody.Part): Single<UploadResponse> =
        api.uploadAvatar(userId, file)

    override fun uploadAttachment(
        personId: Long,
        groupId: Long,
        lessonId: Long,
        file: MultipartBody.Part
    ): Single<UploadResponse> = api.uploadAttachment(personId, groupId, lessonId, file)

    override fun getUserAvatar(userId: Long): Single<UserAvatarResponse> = api.getUserAvatar(userId)
}
