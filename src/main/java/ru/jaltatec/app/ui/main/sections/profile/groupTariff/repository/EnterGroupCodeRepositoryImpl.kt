/*
 * Wraps the code in a GroupCodeRequest and returns the API call's Single unchanged, so retries and
 * threading are left to the caller, as the presenter does.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.profileScreen.ActivateGroupCodeResponse
import ru.jaltatec.app.core.networking.requests.GroupCodeRequest

class EnterGroupCodeRepositoryImpl(
    val api: DnevnikApi,
) : EnterGroupCodeRepository {

    override fun activateGroupCode(
        code: String,
    ): Single<ActivateGroupCodeResponse> {
        return api.activateGroupCode(
            GroupCodeRequest(code),
        )
    }
}
