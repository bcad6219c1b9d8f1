/*
 * Turns the plain arguments from the push-check screen into request bodies and returns the api's
 * Rx types, leaving subscription, threading and error handling to the caller.
 */
package ru.jaltatec.app.ui.main.sections.profile.push_check

import io.reactivex.Completable
import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.profileScreen.PushSettingChangeResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingsResponse
import ru.jaltatec.app.core.networking.requests.SendDeviceTokenRequest
import ru.jaltatec.app.core.networking.requests.SendTestNotificationRequest
import ru.jaltatec.app.core.networking.requests.SetPushSettingRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * Thin pass-through to DnevnikApi: no caching, retries or mapping, so API errors reach callers
 * unchanged. The access token is added by the network stack.
 */
class CheckPushRepositoryImpl(
    val api: DnevnikApi
) : CheckPushRepository {

    override fun getPushSettings(
        userId: Long
    ): Single<PushSettingsResponse> {
        // The user id goes in as given; this class does no validation.
        return api.getPushSettings(userId)
    }

    override fun sendDeviceToken(
        deviceToken: String
    ): Completable {
        // The Completable reports only success or failure, with no response body.
        return api.sendDeviceToken(SendDeviceTokenRequest(deviceToken))
    }

    override fun sendTestPushNotification(
        personId: Long,
        deviceToken: String
    ): Single<BaseResponse> {
        // The person id is passed separately, while the device token goes in the request body.
        return api.sendTestNotification(personId, SendTestNotificationRequest(deviceToken))
    }

    override fun setPushSetting(
        userId: Long,
        pushType: String,
        isEnabled: Boolean
    ): Single<PushSettingChangeResponse> {
        // pushType is a free string, such as a Tumbler.Type name from the screen's switches, and
        // it is not checked here.
        return api.setPushSetting(userId, SetPushSettingRequest(pushType, isEnabled))
    }
}
