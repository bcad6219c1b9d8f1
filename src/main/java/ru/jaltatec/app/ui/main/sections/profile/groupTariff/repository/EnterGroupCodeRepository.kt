/*
 * Contract for sending a group code and getting the server's activation response as a Single.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository

import io.reactivex.Single
import ru.jaltatec.app.core.networking.profileScreen.ActivateGroupCodeResponse

interface EnterGroupCodeRepository {

    fun activateGroupCode(code: String): Single<ActivateGroupCodeResponse>
}
