package ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository

import io.reactivex.Single

import okhttp3.MultipartBody

import ru.jaltatec.chat.data.responses.ContainerInfoResponse
import ru.jaltatec.chat.data.responses.TaskStateResponse

/**
 * Uploads of chat attachments to the attachments host: an upload starts a task, the task's state
 * is polled until it names a container, and the container lists the stored files.
 */
interface AttachmentRepository {
    fun uploadAttachment(file: MultipartBody.Part): Single<TaskStateResponse>
    fun getTaskState(taskId: String): Single<TaskStateResponse>
    fun getContainerInfo(containerId: String): Single<ContainerInfoResponse>
}
