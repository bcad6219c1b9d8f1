// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Payment routes; their data lives in stubs/server/data/payment.json.
package ru.jaltatec.stubserver

import java.io.File
import java.net.URLConnection

/**
 * Offers of the user context by kind: the data key of the offers and the user's list of the ones
 * reported shown (onboarding/track-view, a feed call, stores shownOnboardings in FeedRoutes.kt).
 */
private val OFFERS = mapOf("fullscreen-banner" to ("fullScreenBanners" to "shownBanners"), "onboarding" to ("onboardings" to "shownOnboardings"))

/**
 * The first offer of [kind] aimed at [user] (its userIds) that the user has not been shown yet; a
 * banner image kept on this server gets this server's address.
 */
fun offered(s: StubServer, user: Rec, kind: String): Rec? = OFFERS.getValue(kind).let { (key, shown) ->
    s.store.list(key).firstOrNull { user.long("id") in it.longs("userIds") && it.str("experimentId") !in user.strs(shown) }
        ?.let { LinkedHashMap(it).apply {
            remove("userIds")
            (this["banner"] as? Rec)?.let { b -> this["banner"] = LinkedHashMap(b).apply { this["image"] = s.url(b.str("image")) } }
        } }
}

fun registerPaymentRoutes(s: StubServer) {
    // Banner images live on this server (stubs/server/files).
    s.route("GET", "/files/{dir}/{name}", auth = false) { r ->
        val file = File(s.files, r.param("dir") + "/" + r.param("name")).takeIf { it.isFile } ?: fail(404, "NotFound", "Нет файла ${r.path}")
        Raw(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream", file.readBytes())
    }
    // A shown banner is stored, so the user context offers it no more.
    s.route("POST", "fullscreen-banner/track-view") { r ->
        val id = r.body.str("experimentId") ?: fail(400, "BadRequest", "Не передан идентификатор эксперимента")
        find(s.store.list("fullScreenBanners"), id, "experimentId") ?: fail(404, "ExperimentNotFound", "Эксперимент $id не найден")
        r.me["shownBanners"] = (r.me.strs("shownBanners") + id).distinct()
        s.store.base(r.me)
    }
}
