package ru.jaltatec.app.ui.main.general

import io.reactivex.Single
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

interface MainRepository {
    /**
     * The signed-in user's context: the user, the persons whose diaries they see, experiments and
     * banners.
     */
    fun getUserContext(userId: Long): Single<UserContextResponse>

    /** Tells the server a full-screen banner / onboarding was shown, so the context offers it no more. */
    fun trackFullScreenBannerShown(experimentId: String): Single<BaseResponse>
    fun trackOnBoardingShown(experimentId: String, userId: Long): Single<BaseResponse>
}
