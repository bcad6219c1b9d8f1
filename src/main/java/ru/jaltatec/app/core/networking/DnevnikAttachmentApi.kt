/*
 * Declares three Retrofit endpoints for messenger attachments: a multipart file upload, plus
 * lookups of a task's state and a container's info by their String ids.
 */
package ru.jaltatec.app.core.networking

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.jaltatec.chat.data.responses.ContainerInfoResponse
import ru.jaltatec.chat.data.responses.TaskStateResponse

/**
 * This constant is private to this file and differs from DnevnikApi's apiVersion, so these paths
 * carry their own version segment.
 */
private const val mApiVersion = "v8"

interface DnevnikAttachmentApi {

    /**
     * A null userId makes Retrofit omit that query parameter entirely.
     */
    @Multipart
    @POST("/mobile/$mApiVersion/container/file")
    fun uploadMessengerAttachment(
        @Query("userId") userId: Long?,
        @Part file: MultipartBody.Part
    ): Single<TaskStateResponse>

    @GET("/mobile/$mApiVersion/containers/{containerId}")
    fun getContainerInfo(@Path("containerId") containerId: String): Single<ContainerInfoResponse>

    @GET("/mobile/$mApiVersion/tasks/{taskId}/state")
    fun getTaskState(@Path("taskId") taskId: String): Single<TaskStateResponse>
}
