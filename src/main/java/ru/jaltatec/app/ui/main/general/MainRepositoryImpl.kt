/*
 * Implements MainRepository by passing each call straight to the injected DnevnikApi and returning
 * its Single unchanged, so threading, retries and error handling happen in the callers' Rx chains,
 * not here.
 */
package ru.jaltatec.app.ui.main.general

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.requests.FullScreenBannerShownRequest
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.networking.wrappers.OnBoardingTrackWrapper

class MainRepositoryImpl(val api: DnevnikApi) : MainRepository {

    override fun getUserContext(userId: Long): Single<UserContextResponse> {
        return api.getUserContext(userId)
    }

    /**
     * The experiment id is wrapped in a FullScreenBannerShownRequest body. The onboarding call
     * below wraps both the id and the user id in an OnBoardingTrackWrapper.
     */
    override fun trackFullScreenBannerShown(experimentId: String): Single<BaseResponse> =
        api.trackFullScreenBannerShown(FullScreenBannerShownRequest(experimentId))

    override fun trackOnBoardingShown(experimentId: String, userId: Long): Single<BaseResponse> =
        api.trackOnBoardingShown(OnBoardingTrackWrapper(experimentId, userId))
}
