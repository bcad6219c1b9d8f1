/*
 * Declares the push-check data operations as RxJava types: reading and changing a user's push
 * settings, registering a device token with no result value, and asking for a test push to a
 * person's device.
 */
package ru.jaltatec.app.ui.main.sections.profile.push_check

import io.reactivex.Completable
import io.reactivex.Single
import ru.jaltatec.app.core.networking.profileScreen.PushSettingChangeResponse
import ru.jaltatec.app.core.networking.profileScreen.PushSettingsResponse
import ru.jaltatec.app.core.networking.responses.BaseResponse

interface CheckPushRepository {
    fun getPushSettings(userId: Long): Single<PushSettingsResponse>
    fun sendDeviceToken(deviceToken: String): Completable
    fun sendTestPushNotification(personId: Long, deviceToken: String): Single<BaseResponse>
    fun setPushSetting(userId: Long, pushType: String, isEnabled: Boolean): Single<PushSettingChangeResponse>
}
