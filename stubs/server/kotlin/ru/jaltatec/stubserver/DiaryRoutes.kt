// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Diary routes: the week's lessons, lesson details, homework done, homework files and avatars.
// Their data lives in stubs/server/data/diary.json; lessons, marks, subjects and teachers in data.json.
package ru.jaltatec.stubserver

import java.net.URLConnection
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/**
 * Each route reads and changes the diary section of the store in place, so completions, uploads
 * and avatars set by one request show in the answers to later ones.
 */
fun registerDiaryRoutes(s: StubServer) {
    val st = s.store
    val diary = st.data.obj("diary")
    // The offset is read once, when the routes are registered, and every conversion to epoch
    // seconds below uses it.
    val zone = st.now().offset

    // A lesson of another group gives the same 404 as a lesson that does not exist.
    fun lessonOf(person: Rec, lessonId: Long): Rec = find(st.list("lessons"), lessonId)
        ?.takeIf { it.long("groupId") == person.long("groupId") } ?: fail(404, "LessonNotFound", "Урок $lessonId не найден")
    // A date alone counts as noon; a time such as "08:30" is taken on that date at the fixed
    // offset.
    fun seconds(date: String, time: String?) = LocalDate.parse(date).atTime(LocalTime.parse(time ?: "12:00")).toEpochSecond(zone)
    fun marksOf(personId: Long, lessonId: Long) = st.list("marks").filter { it.long("personId") == personId && it.long("lessonId") == lessonId }
    // A trailing + or - is dropped, so "4+" counts as 4, and a value that is not a whole number
    // gives NotSet.
    fun mood(value: String?): String {
        val v = value?.trimEnd('+', '-')?.toLongOrNull() ?: return "NotSet"
        // The first mood whose min is at most the value wins, so the data must list moods from the
        // highest min down.
        return st.data.obj("grades").recs("moods").firstOrNull { v >= it.int("min") }?.str("mood") ?: "NotSet"
    }
    fun mark(m: Rec) = rec("id" to m["id"], "value" to m["value"], "mood" to mood(m.str("value")))
    fun important(workType: String?) = st.data.obj("grades").recs("workTypes").any { it.str("name") == workType && it.bool("important") }
    // The extension is what follows the last dot ("a.b.pdf" gives "pdf"), or empty when the name
    // has no dot.
    fun files(personId: Long, lessonId: Long) = diary.recs("files").filter { it.long("personId") == personId && it.long("lessonId") == lessonId }
        .map { rec("fileId" to it["fileId"], "fileName" to it["fileName"], "fileLink" to it["fileLink"], "extension" to it.str("fileName")?.substringAfterLast('.', "")) }
    fun done(personId: Long, lessonId: Long) = diary.recs("completed").any { it.long("personId") == personId && it.long("lessonId") == lessonId }
    // Null when the lesson has no homework key; otherwise completion, the attachment rule and the
    // uploaded files are all per person.
    fun homework(person: Rec, l: Rec): Rec? = l.obj("homework").takeIf { l["homework"] != null }?.let { h ->
        val pid = person.long("id")!!; val id = l.long("id")!!
        rec("text" to h["text"], "isCompleted" to done(pid, id), "workIsAttachRequired" to (id in diary.longs("attachRequiredLessonIds")),
            "attachments" to files(pid, id))
    }
    fun subject(l: Rec) = st.byId("subjects", l["subjectId"])?.let { rec("id" to it["id"], "name" to it["name"], "knowledgeArea" to it["knowledgeArea"]) }
    // The name is split at spaces and padded, so a two-word name gets an empty middle name; the
    // avatar comes from the person with the same id, or is empty.
    fun teacher(id: Any?): Rec? = st.byId("teachers", id)?.let { t ->
        val (last, first, middle) = (t.str("name").orEmpty().split(' ') + listOf("", "", "")).take(3)
        rec("lastName" to last, "firstName" to first, "middleName" to middle, "avatarUrl" to (st.byId("persons", id)?.str("avatarUrl") ?: ""), "role" to "Teacher")
    }
    // The first comment stored for the lesson; its author is the lesson's teacher.
    fun comment(l: Rec) = find(diary.recs("lessonComments"), l["id"], "lessonId")?.let {
        rec("author" to teacher(l["teacherId"]), "date" to seconds(it.str("date")!!, it.str("time")), "text" to it["text"])
    }

    /** A lesson of the week as DayBookResponse's Lesson; date and times in seconds, hours as the timetable writes them. */
    fun lesson(person: Rec, l: Rec): Rec {
        // Start and end must be "HH:mm"; the hour and minute parts are sent as the strings
        // written, "08:30" giving "08" and "30".
        val (sh, sm) = l.str("start")!!.split(':'); val (eh, em) = l.str("end")!!.split(':')
        val marks = marksOf(person.long("id")!!, l.long("id")!!)
        val hw = homework(person, l)
        // hasAttachment looks at the lesson's own homework files, not at the pupil's uploads in
        // homework.attachments; workMarks holds one entry per mark.
        return rec("id" to l["id"], "number" to l["number"], "place" to l["place"], "date" to seconds(l.str("date")!!, null),
            "startTime" to seconds(l.str("date")!!, l.str("start")), "endTime" to seconds(l.str("date")!!, l.str("end")),
            "hours" to rec("startHour" to sh, "startMinute" to sm, "endHour" to eh, "endMinute" to em),
            "isCanceled" to (l.str("status") == "Cancelled"), "comment" to comment(l), "theme" to l["theme"], "subject" to subject(l),
            "importantWorks" to marks.map { it.str("workType") }.filter(::important).distinct(),
            "homework" to hw, "hasAttachment" to !l.obj("homework").recs("files").isEmpty(),
            "workMarks" to marks.map { rec("workId" to it["id"], "marks" to listOf(mark(it))) })
    }

    // The week (Monday to Sunday) holding the instant of id (seconds), or the one before/after it; days without lessons are left out.
    s.route("GET", "persons/{personId}/schools/{schoolId}/groups/{groupId}/diary") { r ->
        val person = st.visiblePerson(r.me, r.id("personId"))
        // The group must be the person's own, and its school must match the path.
        if (person.long("groupId") != r.id("groupId") || st.byId("groups", person["groupId"])?.long("schoolId") != r.id("schoolId"))
            fail(404, "GroupNotFound", "Класс ${r.param("groupId")} не найден у персоны ${r.param("personId")}")
        // Both id and loadType are required; any other loadType is a 400.
        val at = r.query["id"]?.toLongOrNull() ?: fail(400, "BadRequest", "Неверный идентификатор недели")
        val shift = when (r.query["loadType"]) { "Current" -> 0L; "Past" -> -7L; "Future" -> 7L; else -> fail(400, "BadRequest", "Неверный loadType") }
        // The Monday on or before the day of id at the fixed offset, moved one week back for Past
        // or forward for Future.
        val monday = java.time.Instant.ofEpochSecond(at).atOffset(zone).toLocalDate()
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(shift)
        // ISO dates compare as strings in calendar order, so this keeps Monday up to, but not
        // including, the next Monday.
        val lessons = st.list("lessons").filter { it.long("groupId") == person.long("groupId") && it.str("date")!! >= monday.toString() && it.str("date")!! < monday.plusDays(7).toString() }
        // The sorted map gives days in date order, and each day's lessons are ordered by number.
        val days = lessons.groupBy { it.str("date")!! }.toSortedMap().map { (date, ls) ->
            val items = ls.sortedBy { it.long("number") }.map { lesson(person, it) }
            val withHw = items.filter { it["homework"] != null }
            // The progress counts only the lessons that have homework, and how many of those the
            // person marked done.
            rec("date" to seconds(date, null), "lessons" to items, "dayHomeworksProgress" to rec(
                "totalLessonsWithHomeworksCount" to withHw.size.toLong(),
                "completedLessonsWithHomeworksCount" to withHw.count { (it["homework"] as Rec).bool("isCompleted") }.toLong(),
                "lessonWithHomeworksIds" to withHw.map { it["id"] }))
        }
        // The week id is Monday midnight in epoch seconds, so sending it back as id with Current
        // returns the same week.
        st.base(r.me, rec("weeks" to listOf(rec("id" to monday.atStartOfDay(zone).toEpochSecond().toString(),
            "firstWeekDayDate" to monday.atStartOfDay(zone).toOffsetDateTime().toString(),
            "lastWeekDayDate" to monday.plusDays(6).atStartOfDay(zone).toOffsetDateTime().toString(),
            "homeworksCount" to days.sumOf { (it["lessons"] as List<*>).count { l -> (l as Rec)["homework"] != null } }.toLong(),
            "days" to days)),
            "goToPaywallButton" to if (st.isPaid(r.me)) null else rec("text" to diary["paywallButtonText"])))
    }

    // Averages cover all of the person's marks in the lesson's subject, not only the marks of this
    // lesson.
    s.route("GET", "persons/{personId}/groups/{groupId}/lessons/{lessonId}/lessonDetails") { r ->
        val person = st.visiblePerson(r.me, r.id("personId"))
        val l = lessonOf(person, r.id("lessonId"))
        val marks = marksOf(person.long("id")!!, l.long("id")!!)
        val subjectMarks = st.list("marks").filter { it.long("personId") == person.long("id") &&
            st.byId("lessons", it["lessonId"])?.long("subjectId") == l.long("subjectId") }
        // Values that are not numbers are skipped and the mean is rounded to two places: 5, 4 and
        // 4 give 4.33. With no numeric mark it is null.
        fun avg(ms: List<Rec>) = ms.mapNotNull { it.str("value")?.trimEnd('+', '-')?.toDoubleOrNull() }.takeIf { it.isNotEmpty() }
            ?.let { Math.round(it.average() * 100) / 100.0 }
        // The status defaults to Held. The date-times are local strings with no offset.
        st.base(r.me, rec("status" to (l["status"] ?: "Held"), "subject" to subject(l),
            "startDateTime" to "${l["date"]}T${l["start"]}:00", "endDateTime" to "${l["date"]}T${l["end"]}:00",
            "number" to l["number"], "place" to l["place"], "theme" to l["theme"], "comment" to comment(l), "teacher" to teacher(l["teacherId"]),
            "importantWorks" to marks.map { it.str("workType") }.filter(::important).distinct().map { rec("workTypeName" to it) },
            "averageMarks" to rec("averageMark" to avg(subjectMarks), "averageMarkByImportantWork" to avg(subjectMarks.filter { important(it.str("workType")) })),
            "lessonDetailsMarks" to marks.map { rec("isImportant" to important(it.str("workType")), "markType" to it["workType"],
                "markTypeText" to it["workType"], "marks" to listOf(mark(it))) },
            "homework" to homework(person, l),
            "attachments" to l.obj("homework").recs("files").map { rec("fileId" to it["id"], "fileName" to it["name"], "fileLink" to it["link"]) },
            "lessonDescription" to null))
    }

    s.route("POST", "persons/{personId}/lessons/{lessonId}/homeworks/complete") { r ->
        val person = st.visiblePerson(r.me, r.id("personId"))
        val l = lessonOf(person, r.id("lessonId"))
        val hw = homework(person, l) ?: fail(400, "NoHomework", "На этот урок нет домашнего задания")
        val completed = r.body["completed"] as? Boolean ?: fail(400, "BadRequest", "Не передано completed")
        // A file is needed only to mark the homework done; unmarking is always accepted.
        if (completed && hw.bool("workIsAttachRequired") && (hw["attachments"] as List<*>).isEmpty())
            fail(400, "AttachmentRequired", "Чтобы отметить задание выполненным, прикрепите хотя бы один файл")
        // Removing before adding keeps at most one entry per person and lesson, so repeated calls
        // give the same state.
        diary.recs("completed").removeIf { it.long("personId") == person.long("id") && it.long("lessonId") == l.long("id") }
        if (completed) diary.recs("completed") += rec("personId" to person["id"], "lessonId" to l["id"])
        st.base(r.me, rec("lessonId" to l["id"], "completed" to completed))
    }

    // Files are kept in memory with their name, size and bytes; fileLink points at the file served below.
    fun stored(r: Req, vararg owner: Pair<String, Any?>): Rec {
        // The number is the count of stored files and avatars plus one; two files and one avatar
        // give "f-4".
        val n = diary.recs("files").size + diary.recs("avatars").size + 1
        val id = "f-$n"
        // The owner pairs tag the record so that later lookups can filter by person and lesson or
        // by user.
        return rec("fileId" to id, "fileName" to (r.body.str("fileName") ?: "file"), "size" to r.body["multipartBytes"],
            "bytes" to r.body["fileBytes"], "fileLink" to "${s.baseUrl}/files/$id", *owner)
    }
    s.route("POST", "persons/{personId}/groups/{groupId}/lessons/{lessonId}/file") { r ->
        val person = st.visiblePerson(r.me, r.id("personId"))
        val l = lessonOf(person, r.id("lessonId"))
        // The file check comes first, so a request without a file gets FileRequired even on a
        // lesson without homework.
        if (r.body["multipartBytes"] == null) fail(400, "FileRequired", "Файл не передан")
        homework(person, l) ?: fail(400, "NoHomework", "На этот урок нет домашнего задания")
        val f = stored(r, "personId" to person["id"], "lessonId" to l["id"])
        diary.recs("files") += f
        // The new file's id is returned as the task id.
        st.base(r.me, rec("taskId" to f["fileId"]))
    }
    s.route("POST", "persons/{personId}/groups/{groupId}/lessons/{lessonId}/files/{fileId}/delete") { r ->
        val person = st.visiblePerson(r.me, r.id("personId"))
        val l = lessonOf(person, r.id("lessonId"))
        // Only the person's own upload for this lesson matches; any other fileId gives 404.
        if (!diary.recs("files").removeIf { it.str("fileId") == r.param("fileId") && it.long("personId") == person.long("id") && it.long("lessonId") == l.long("id") })
            fail(404, "FileNotFound", "Файл ${r.param("fileId")} не найден")
        st.base(r.me)
    }
    // Served without authentication so that a fileLink opens directly. The type is guessed from
    // the name, with octet-stream as the fallback, and missing bytes give an empty body.
    s.route("GET", "/files/{fileId}", auth = false) { r ->
        val f = (diary.recs("files") + diary.recs("avatars")).firstOrNull { it.str("fileId") == r.param("fileId") } ?: fail(404, "FileNotFound", "Файл не найден")
        Raw(URLConnection.guessContentTypeFromName(f.str("fileName")) ?: "application/octet-stream", f["bytes"] as? ByteArray ?: ByteArray(0))
    }

    // Avatars: the caller's own, or those of the persons whose diaries the caller sees.
    fun avatarUser(r: Req): Rec {
        val id = r.id("userId")
        // Other users are allowed only when they are one of the caller's context persons.
        if (id != r.me.long("id") && st.contextPersons(r.me).none { it.long("userId") == id }) fail(403, "AccessDenied", "Нет доступа к пользователю $id")
        return st.user(id)
    }
    s.route("POST", "users/{userId}/avatars") { r ->
        val u = avatarUser(r)
        if (r.body["multipartBytes"] == null) fail(400, "FileRequired", "Файл не передан")
        val f = stored(r, "userId" to u["id"])
        diary.recs("avatars") += f
        // The link is stored on both the user and its person, so answers built from either record
        // show the new avatar.
        u["avatarUrl"] = f["fileLink"]
        u.long("personId")?.let { st.person(it)["avatarUrl"] = f["fileLink"] }
        st.base(r.me, rec("taskId" to f["fileId"]))
    }
    s.route("GET", "users/{userId}/avatar") { r ->
        val u = avatarUser(r)
        st.base(r.me, rec("avatar" to rec("userId" to u["id"], "url" to u["avatarUrl"])))
    }
}
