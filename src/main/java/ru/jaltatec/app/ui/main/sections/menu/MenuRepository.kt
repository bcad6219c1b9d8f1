/*
 * Contract for the menu's two lookups, each returning a Single that emits one response or an
 * error.
 */
package ru.jaltatec.app.ui.main.sections.menu

import io.reactivex.Single
import ru.jaltatec.app.core.networking.responses.SubscriptionInfoResponse
import ru.jaltatec.app.core.networking.responses.UserContextResponse

interface MenuRepository {
    fun getSubscriptionInfo(token: String, userId: Long): Single<SubscriptionInfoResponse>
    fun getUserContext(token: String): Single<UserContextResponse>
}
