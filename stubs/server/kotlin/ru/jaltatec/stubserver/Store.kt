// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// The server's state: data.json loaded into memory, tokens issued, and what the app sent.
package ru.jaltatec.stubserver

import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

class Session(val userId: Long, val scope: String, val accessToken: String, val refreshToken: String, val expires: OffsetDateTime, val refreshExpires: OffsetDateTime)

const val DEFAULT_SCOPE = "Schools,Relatives,EduGroups,Lessons,marks,EduWorks,Avatar"

class Store(file: File) {
    /**
     * data.json, with the top-level keys of each JSON file in data/ beside it (one file an area) added.
     * Its dates were written in the week of "writtenOn"; they move by whole weeks to this week, so the
     * school year, this week's lessons and last week's marks stay where they were written to be.
     */
    val data: Rec = parseRec(file.readText(Charsets.UTF_8)).also { data ->
        File(file.parentFile, "data").listFiles { f -> f.name.endsWith(".json") }?.sorted()
            ?.forEach { data.putAll(parseRec(it.readText(Charsets.UTF_8))) }
        data.str("writtenOn")?.let { LocalDate.parse(it) }?.let { written ->
            val zone = ZoneOffset.of(data.obj("tokens").str("zoneOffset") ?: "+03:00")
            val weeks = ChronoUnit.WEEKS.between(monday(written), monday(LocalDate.now(zone)))
            if (weeks != 0L) shiftDates(data, weeks * 7)
        }
    }
    val users = data.recs("users")
    val persons = data.recs("persons")
    val esia = data.obj("esia")
    private val tokens = data.obj("tokens")
    private val zone = ZoneOffset.of(tokens.str("zoneOffset") ?: "+03:00")

    val sessions = mutableMapOf<String, Session>()
    /** Every call received, in order (method, path, query, body, userId). */
    val received = mutableListOf<Rec>()

    fun now(): OffsetDateTime = OffsetDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS)
    fun today(): LocalDate = now().toLocalDate()

    fun list(name: String) = data.recs(name)
    fun byId(name: String, id: Any?) = find(list(name), id)
    fun user(id: Long) = find(users, id) ?: fail(404, "UserNotFound", "Пользователь $id не найден")
    fun person(id: Long) = find(persons, id) ?: fail(404, "PersonNotFound", "Персона $id не найдена")
    fun userOfPerson(personId: Long) = find(users, personId, "personId") ?: fail(404, "PersonNotFound", "Персона $personId не найдена")
    fun userByLogin(login: String?) = users.firstOrNull { it.str("login").equals(login?.trim(), ignoreCase = true) }

    // ---- tokens ----
    fun userByTokenOrNull(token: String): Rec? =
        sessions.values.firstOrNull { it.accessToken == token && it.expires.isAfter(now()) }?.let { user(it.userId) }

    fun userByToken(token: String?): Rec = token?.let(::userByTokenOrNull)
        ?: fail(401, "InvalidToken", "Токен доступа недействителен или истёк")

    /** Issues a new token pair for [user]; the answer is what the app reads as LoginResponse.Credentials. */
    fun issue(user: Rec, scope: String?): Rec {
        val s = Session(user.long("id")!!, scope ?: DEFAULT_SCOPE, "at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(),
            now().plusSeconds(tokens.long("accessTokenLifetimeSeconds") ?: 86400),
            now().plusSeconds(tokens.long("refreshTokenLifetimeSeconds") ?: 86400))
        sessions[s.accessToken] = s
        return rec("scope" to s.scope, "accessToken" to s.accessToken,
            "userId" to s.userId, "refreshToken" to s.refreshToken, "expiresDate" to s.expires.toString(),
            "expiresIn" to ChronoUnit.SECONDS.between(now(), s.expires))
    }

    /** Swaps a valid refresh token for a new pair; the old pair stops working. */
    fun refresh(refreshToken: String?): Rec {
        val old = sessions.values.firstOrNull { it.refreshToken == refreshToken && it.refreshExpires.isAfter(now()) }
            ?: fail(401, "InvalidRefreshToken", "Токен обновления недействителен или истёк")
        sessions.remove(old.accessToken)
        return issue(user(old.userId), old.scope)
    }

    fun revoke(userId: Long) = sessions.values.removeIf { it.userId == userId }

    // ---- people, schools, periods ----
    fun fullName(p: Rec) = listOfNotNull(p.str("lastName"), p.str("firstName"), p.str("middleName")).joinToString(" ")

    /** The persons whose diaries [user] may see: the children, and the user's own person when it is in a class. */
    fun contextPersons(user: Rec): List<Rec> =
        (user.longs("childPersonIds") + listOfNotNull(user.long("personId"))).distinct().map(::person).filter { it.long("groupId") != null }

    /** A context person the caller may see, or the errors the API gives for unknown/foreign persons. */
    fun visiblePerson(user: Rec, personId: Long): Rec {
        person(personId)
        return contextPersons(user).firstOrNull { it.long("id") == personId } ?: fail(403, "AccessDenied", "Нет доступа к персоне $personId")
    }

    fun periods(groupId: Long?): Rec? {
        val pg = byId("reportingPeriodGroups", byId("groups", groupId)?.long("reportingPeriodGroupId")) ?: return null
        val all = pg.recs("periods")
        val today = today().toString()
        // Current: the period containing today, else the last one already started (holidays).
        val current = all.firstOrNull { it.str("dateStart")!! <= today && today <= it.str("dateFinish")!! }
            ?: all.lastOrNull { it.str("dateStart")!! <= today }
        return rec("id" to pg["id"], "periods" to all.map { LinkedHashMap(it).apply { put("current", it === current) } })
    }

    fun personJson(p: Rec): Rec {
        val group = byId("groups", p.long("groupId"))
        val school = byId("schools", group?.long("schoolId"))
        return rec("personId" to p["id"], "userId" to p["userId"], "firstName" to p["firstName"], "lastName" to p["lastName"],
            "middleName" to p["middleName"], "shortName" to "${p["firstName"]} ${p["lastName"]}", "sex" to p["sex"],
            "avatarUrl" to p["avatarUrl"],
            "school" to school?.let { rec("id" to it["id"], "name" to it["name"], "type" to it["type"]) },
            "group" to group?.let { rec("id" to it["id"], "name" to it["name"]) },
            "reportingPeriodGroup" to periods(group?.long("id")))
    }

    fun isPaid(user: Rec) = false // subscriptions are unpaid for everyone in this stand-in

    /** Extra field every authorised answer carries (read by the app's payment-state interceptor). */
    fun base(user: Rec, body: Rec = rec()): Rec =
        body.apply { put("mobileSubscriptionStatus", if (isPaid(user)) "Active" else "NotActive") }
}

private fun monday(d: LocalDate): LocalDate = d.minusDays(d.dayOfWeek.value - 1L)

private val DATE_PREFIX = Regex("^\\d{4}-\\d{2}-\\d{2}")

/** Moves every ISO date (or date-time) string in [node] by [days]. */
@Suppress("UNCHECKED_CAST")
private fun shiftDates(node: Any?, days: Long): Any? = when (node) {
    is MutableMap<*, *> -> node.also { m -> (m as MutableMap<String, Any?>).entries.forEach { it.setValue(shiftDates(it.value, days)) } }
    is MutableList<*> -> node.also { l -> (l as MutableList<Any?>).indices.forEach { l[it] = shiftDates(l[it], days) } }
    is String -> DATE_PREFIX.find(node)?.let { LocalDate.parse(it.value).plusDays(days).toString() + node.substring(10) } ?: node
    else -> node
}
