// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Tracker routes; their data lives in stubs/server/data/tracker.json.
package ru.jaltatec.stubserver

import java.time.LocalTime
import java.time.OffsetDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private val UPDATING = listOf("NotRequested", "Requested", "Updated", "Failed") // UpdatingStatus names

private fun Rec.double(k: String): Double? = (this[k] as? Number)?.toDouble()

/** Metres between the centre of [zone] and a point (haversine). */
private fun metres(zone: Rec, lat: Double, lon: Double): Double {
    val (la1, la2) = Math.toRadians(zone.double("latitude")!!) to Math.toRadians(lat)
    val dLon = Math.toRadians(lon - zone.double("longitude")!!)
    return 2 * 6_371_000 * asin(sqrt(sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin(dLon / 2).pow(2)))
}

fun registerTrackerRoutes(s: StubServer) {
    val st = s.store
    val tracker = st.data.obj("tracker")
    val children = tracker.recs("children")
    /** The tracker record of a child; a child without one has no linked phone yet. */
    fun record(personId: Long) = find(children, personId, "personId") ?: rec("personId" to personId).also { children += it }
    fun child(r: Req): Rec {
        val personId = r.id("childPersonId")
        if (personId !in own(r, "userId").longs("childPersonIds")) fail(403, "AccessDenied", "Нет доступа к ребёнку $personId")
        return record(personId)
    }
    fun linked(c: Rec) = c["context"] != null
    fun geoAccess(c: Rec) = c.obj("context").let { it["geoPermission"] == "Always" && it["isGeoEnabled"] == true }
    fun zoneAt(c: Rec, lat: Double, lon: Double) =
        c.recs("zones").filter { metres(it, lat, lon) <= (it.long("radius") ?: 200L) }.minByOrNull { metres(it, lat, lon) }
    /** The route points a linked phone reported between [from] and [to] (not after now), day by day. */
    fun reports(c: Rec, from: OffsetDateTime, to: OffsetDateTime): List<Rec> {
        val end = minOf(to, st.now())
        if (!linked(c) || end.isBefore(from)) return emptyList()
        return generateSequence(from.atZoneSameInstant(st.now().offset).toLocalDate()) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end.atZoneSameInstant(st.now().offset).toLocalDate()) }
            .flatMap { day -> c.recs("route").mapIndexed { i, p -> Triple(i, p, day.atTime(LocalTime.parse(p.str("at"))).atOffset(st.now().offset)) } }
            .filter { (_, _, t) -> !t.isBefore(from) && !t.isAfter(end) }
            .map { (i, p, t) ->
                val lat = p.double("latitude")!!; val lon = p.double("longitude")!!
                rec("id" to i + 1L, "latitude" to lat, "longitude" to lon, "altitude" to null, "horizontalAccuracy" to 15.0,
                    "verticalAccuracy" to null, "timestamp" to t.toString(), "speed" to null, "course" to 0.0,
                    "zoneId" to zoneAt(c, lat, lon)?.get("id"))
            }.toList()
    }
    fun info(c: Rec) = rec("personId" to c["personId"], "context" to c["context"], "zones" to c.recs("zones"),
        "lastLocation" to reports(c, st.now().minusDays(1), st.now()).lastOrNull(),
        "personInfo" to st.personJson(st.person(c.long("personId")!!)),
        "trackerProblem" to if (linked(c) && !geoAccess(c)) tracker.obj("problems")["geoAccess"] else null,
        "updatingStatus" to (c.str("updatingStatus") ?: "NotRequested"))

    // getChildInfo, and updateChildInfo with updatingStatusState: a new request asks the linked phones for
    // their position; asking again while Requested gets their answer (Failed where geolocation is off).
    s.route("GET", "tracker/users/{userId}/children/location") { r ->
        val u = own(r, "userId")
        val kids = u.longs("childPersonIds").map(::record)
        r.query["updatingStatusState"]?.let { state ->
            if (state !in UPDATING) fail(400, "BadRequest", "Неизвестное состояние запроса $state")
            kids.filter(::linked).forEach {
                it["updatingStatus"] = if (state != "Requested") "Requested" else if (geoAccess(it)) "Updated" else "Failed"
            }
        }
        st.base(u, rec("locationsInfo" to kids.map(::info), "updatingStatusRetry" to tracker["updatingStatusRetry"]))
    }
    s.route("GET", "tracker/users/{userId}/children/{childPersonId}/history") { r ->
        val c = child(r)
        fun time(k: String) = runCatching { OffsetDateTime.parse(r.query[k]!!.replace(' ', '+')) }
            .getOrElse { fail(400, "BadRequest", "Неверное время $k: ${r.query[k]}") }
        st.base(r.me, rec("locations" to reports(c, time("fromTimestamp"), time("toTimestamp")), "context" to c["context"]))
    }
    s.route("GET", "tracker/users/{userId}/children/{childPersonId}/code") { r ->
        val c = child(r)
        if (linked(c)) fail(409, "ChildAlreadyLinked", "Телефон ребёнка уже привязан")
        val code = c.str("bindCode") ?: (100000 + java.util.Random().nextInt(900000)).toString().also { c["bindCode"] = it }
        st.base(r.me, rec("code" to code))
    }
    s.route("POST", "tracker/users/{userId}/children/{childPersonId}/zones") { r ->
        val c = child(r)
        val name = r.body.str("name")?.trim().orEmpty()
        if (name.length !in 1..30) fail(400, "InvalidZoneName", "Название места должно содержать от 1 до 30 символов")
        val lat = r.body.double("latitude"); val lon = r.body.double("longitude")
        if (lat == null || lon == null) fail(400, "BadRequest", "Не указана точка места")
        val type = r.body.str("zoneType")
        if (type == "School") fail(409, "SchoolZone", "Школу добавляет школа")
        val zone = rec("id" to (children.flatMap { it.recs("zones") }.mapNotNull { it.long("id") }.maxOrNull() ?: 0L) + 1,
            "name" to name, "latitude" to lat, "longitude" to lon, "radius" to (r.body.long("radius") ?: 200L),
            "address" to r.body.str("address"), "zoneType" to type)
        c.recs("zones") += zone
        st.base(r.me, rec("zone" to zone))
    }
    s.route("POST", "tracker/users/{userId}/children/{childPersonId}/zones/{zoneId}/delete") { r ->
        val zones = child(r).recs("zones")
        val zone = find(zones, r.id("zoneId")) ?: fail(404, "ZoneNotFound", "Место ${r.param("zoneId")} не найдено")
        if (zone["zoneType"] == "School") fail(409, "SchoolZone", "Школу нельзя удалить")
        zones.remove(zone)
        st.base(r.me)
    }
}
