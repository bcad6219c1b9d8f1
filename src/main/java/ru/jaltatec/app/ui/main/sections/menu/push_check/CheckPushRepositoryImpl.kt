package ru.jaltatec.app.ui.main.sections.menu.push_check

import io.reactivex.Completable
import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.PushSettingChangeResponse
import ru.jaltatec.app.core.networking.responses.PushSettingsResponse

/**
 * Thin pass-through to DnevnikApi: no caching, retries or mapping, so API errors reach callers
 * unchanged.
 */
class CheckPushRepositoryImpl(
    val api: DnevnikApi
) : CheckPushRepository {

    override fun getPushSettings(
        token: String,
        userId: Long
    ): Single<PushSettingsResponse> {
        return api.getPushSettings(token, userId)
    }

    override fun sendDeviceToken(
        token: String,
        deviceToken: String
    ): Completable {
        return api.sendDeviceToken(token, deviceToken)
    }

    override fun sendTestPushNotification(
        token: String,
        personId: Long,
        deviceToken: String
    ): Single<BaseResponse> {
        return api.sendTestNotification(token, personId, deviceToken)
    }

    /**
     * pushType is sent as a raw string; the fragment passes Tumbler.Type names.
     */
    override fun setPushSetting(
        token: String,
        userId: Long,
        pushType: String,
        isEnabled: Boolean
    ): Single<PushSettingChangeResponse> {
        return api.setPushSetting(token, userId, pushType, isEnabled)
    }
}
