/*
 * Serves the menu lookups remotely: subscription info goes through the app singleton, and user
 * context goes through the inherited dnevnikApi.
 */
package ru.jaltatec.app.ui.main.sections.menu

import io.reactivex.Single
import ru.jaltatec.app.core.networking.RemoteRepository
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.general.DnevnikApp

class RemoteMenuRepository : RemoteRepository(), MenuRepository {

    override fun getSubscriptionInfo(token: String, userId: Long): Single<SubscriptionInfoResponse> {
        return DnevnikApp.getInstance().getSubscriptionInfo(token, userId)
    }

    override fun getUserContext(token: String): Single<UserContextResponse> {
        // The user id is read from Storage rather than passed in, so the call uses whichever id
        // Storage holds at that moment.
        return dnevnikApi.getUserContext(token, Storage.userId)
    }
}
