// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Profile routes: FAQ, push settings and the test push, the user's culture, cancelling auto-renewal;
// their data lives in stubs/server/data/profile.json.
package ru.jaltatec.stubserver

fun registerProfileRoutes(s: StubServer) {
    val st = s.store
    val profile = st.data.obj("profile")

    s.route("GET", "questionsByTopics") { r -> st.base(r.me, rec("topics" to profile["faq"])) }

    // Every push type is on until the user turns it off; what the app sets is kept on the user.
    fun pushSettings(u: Rec) = u.obj("pushSettings").also { u["pushSettings"] = it }
    fun tumbler(u: Rec, type: String) = rec("pushType" to type, "isEnabled" to (pushSettings(u)[type] as? Boolean ?: true))
    s.route("GET", "users/{userId}/pushNotifications/settings") { r ->
        val u = own(r, "userId")
        st.base(u, rec("settings" to profile.strs("pushTypes").map { tumbler(u, it) }))
    }
    s.route("POST", "users/{userId}/pushNotifications/settings") { r ->
        val u = own(r, "userId")
        val type = r.body.str("pushType")?.takeIf { it in profile.strs("pushTypes") } ?: fail(400, "UnknownPushType", "Неизвестный тип уведомлений")
        pushSettings(u)[type] = r.body["isEnabled"] as? Boolean ?: fail(400, "BadRequest", "Не передано isEnabled")
        st.base(u, rec("setting" to tumbler(u, type)))
    }
    // The test push goes to a device token the user registered; the push side delivers what is queued here.
    s.route("POST", "persons/{personId}/push") { r ->
        if (r.id("personId") != r.me.long("personId")) st.visiblePerson(r.me, r.id("personId"))
        val token = r.body.str("deviceToken")?.takeIf { it in r.me.strs("deviceTokens") }
            ?: fail(400, "DeviceTokenNotRegistered", "Устройство не зарегистрировано для уведомлений")
        r.me.list("testPushes") += rec("personId" to r.id("personId"), "deviceToken" to token)
        st.base(r.me)
    }

    s.route("POST", "users/{userId}/cultures/{culture}") { r ->
        val u = own(r, "userId")
        u["culture"] = r.param("culture").takeIf { it in profile.strs("cultures") } ?: fail(400, "UnsupportedCulture", "Язык не поддерживается")
        st.base(u)
    }

    // Nobody has paid, so there is never an auto-renewal to cancel.
    s.route("POST", "subscriptions/cancel-auto-renew") { r ->
        r.me.list("autoRenewCancelRequests") += st.now().toString()
        fail(409, "NoActiveSubscription", profile.str("autoRenewRefusal")!!)
    }
}
