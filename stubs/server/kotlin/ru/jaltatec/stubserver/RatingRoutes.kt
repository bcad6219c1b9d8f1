// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Rating routes; their data lives in stubs/server/data/rating.json.
package ru.jaltatec.stubserver

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun registerRatingRoutes(s: StubServer) {
    s.route("GET", "persons/{personId}/groups/{groupId}/rating") { r -> Rating(s, r).personal() }
    s.route("GET", "persons/{personId}/groups/{groupId}/group-rating") { r -> Rating(s, r).groups() }
    s.route("GET", "persons/{personId}/groups/{groupId}/subjects/{subjectId}/rating") { r -> Rating(s, r).bySubject(r.id("subjectId")) }
}

private val DM = DateTimeFormatter.ofPattern("dd.MM")

/**
 * The rating of [pupil]'s parallel (the groups of the school whose names start with the same grade),
 * computed from the marks: week 0 counts every mark, week k > 0 the marks up to the end of the k-th
 * week before this one. Places: by descending average, equal averages share a place. The averages are
 * the ones the grades tab shows (shownAverage, GradesRoutes.kt), whose class widget ranks by them too.
 */
class Rating(private val s: StubServer, private val me: Rec, private val pupil: Rec) {
    constructor(s: StubServer, r: Req) : this(s, r.me, s.store.visiblePerson(r.me, r.id("personId")).also {
        if (it.long("groupId") != r.id("groupId")) fail(404, "GroupNotFound", "Ученик не состоит в классе ${r.param("groupId")}")
    })

    private val st = s.store

    private val cfg = st.data.obj("rating")
    private val free = !st.isPaid(me)
    private val group = st.byId("groups", pupil.long("groupId")) ?: fail(404, "GroupNotFound", "Класс не найден")
    private val groups = st.list("groups").filter { it["schoolId"] == group["schoolId"] && grade(it) == grade(group) }
    private val pupils = st.persons.filter { p -> groups.any { it["id"] == p["groupId"] } }
    private val classmates = members(group)
    private val lessons = st.list("lessons").associateBy { it.long("id") }
    private val monday = st.today().let { it.minusDays(it.dayOfWeek.value - 1L) }
    private val weeks = (cfg.long("historyWeeks") ?: 4).toInt()
    private val top = (cfg.long("topSize") ?: 3).toInt()

    private fun grade(g: Rec) = g.str("name").orEmpty().takeWhile(Char::isDigit)
    private fun members(g: Rec) = pupils.filter { it["groupId"] == g["id"] }
    private fun isMe(p: Rec) = p["id"] == pupil["id"]
    private fun weekEnd(k: Int): LocalDate? = if (k == 0) null else monday.minusDays(7L * (k - 1) + 1)
    private fun weekText(k: Int) = monday.minusWeeks(k.toLong()).let { "${it.format(DM)}–${it.plusDays(6).format(DM)}" }

    /** The average the grades tab shows of the marks of [persons] (in [subjectId] when given) up to the end of week [k]; null without marks. */
    private fun average(persons: List<Rec>, subjectId: Long?, k: Int): Double? {
        val ids = persons.map { it.long("id") }
        val end = weekEnd(k)?.toString()
        return shownAverage(st, st.list("marks").filter { m ->
            val l = lessons[m.long("lessonId")]
            l != null && m.long("personId") in ids && (subjectId == null || l.long("subjectId") == subjectId) && (end == null || l.str("date")!! <= end)
        }, group)
    }
    private fun avg(p: Rec, subjectId: Long?, k: Int) = average(listOf(p), subjectId, k)
    private fun delta(persons: List<Rec>, subjectId: Long?, k: Int) =
        average(persons, subjectId, k)?.let { now -> average(persons, subjectId, k + 1)?.let { now - it } }

    /** [items] with a score, best first, each with its place. */
    private fun places(items: List<Rec>, score: (Rec) -> Double?): Map<Rec, Int> {
        val scored = items.mapNotNull { i -> score(i)?.let { i to it } }.sortedByDescending { it.second }
        return scored.associate { (i, s) -> i to 1 + scored.count { it.second > s } }
    }
    private fun groupPlaces(subjectId: Long?, k: Int) = places(groups) { average(members(it), subjectId, k) }

    private fun restricted(r: Boolean) = rec("contentRestricted" to r)
    private fun ranking(place: Int?, hidden: Boolean = false) = rec("place" to place.takeUnless { hidden }, "metadata" to restricted(hidden))
    private fun mark(v: Double?) = rec("mark" to v?.let { "%.2f".format(Locale.ROOT, it) }, "metadata" to null)
    private fun trend(d: Double) = when { d > 0.005 -> "Up"; d < -0.005 -> "Down"; else -> "Stable" }
    private fun change(d: Double?) = d?.let { rec("value" to "%+.2f".format(Locale.ROOT, it), "trend" to trend(it)) }
    private fun color(g: Rec) = cfg.recs("colors").let { it[groups.indexOf(g) % it.size] }
    private fun subject(s: Rec) = rec("id" to s["id"], "name" to s["name"], "knowledgeArea" to s["knowledgeArea"])
    private fun date() = cfg.str("dateText").orEmpty().format(st.today().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
    /** Gold, silver or bronze for places 1-3, with the weeks in a row (from week [k] back) the group has held it. */
    private fun holding(g: Rec, subjectId: Long?, place: Int, k: Int) = if (place > 3) null else
        rec("level" to listOf("Gold", "Silver", "Bronze")[place - 1], "duration" to (k until k + weeks).takeWhile { groupPlaces(subjectId, it)[g] == place }.size)

    /** The places of the parallel (in [subjectId] when given): the parallel place is hidden from unpaid users, the class place is given for classmates. */
    private fun rankingPlaces(subjectId: Long?): List<Rec> {
        val now = places(pupils) { avg(it, subjectId, 0) }
        val inClass = places(classmates) { avg(it, subjectId, 0) }
        val best = now.keys.firstOrNull()?.let { avg(it, subjectId, 0) } ?: 1.0
        return now.map { (p, place) ->
            val a = avg(p, subjectId, 0)!!
            val g = groups.first { it["id"] == p["groupId"] }
            rec("isContextUser" to isMe(p), "ranking" to ranking(place, free), "groupRanking" to inClass[p]?.let { ranking(it) },
                "averageMark" to mark(a), "averageMarkChange" to change(delta(listOf(p), subjectId, 0)),
                "ratingLine" to rec("groupName" to g["name"], "imageUrl" to p["avatarUrl"], "scalePercent" to (a * 100 / best).toInt(), "color" to color(g)))
        }
    }

    /** The places sheet: all places; its "my group" filter is restricted for unpaid users. */
    private fun sheet(places: List<Rec>) = rec("group" to rec("name" to group["name"], "metadata" to restricted(free)), "rankingPlaces" to places)

    /** The pupil and the places next to it ([top] in all); restricted for unpaid users unless freeWidget. */
    fun widget(all: List<Rec> = rankingPlaces(null)): Rec {
        val mine = all.indexOfFirst { it["isContextUser"] == true }
        val from = (mine - 1).coerceAtMost(all.size - top).coerceAtLeast(0)
        return rec("rankingPlaces" to if (mine < 0) emptyList() else all.subList(from, minOf(all.size, from + top)),
            "widgetTitle" to cfg["widgetTitle"], "metadata" to restricted(free && cfg["freeWidget"] == false))
    }

    private fun history(among: List<Rec>, hidden: Boolean, text: String?): Rec {
        fun place(k: Int) = places(among) { avg(it, null, k) }[pupil]
        return rec("rankingPosition" to rec("ranking" to ranking(place(0), hidden), "backgroundImageUrl" to s.url(cfg.str("placeImageUrl")), "description" to text),
            "historyItems" to (1 until weeks).mapNotNull { k -> place(k)?.let { rec("date" to weekText(k), "ranking" to ranking(it, hidden)) } })
    }

    fun personal(): Rec {
        val all = rankingPlaces(null)
        val subjects = st.list("subjects").mapNotNull { s ->
            val id = s.long("id")
            val a = avg(pupil, id, 0) ?: return@mapNotNull null
            val place = places(classmates) { avg(it, id, 0) }.getValue(pupil)
            Triple(place, a, rec("ranking" to ranking(place), "subject" to subject(s), "averageMark" to mark(a),
                "averageMarkChange" to change(delta(listOf(pupil), id, 0))))
        }.sortedWith(compareBy({ it.first }, { -it.second })).take(top).map { it.third }
        return st.base(me, rec("ratingDate" to date(), "isGroupRatingEnabled" to (groups.size > 1), "helpUrl" to cfg["helpUrl"],
            "parallelRatingHistory" to history(pupils, free, cfg.str("parallelText")),
            "groupRatingHistory" to history(classmates, false, cfg.str("classText")?.format(group["name"])),
            "rating" to widget(all), "ratingDescription" to rec("body" to cfg["description"]),
            "subjectTop" to rec("title" to cfg["subjectTopTitle"], "subjects" to subjects), "ratingBottomSheet" to sheet(all)))
    }

    /** Per subject, the groups of the parallel by their average, with the change of place against the week before. */
    fun groups(): Rec = st.base(me, rec("date" to date(), "helpUrl" to cfg["helpUrl"], "subjectsRating" to st.list("subjects").mapNotNull { s ->
        val id = s.long("id")
        val before = groupPlaces(id, 1)
        groupPlaces(id, 0).takeIf { it.isNotEmpty() }?.let { now ->
            rec("subject" to subject(s), "groupPlaces" to now.map { (g, place) ->
                rec("groupName" to g["name"], "color" to color(g), "isContextUserGroup" to (g === group), "ranking" to ranking(place),
                    "rankingPlaceHolding" to holding(g, id, place, 0),
                    "rankingPlaceChange" to before[g]?.let { rec("value" to "%+d".format(it - place), "trend" to trend((it - place).toDouble())) })
            })
        }
    }))

    /** Weekly cards (newest first) of the groups' places in the subject, the group details, and the pupils' places sheet. */
    fun bySubject(subjectId: Long): Rec {
        val s = st.byId("subjects", subjectId) ?: fail(404, "SubjectNotFound", "Предмет $subjectId не найден")
        val cards = (0 until weeks).mapNotNull { k ->
            groupPlaces(subjectId, k).takeIf { it.isNotEmpty() }?.let { ranked ->
                rec("date" to weekText(k), "weeklyRatingItems" to ranked.map { (g, place) ->
                    val members = members(g)
                    val dynamic = members.mapNotNull { p -> delta(listOf(p), subjectId, k)?.let { p to it } }.sortedByDescending { it.second }.take(top)
                    rec("group" to rec("name" to g["name"], "isContextUserGroup" to (g === group), "ranking" to ranking(place),
                        "averageMark" to mark(average(members, subjectId, k)), "rankingPlaceHolding" to holding(g, subjectId, place, k), "color" to color(g)),
                        "ratingDetails" to rec(
                            "topRankingPlace" to rec("values" to places(members) { avg(it, subjectId, k) }.entries.take(top).map { (p, pl) ->
                                rec("place" to pl, "imageUrl" to p["avatarUrl"], "isContextUser" to isMe(p)) }, "metadata" to null),
                            "topRankingDynamic" to rec("values" to dynamic.map { (p, d) ->
                                rec("averageMarkChange" to change(d), "imageUrl" to p["avatarUrl"].takeUnless { free }, "isContextUser" to (isMe(p) && !free)) },
                                "metadata" to restricted(free)),
                            "personalAverageMarkChange" to if (g !== group) null else
                                rec("averageMarkChange" to change(delta(listOf(pupil), subjectId, k)), "imageUrl" to pupil["avatarUrl"], "metadata" to null)))
                })
            }
        }
        return st.base(me, rec("helpUrl" to cfg["helpUrl"], "subject" to subject(s), "groupRanking" to ranking(groupPlaces(subjectId, 0)[group] ?: -1),
            "weekResultCards" to cards, "ratingBottomSheet" to sheet(rankingPlaces(subjectId))))
    }
}
