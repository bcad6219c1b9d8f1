// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Feed routes; their data lives in stubs/server/data/feed.json.
package ru.jaltatec.stubserver

import java.time.LocalDate
import java.time.LocalTime

private val REACTIONS = listOf("Like", "Heart", "Ok", "Laughing", "Surprised", "Sad", "Angry")
private fun restricted(on: Boolean) = rec("contentRestricted" to on)
private fun round2(d: Double) = Math.round(d * 100) / 100.0
private fun avgOf(values: List<Int>) = if (values.isEmpty()) null else round2(values.average())

/** The reactions to a club post of feed.json as the app's Likes, seen by [u] (also used by PostRoutes.kt). */
fun postLikes(feed: Rec, externalId: String, u: Rec): Rec {
    val all = feed.recs("likes").filter { it["externalId"] == externalId }
    val others = all.filter { it.long("userId") != u.long("id") }
    return rec("externalId" to externalId, "userVote" to all.firstOrNull { it.long("userId") == u.long("id") }?.get("reactionType"),
        "iconsVotes" to all.groupBy { it.str("reactionType") }.entries.sortedByDescending { it.value.size }.map { it.key }.take(3),
        "countWithoutUser" to others.size.toLong())
}

fun registerFeedRoutes(s: StubServer) {
    val st = s.store
    val feed = st.data.obj("feed")
    val grades = st.data.obj("grades")
    /** Mood of a mark value by the grades area's mood rules. */
    fun markMood(value: String?) = value?.trimEnd('+', '-')?.toDoubleOrNull()?.let { v -> grades.recs("moods").firstOrNull { v >= (it["min"] as Number).toDouble() }?.str("mood") } ?: "NotSet"
    fun important(m: Rec) = grades.recs("workTypes").any { it["name"] == m["workType"] && it.bool("important") }
    fun lesson(m: Rec) = st.byId("lessons", m["lessonId"])!!
    fun value(m: Rec) = m.str("value")?.take(1)?.toIntOrNull()
    fun marksOf(personId: Long?) = st.list("marks").filter { it.long("personId") == personId }
    fun groupPersons(groupId: Long?) = st.persons.filter { it.long("groupId") == groupId }
    fun subject(id: Long?) = st.byId("subjects", id)?.let { rec("id" to it["id"], "name" to it["name"], "metadata" to restricted(false)) }
    fun epoch(l: Rec) = LocalDate.parse(l.str("date")).atTime(LocalTime.parse(l.str("start") ?: "12:00")).toEpochSecond(st.now().offset)
    fun markJson(m: Rec) = rec("id" to m["id"], "mood" to markMood(m.str("value")), "value" to m["value"])
    /** The average of the person's [marks] that the grades tab shows (shownAverage, GradesRoutes.kt). */
    fun shownAvg(personId: Long?, marks: List<Rec>) = shownAverage(st, marks, st.byId("groups", find(st.persons, personId)?.long("groupId"))!!)
    fun subjectAvg(personId: Long?, subjectId: Long?, from: String = "", to: String = "9999") = shownAvg(personId, marksOf(personId)
        .filter { val l = lesson(it); l.long("subjectId") == subjectId && l.str("date")!! in from..to })
    fun importantWork(lessonId: Long?) = find(feed.recs("importantWorks"), lessonId, "lessonId")
    /** The class's marks for the same work (lesson and work type) as [m], as the app's distribution categories. */
    fun distribution(m: Rec): List<Rec> {
        val same = st.list("marks").filter { it.long("lessonId") == m.long("lessonId") && it["workType"] == m["workType"] }
        return same.groupBy { it.str("value") }.entries.sortedByDescending { it.key }.map { (v, ms) ->
            rec("mark" to v, "percent" to Math.round(100.0 * ms.size / same.size), "mood" to markMood(v), "markNumber" to 0L, "studentCount" to ms.size.toLong())
        }
    }
    /** The group's students ranked by their average mark (of one subject, or of all). */
    fun ranking(groupId: Long?, subjectId: Long? = null) = groupPersons(groupId).mapNotNull { p ->
        val avg = if (subjectId != null) subjectAvg(p.long("id"), subjectId) else shownAvg(p.long("id"), marksOf(p.long("id")))
        avg?.let { p to it }
    }.sortedByDescending { it.second }
    fun clubOf(id: Long) = find(feed.recs("clubs"), id) ?: fail(404, "ClubNotFound", "Клуб $id не найден")
    fun members(club: Rec) = club["memberUserIds"] as? MutableList<Any?> ?: mutableListOf<Any?>().also { club["memberUserIds"] = it }
    fun isMember(club: Rec, u: Rec) = members(club).any { (it as? Number)?.toLong() == u.long("id") }
    fun pending(u: Rec) = feed.recs("invitations").filter { it.long("userId") == u.long("id") && it["state"] == "Pending" }
    fun answerInvitations(u: Rec, clubId: Long?, state: String) = pending(u).filter { it.long("clubId") == clubId }.forEach { it["state"] = state }
    fun likes(externalId: String, u: Rec) = postLikes(feed, externalId, u)
    fun likeTarget(externalId: String) = find(feed.recs("posts"), externalId, "externalId") ?: fail(404, "PostNotFound", "Публикация $externalId не найдена")
    fun readMarks(u: Rec) = u["readMarkIds"] as? MutableList<Any?> ?: mutableListOf<Any?>().also { u["readMarkIds"] = it }
    fun personInGroup(r: Req): Rec = st.visiblePerson(r.me, r.id("personId")).also {
        if (it.long("groupId") != r.id("groupId")) fail(404, "GroupNotFound", "Персона не состоит в группе ${r.param("groupId")}")
    }

    s.route("GET", "persons/{personId}/groups/{groupId}/important") { r ->
        val p = personInGroup(r); val u = r.me; val groupId = p.long("groupId"); val paid = st.isPaid(u)
        val today = st.today().toString()
        val read = readMarks(u).mapNotNull { (it as? Number)?.toLong() }
        val recent = marksOf(p.long("id")).sortedByDescending { lesson(it).str("date") }.map { m ->
            val l = lesson(m)
            rec("recentMark" to rec("id" to m["id"], "date" to epoch(l),
                "lesson" to rec("id" to l["id"], "number" to l["number"], "date" to epoch(l), "theme" to l["theme"]),
                "subject" to subject(l.long("subjectId")), "markType" to "Mark", "markTypeText" to m["workType"], "shortMarkTypeText" to m["workType"],
                "isNew" to (m.long("id") !in read), "isImportant" to important(m),
                "marks" to listOf(markJson(m)), "categories" to distribution(m)))
        }
        val lessons = st.list("lessons").filter { it.long("groupId") == groupId }
        val todays = lessons.filter { it.str("date") == today }.sortedBy { it.long("number") }
        val now = st.now().toLocalTime()
        val works = lessons.filter { it.str("date")!! >= today }.mapNotNull { l -> importantWork(l.long("id"))?.let { w ->
            rec("date" to l["date"], "lessonId" to l["id"], "lessonNumber" to l["number"], "subject" to subject(l.long("subjectId")),
                "workTypeName" to w["workTypeName"], "averageMarks" to rec("averageMark" to subjectAvg(p.long("id"), l.long("subjectId")), "metadata" to restricted(false)))
        } }
        val withHomework = todays.filter { it.obj("homework").str("text") != null }
        val done = st.data.obj("diary").recs("completed").filter { it.long("personId") == p.long("id") }.mapNotNull { it.long("lessonId") }
        val top = ranking(groupId)
        val reports = marksOf(p.long("id")).groupBy { lesson(it).long("subjectId") }.map { (subjectId, ms) ->
            val sorted = ms.sortedBy { lesson(it).str("date") }
            val before = shownAvg(p.long("id"), sorted.dropLast(1))
            val after = shownAvg(p.long("id"), sorted)!!
            rec("averageMark" to after, "knowledgeArea" to st.byId("subjects", subjectId)?.get("knowledgeArea"),
                "averageMarkTrend" to when { before == null || before == after -> "Stable"; after > before -> "Up"; else -> "Down" })
        }
        val clubs = feed.recs("clubs")
        val elements = listOfNotNull(rec("type" to "Report", "averageMarksReports" to reports), if (paid) null else rec("type" to "ProVersion")) +
            feed.recs("banners").map { rec("type" to "Banner", "content" to LinkedHashMap(it).apply { this["imageUrl"] = s.url(it.str("imageUrl")) }) } +
            pending(u).map { i -> rec("type" to "ClubInvitation", "invitationId" to i["id"], "inviter" to i["inviter"],
                "club" to clubOf(i.long("clubId")!!).let { rec("id" to it["id"], "name" to it["name"]) }) } +
            listOfNotNull(marksOf(p.long("id")).sortedByDescending { lesson(it).str("date") }.firstOrNull { markMood(it.str("value")) == "Bad" }?.let { m ->
                rec("type" to "AskTeacher", "content" to rec("mark" to markJson(m), "buttonText" to "Спросить учителя", "chatJid" to null,
                    "text" to "${st.byId("subjects", lesson(m).long("subjectId"))?.get("name")}: отметка ${m["value"]}. Спросите учителя, как исправить"))
            }) +
            feed.recs("posts").filter { post -> clubs.any { it.long("id") == post.long("clubId") && isMember(it, u) } }.map { post ->
                rec("type" to "Post", "content" to clubPost(st, post, u))
            }
        st.base(u, rec(
            "schedule" to rec("importantWorks" to works, "lessonsCount" to todays.size.toLong(),
                "currentLessonNumber" to todays.firstOrNull { LocalTime.parse(it.str("start")) <= now && now <= LocalTime.parse(it.str("end")) }?.get("number"),
                "text" to if (todays.isEmpty()) "Сегодня уроков нет" else "Сегодня уроков: ${todays.size}, с ${todays.first()["start"]} до ${todays.last()["end"]}"),
            "recentMarks" to recent,
            "homeworksProgress" to if (withHomework.isEmpty()) null else rec("totalLessonsWithHomeworksCount" to withHomework.size.toLong(),
                "completedLessonsWithHomeworksCount" to withHomework.count { it.long("id") in done }.toLong(), "lessonWithHomeworksIds" to withHomework.map { it["id"] }),
            "feed" to elements,
            "rating" to rec(
                "topRating" to if (top.size < 3) emptyList() else listOf(rec("subjectId" to null,
                    "title" to rec("value" to "Топ класса по средней отметке", "trend" to rec("value" to "None")),
                    "topRankingPlace" to rec("metadata" to restricted(!paid), "values" to top.take(3).mapIndexed { i, (q, _) ->
                        rec("place" to i + 1L, "imageUrl" to q["avatarUrl"], "isContextUser" to (q.long("id") == p.long("id"))) }),
                    "topRankingDynamic" to rec("metadata" to restricted(!paid), "values" to top.map { (q, a) ->
                        rec("imageUrl" to q["avatarUrl"], "isContextUser" to (q.long("id") == p.long("id")), "averageMarkChange" to rec("value" to a.toString(), "trend" to "None")) }))),
                "groupRatingBySubject" to lessons.mapNotNull { it.long("subjectId") }.distinct().mapNotNull { subjectId ->
                    val all = groupPersons(groupId).mapNotNull { subjectAvg(it.long("id"), subjectId) }
                    val overall = avgOf(groupPersons(groupId).flatMap { q -> marksOf(q.long("id")).mapNotNull(::value) })
                    if (all.isEmpty() || overall == null) null else {
                        val a = round2(all.average())
                        rec("subject" to subject(subjectId), "group" to st.byId("groups", groupId)?.let { rec("id" to it["id"], "name" to it["name"]) },
                            "trend" to rec("value" to when { a > overall -> "Up"; a < overall -> "Down"; else -> "Stable" }, "description" to "Средняя отметка класса: $a"))
                    }
                })))
    }

    s.route("GET", "persons/{personId}/groups/{groupId}/marks/{markId}/markDetails") { r ->
        val p = personInGroup(r); val u = r.me; val paid = st.isPaid(u)
        val m = marksOf(p.long("id")).firstOrNull { it.long("id") == r.id("markId") } ?: fail(404, "MarkNotFound", "Отметка ${r.param("markId")} не найдена")
        val l = lesson(m); val subjectId = l.long("subjectId"); val date = l.str("date")!!
        val period = st.periods(p.long("groupId"))?.recs("periods")?.firstOrNull { it.str("dateStart")!! <= date && date <= it.str("dateFinish")!! }
        val from = period?.str("dateStart") ?: ""; val to = period?.str("dateFinish") ?: "9999"
        val avg = subjectAvg(p.long("id"), subjectId, from, to)
        val byWorks = avgOf(marksOf(p.long("id")).filter { lesson(it).let { x -> x.long("subjectId") == subjectId && x.str("date")!! in from..to } && important(it) }.mapNotNull(::value))
        val ranked = ranking(p.long("groupId"), subjectId)
        val place = ranked.indexOfFirst { it.first.long("id") == p.long("id") }.takeIf { it >= 0 }?.let { it + 1L }
        st.base(u, rec("date" to date, "period" to period,
            "lesson" to rec("lessonId" to l["id"], "metadata" to restricted(false)),
            "subject" to subject(subjectId),
            "pushWidget" to if (paid) null else rec("personInfo" to rec("firstName" to p["firstName"], "sex" to p["sex"])),
            "markDetails" to rec("isFinal" to false, "isImportant" to important(m), "markType" to "Mark",
                "markTypeText" to m["workType"], "marks" to listOf(markJson(m)),
                "elapsedSetMark" to rec("elapsedSetMarkTime" to if (paid) "0" else null, "metadata" to restricted(!paid))),
            "categories" to distribution(m),
            "messengerEntryPoint" to null,
            "rating" to rec("widgetTitle" to "Рейтинг класса: ${st.byId("subjects", subjectId)?.get("name")}", "metadata" to restricted(!paid),
                "rankingPlaces" to ranked.mapIndexed { i, (q, a) -> rec("isContextUser" to (q.long("id") == p.long("id")),
                    "ranking" to rec("place" to i + 1L, "metadata" to restricted(!paid && q.long("id") != p.long("id"))),
                    "averageMark" to rec("mark" to a.toString(), "metadata" to restricted(!paid && q.long("id") != p.long("id")))) }),
            "subjectCard" to rec("metadata" to restricted(!paid), "reportsPlot" to null, "groupReportsPlot" to null,
                "averageMarks" to rec("averageMark" to avg, "averageMarkMood" to markMood(avg?.let { Math.round(it).toString() }),
                    "averageMarkByImportantWork" to byWorks, "metadata" to restricted(false)),
                "studentPlace" to rec("place" to place, "metadata" to restricted(!paid))),
            "summativeMarks" to null, "goToSubjectDetailsButton" to null))
    }

    // ---- read markers ----
    s.route("POST", "persons/{personId}/marks/read") { r ->
        val p = st.visiblePerson(r.me, r.id("personId"))
        val ids = r.body.longs("marksIds").ifEmpty { fail(400, "BadRequest", "Не переданы отметки") }
        val own = marksOf(p.long("id")).mapNotNull { it.long("id") }
        ids.firstOrNull { it !in own }?.let { fail(404, "MarkNotFound", "Отметка $it не найдена") }
        val read = readMarks(r.me)
        ids.filter { it !in read }.forEach { read += it }
        st.base(r.me)
    }
    s.route("POST", "onboarding/track-view") { r ->
        if (r.body.long("userId") != r.me.long("id")) fail(403, "AccessDenied", "Нет доступа к данным пользователя ${r.body["userId"]}")
        val id = r.body.str("experimentId") ?: fail(400, "BadRequest", "Не передан идентификатор онбординга")
        r.me["shownOnboardings"] = (r.me.strs("shownOnboardings") + id).distinct()
        st.base(r.me)
    }

    // ---- likes ----
    s.route("POST", "likes/{externalId}/set") { r ->
        val id = likeTarget(r.param("externalId")).str("externalId")!!
        val reaction = r.body.str("reactionType")?.takeIf { it in REACTIONS } ?: fail(400, "BadRequest", "Неизвестная реакция ${r.body["reactionType"]}")
        val all = feed.recs("likes")
        all.removeIf { it["externalId"] == id && it.long("userId") == r.me.long("id") }
        all += rec("externalId" to id, "userId" to r.me["id"], "reactionType" to reaction)
        st.base(r.me, likes(id, r.me).apply { remove("externalId") })
    }
    s.route("POST", "likes/{externalId}/remove") { r ->
        val id = likeTarget(r.param("externalId")).str("externalId")!!
        feed.recs("likes").removeIf { it["externalId"] == id && it.long("userId") == r.me.long("id") }
        st.base(r.me, likes(id, r.me).apply { remove("externalId") })
    }

    // ---- clubs ----
    s.route("POST", "clubs/{clubId}/apply") { r ->
        val club = clubOf(r.id("clubId"))
        if (isMember(club, r.me)) fail(409, "AlreadyMember", "Вы уже состоите в клубе «${club["name"]}»")
        members(club) += r.me["id"]
        answerInvitations(r.me, club.long("id"), "Accepted")
        st.base(r.me)
    }
    s.route("POST", "clubs/{clubId}/decline") { r ->
        val club = clubOf(r.id("clubId"))
        if (pending(r.me).none { it.long("clubId") == club.long("id") }) fail(409, "NoInvitation", "Нет приглашения в клуб «${club["name"]}»")
        answerInvitations(r.me, club.long("id"), "Declined")
        st.base(r.me)
    }
    s.route("POST", "clubs/{clubId}/unsubscribe") { r ->
        val club = clubOf(r.id("clubId"))
        if (!members(club).removeIf { (it as? Number)?.toLong() == r.me.long("id") }) fail(409, "NotAMember", "Вы не состоите в клубе «${club["name"]}»")
        st.base(r.me)
    }
    // Auto-subscription joins the clubs of the given types open to the classes of the user's persons.
    s.route("POST", "clubs-auto-subscription") { r ->
        val types = r.body.strs("communityTypes")
        if (types.isEmpty() || !feed.strs("communityTypes").containsAll(types)) fail(400, "BadRequest", "Неизвестные типы сообществ: $types")
        r.me["clubsAutoSubscription"] = types
        val groups = st.contextPersons(r.me).mapNotNull { it.long("groupId") }
        feed.recs("clubs").filter { it.str("communityType") in types && it.longs("groupIds").any(groups::contains) && !isMember(it, r.me) }.forEach {
            members(it) += r.me["id"]
            answerInvitations(r.me, it.long("id"), "Accepted")
        }
        st.base(r.me)
    }
    s.route("POST", "clubs-auto-subscription/close-widget") { r ->
        r.me["clubsAutoSubscription"] = emptyList<String>()
        r.me["clubsAutoSubscriptionWidgetClosed"] = true
        st.base(r.me)
    }
}
