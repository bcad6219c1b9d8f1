/*
 * Forwards the chat attachment calls to the attachments API. ChatDetailsPresenter uses them as one
 * flow: an upload returns a task state, getTaskState is polled until the task finishes, and
 * getContainerInfo then reads the container that the finished task names. Nothing is cached or
 * transformed here.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.repository

import io.reactivex.Single

import okhttp3.MultipartBody

import ru.jaltatec.app.core.networking.DnevnikAttachmentApi
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository
import ru.jaltatec.chat.data.responses.ContainerInfoResponse
import ru.jaltatec.chat.data.responses.TaskStateResponse

class AttachmentRepositoryImpl(
    val api: DnevnikAttachmentApi,
    val settingsRepository: SettingsRepository
) : AttachmentRepository {

    /**
     * The upload is filed under the signed-in user; without one the userId query is left out.
     */
    override fun uploadAttachment(file: MultipartBody.Part): Single<TaskStateResponse> =
        api.uploadMessengerAttachment(settingsRepository.userId, file)

    /**
     * The task id comes from an earlier uploadAttachment result.
     */
    override fun getTaskState(taskId: String): Single<TaskStateResponse> = api.getTaskState(taskId)

    override fun getContainerInfo(containerId: String): Single<ContainerInfoResponse> =
        api.getContainerInfo(containerId)
}
