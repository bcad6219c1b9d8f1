// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Payment routes; their data lives in stubs/server/data/payment.json.
package ru.jaltatec.stubserver

/**
 * Offers of the user context by kind: the data key of the offers and the user's list of the ones
 * reported shown (onboarding/track-view, a feed call, stores shownOnboardings in FeedRoutes.kt).
 */
private val OFFERS = mapOf("fullscreen-banner" to ("fullScreenBanners" to "shownBanners"), "onboarding" to ("onboardings" to "shownOnboardings"))

/** The first offer of [kind] aimed at [user] (its userIds) that the user has not been shown yet. */
fun offered(st: Store, user: Rec, kind: String): Rec? = OFFERS.getValue(kind).let { (key, shown) ->
    st.list(key).firstOrNull { user.long("id") in it.longs("userIds") && it.str("experimentId") !in user.strs(shown) }
        ?.let { LinkedHashMap(it).apply { remove("userIds") } }
}

fun registerPaymentRoutes(s: StubServer) {
    // A shown banner is stored, so the user context offers it no more.
    s.route("POST", "fullscreen-banner/track-view") { r ->
        val id = r.body.str("experimentId") ?: fail(400, "BadRequest", "Не передан идентификатор эксперимента")
        find(s.store.list("fullScreenBanners"), id, "experimentId") ?: fail(404, "ExperimentNotFound", "Эксперимент $id не найден")
        r.me["shownBanners"] = (r.me.strs("shownBanners") + id).distinct()
        s.store.base(r.me)
    }
}
