// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Grades routes; their data lives in stubs/server/data/grades.json.
package ru.jaltatec.stubserver

import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.round

private fun Rec.dbl(k: String): Double? = (this[k] as? Number)?.toDouble()

/** A mark of the data with its lesson; [num] is its value without the +/- sign, null when not a number; [g] is grades.json. */
private class M(val mark: Rec, val lesson: Rec, g: Rec) {
    val num = mark.str("value")?.trimEnd('+', '-')?.toDoubleOrNull()
    val type = find(g.recs("workTypes"), mark.str("workType"), "name")
    val weight = type?.dbl("weight") ?: 1.0
    val important = type?.bool("important") == true
}

private fun avg(ms: List<M>, weight: (M) -> Double = { 1.0 }): Double? {
    val xs = ms.filter { it.num != null }
    return if (xs.isEmpty()) null else round(xs.sumOf { it.num!! * weight(it) } / xs.sumOf(weight) * 100) / 100
}
private fun weighted(g: Rec, group: Rec) = group.long("schoolId") in g.longs("weightedSchoolIds")
/** The average the screens show: weighted where the school weighs marks, plain elsewhere. */
private fun shown(g: Rec, ms: List<M>, group: Rec) = if (weighted(g, group)) avg(ms, M::weight) else avg(ms)

/** The average the grades screens show of [marks] (mark records) in the class [group]'s school; the rating (RatingRoutes.kt) places pupils by it too. */
fun shownAverage(st: Store, marks: List<Rec>, group: Rec): Double? {
    val g = st.data.obj("grades")
    return shown(g, marks.mapNotNull { m -> st.byId("lessons", m.long("lessonId"))?.let { M(m, it, g) } }, group)
}

fun registerGradesRoutes(s: StubServer) {
    val st = s.store
    val g = st.data.obj("grades")

    fun mood(v: Double?) = v?.let { x -> g.recs("moods").firstOrNull { x >= it.dbl("min")!! }?.str("mood") } ?: "NotSet"
    fun restricted(u: Rec, part: String) = !st.isPaid(u) && part in g.strs("restrictedForUnpaid")
    fun meta(on: Boolean) = if (on) rec("contentRestricted" to true) else null
    fun epoch(date: String, time: String?) = LocalDate.parse(date).atTime(LocalTime.parse(time ?: "00:00")).toEpochSecond(st.now().offset)
    fun subject(id: Long?) = st.byId("subjects", id)?.let { rec("id" to it["id"], "name" to it["name"], "knowledgeArea" to it["knowledgeArea"]) }
    fun paywall(u: Rec) = if (st.isPaid(u)) null else rec("text" to g["paywallText"])

    /** The person and class of the path; the class must be the person's, and its school's journal must be up. */
    fun open(r: Req): Pair<Rec, Rec> {
        val p = st.visiblePerson(r.me, r.id("personId"))
        if (p.long("groupId") != r.id("groupId")) fail(404, "GroupNotFound", "Персона ${p["id"]} не учится в классе ${r.param("groupId")}")
        val group = st.byId("groups", p.long("groupId"))!!
        if (group.long("schoolId") in g.longs("unavailableSchoolIds")) fail(503, "ServiceUnavailable", g.str("unavailableText")!!)
        return p to group
    }
    fun periods(group: Rec) = st.periods(group.long("id"))?.recs("periods").orEmpty()
    fun period(group: Rec, id: Long) = periods(group).firstOrNull { it.long("id") == id } ?: fail(404, "PeriodNotFound", "Период $id не найден")

    /** Marks of the person in the class's lessons of the period (of one subject, if given), newest first. */
    fun marks(personId: Long?, group: Rec, period: Rec, subjectId: Long? = null) = st.list("marks")
        .filter { it.long("personId") == personId }
        .mapNotNull { m -> st.byId("lessons", m.long("lessonId"))?.let { M(m, it, g) } }
        .filter { it.lesson.long("groupId") == group.long("id") && (subjectId == null || it.lesson.long("subjectId") == subjectId) &&
            it.lesson.str("date")!! in period.str("dateStart")!!..period.str("dateFinish")!! }
        .sortedByDescending { it.lesson.str("date") + it.lesson.str("start") }

    fun weighted(group: Rec) = weighted(g, group)
    fun shown(ms: List<M>, group: Rec) = shown(g, ms, group)
    fun averages(ms: List<M>, group: Rec) = rec("averageMark" to avg(ms), "averageMarkMood" to mood(shown(ms, group)),
        "averageMarkByImportantWork" to avg(ms.filter { it.important }),
        "weightedAverageMark" to if (weighted(group)) avg(ms, M::weight) else null)

    /** Classmates with marks, best shown average first. */
    fun places(group: Rec, period: Rec, subjectId: Long?) = st.persons.filter { it.long("groupId") == group.long("id") }
        .mapNotNull { p -> shown(marks(p.long("id"), group, period, subjectId), group)?.let { p to it } }
        .sortedByDescending { it.second }
    fun place(u: Rec, p: Rec, group: Rec, period: Rec, subjectId: Long?, part: String): Rec? {
        val n = places(group, period, subjectId).indexOfFirst { it.first === p }.takeIf { it >= 0 } ?: return null
        val locked = restricted(u, part)
        return rec("place" to if (locked) null else n + 1L, "metadata" to meta(locked))
    }
    fun ratingWidget(p: Rec, group: Rec, period: Rec, subjectId: Long?): Rec? {
        val all = places(group, period, subjectId)
        if (all.none { it.first === p }) return null
        return rec("widgetTitle" to g["ratingTitle"], "metadata" to null, "rankingPlaces" to all.mapIndexed { i, (q, a) ->
            rec("isContextUser" to (q === p), "ranking" to rec("place" to i + 1L), "averageMark" to rec("mark" to "%.2f".format(Locale.ROOT, a)),
                "ratingLine" to rec("groupName" to group["name"], "scalePercent" to (a / all[0].second * 100).toLong()),
                "contextPerson" to rec("personId" to q["id"], "firstName" to q["firstName"], "lastName" to q["lastName"]))
        })
    }

    fun markJson(value: String?, id: Any?) = rec("id" to id, "value" to value, "mood" to mood(value?.trimEnd('+', '-')?.toDoubleOrNull()))
    fun recentMark(m: M): Rec {
        val date = epoch(m.lesson.str("date")!!, m.lesson.str("start"))
        val subj = subject(m.lesson.long("subjectId"))
        return rec("id" to m.mark["id"], "date" to date, "subject" to subj, "markType" to "Mark",
            "lesson" to rec("id" to m.lesson["id"], "number" to m.lesson["number"], "date" to date, "theme" to m.lesson["theme"], "subject" to subj),
            "markTypeText" to m.mark["workType"], "shortMarkTypeText" to m.mark["workType"], "isNew" to false,
            "isImportant" to m.important, "marks" to listOf(markJson(m.mark.str("value"), m.mark["id"])))
    }

    /** Final marks set for the person and subject: of one period, or (periodId null) the year's ones. */
    fun finals(p: Rec, subjectId: Long?, periodId: Long?) =
        g.recs("finalMarks").filter { it.long("personId") == p.long("id") && it.long("subjectId") == subjectId && it.long("periodId") == periodId }
    fun finalMark(f: Rec, group: Rec) = rec("id" to f["id"], "date" to f.str("date")?.let { LocalDate.parse(it).atStartOfDay().atOffset(st.now().offset).toString() },
        "isNew" to false, "markType" to "FinalMark", "markTypeText" to g.obj("finalWorkTypes")[f.str("workType")], "workType" to f["workType"],
        "periodNumber" to periods(group).indexOfFirst { it.long("id") == f.long("periodId") }.let { if (it < 0) null else it + 1L },
        "marks" to listOf(markJson(f.str("value"), f["id"])))

    /** How many top marks (weight 1) lift the shown average to the next target; beyond the free count the answer is paid. */
    fun marksCorrection(u: Rec, ms: List<M>, group: Rec): Rec? {
        val c = g.obj("marksCorrection")
        val max = g.dbl("maxMark")!!
        val current = shown(ms, group) ?: return null
        val target = (c["targets"] as List<*>).map { (it as Number).toDouble() }.firstOrNull { current < it } ?: return null
        val w: (M) -> Double = if (weighted(group)) M::weight else { _ -> 1.0 }
        val xs = ms.filter { it.num != null }
        val n = ceil((target * xs.sumOf(w) - xs.sumOf { it.num!! * w(it) }) / (max - target) - 1e-9).toInt().coerceAtLeast(1)
        val locked = !st.isPaid(u) && n > c.int("freeRequiredMarks")
        return rec("title" to c["title"], "text" to if (locked) c["restrictedText"] else c.str("text")!!.format(n, target),
            "requiredMarks" to if (locked) null else List(n) { markJson(max.toInt().toString(), null) }, "metadata" to meta(locked))
    }

    /** Subjects of the class's lessons, in the order of the data's subjects. */
    fun subjectIds(group: Rec) = st.list("lessons").filter { it.long("groupId") == group.long("id") }.mapNotNull { it.long("subjectId") }.toSet()
        .let { ids -> st.list("subjects").mapNotNull { it.long("id") }.filter { it in ids } }

    /** Average of all the persons' marks up to each date of the period: the points of the report chart. */
    fun plot(ps: List<Rec>, group: Rec, period: Rec, subjectId: Long, title: String?): Rec {
        val ms = ps.flatMap { marks(it.long("id"), group, period, subjectId) }
        val dates = ms.map { it.lesson.str("date")!! }.distinct().sorted()
        return rec("title" to title, "metadata" to null, "points" to dates.map { d ->
            rec("date" to epoch(d, null), "value" to shown(ms.filter { it.lesson.str("date")!! <= d }, group))
        })
    }

    s.route("GET", "persons/{personId}/groups/{groupId}/periods/{periodId}/periodMarks") { r ->
        val (p, group) = open(r)
        val period = period(group, r.id("periodId"))
        val all = marks(p.long("id"), group, period)
        val worst = all.filter { it.num != null && it.num < g.obj("askTeacher").dbl("belowMark")!! }.minByOrNull { it.num!! }
        st.base(r.me, rec("periodNumber" to periods(group).indexOf(period) + 1L,
            "periodMarks" to subjectIds(group).map { sid ->
                val ms = all.filter { it.lesson.long("subjectId") == sid }
                rec("subject" to subject(sid), "averageMarks" to if (ms.any { it.num != null }) averages(ms, group) else null,
                    "recentMarks" to ms.map(::recentMark),
                    "finalMark" to finals(p, sid, period.long("id")).firstOrNull()?.let { finalMark(it, group) },
                    "rankingPlace" to place(r.me, p, group, period, sid, "rankingPlace"),
                    "marksCorrection" to marksCorrection(r.me, ms, group))
            },
            "rating" to ratingWidget(p, group, period, null),
            "askTeacher" to worst?.let { m ->
                val a = g.obj("askTeacher")
                rec("mark" to markJson(m.mark.str("value"), m.mark["id"]), "buttonText" to a["buttonText"], "chatJid" to null,
                    "text" to a.str("text")!!.format(m.mark["value"], st.byId("subjects", m.lesson.long("subjectId"))?.get("name")))
            },
            "goToPaywallButton" to paywall(r.me)))
    }

    s.route("GET", "persons/{personId}/groups/{groupId}/finalMarks") { r ->
        val (p, group) = open(r)
        st.base(r.me, rec("finalMarks" to subjectIds(group).map { sid ->
            rec("subject" to subject(sid), "knowledgeArea" to subject(sid)?.get("knowledgeArea"),
                "periodMarks" to periods(group).map { pr ->
                    rec("period" to pr, "marks" to finals(p, sid, pr.long("id")).map { markJson(it.str("value"), it["id"]) })
                },
                "periodFinalMarks" to finals(p, sid, null).map {
                    rec("workType" to it["workType"], "workTypeName" to g.obj("finalWorkTypes")[it.str("workType")], "marks" to listOf(markJson(it.str("value"), it["id"])))
                })
        }, "goToPaywallButton" to paywall(r.me)))
    }

    s.route("GET", "persons/{personId}/groups/{groupId}/subjects/{subjectId}/periods/{periodId}/subjectDetails") { r ->
        val (p, group) = open(r)
        val period = period(group, r.id("periodId"))
        val sid = r.id("subjectId")
        val name = st.byId("subjects", sid)?.str("name") ?: fail(404, "SubjectNotFound", "Предмет $sid не найден")
        val ms = marks(p.long("id"), group, period, sid)
        val classmates = st.persons.filter { it.long("groupId") == group.long("id") }
        val e = g.obj("messengerEntryPoint")
        st.base(r.me, rec("subject" to subject(sid), "period" to period,
            "studentPlace" to place(r.me, p, group, period, sid, "studentPlace"),
            "reportsPlot" to plot(listOf(p), group, period, sid, g.str("reportTitle")),
            "groupReportsPlot" to plot(classmates, group, period, sid, g.str("groupReportTitle")),
            "rating" to ratingWidget(p, group, period, sid),
            "recentMarks" to rec("averageMarks" to averages(ms, group),
                "rankingPlace" to place(r.me, p, group, period, sid, "rankingPlace"),
                "finalMarks" to finals(p, sid, period.long("id")).map { finalMark(it, group) },
                "marks" to ms.map(::recentMark)),
            "messengerEntryPoint" to rec("text" to e.str("text")!!.format(name), "buttonText" to e["buttonText"], "chatJid" to null),
            "goToPaywallButton" to paywall(r.me)))
    }
}
