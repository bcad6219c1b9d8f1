// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Post routes; their data lives in stubs/server/data/post.json. The club posts are those of
// feed.json (likes and club unsubscribe are served by FeedRoutes.kt).
package ru.jaltatec.stubserver

private val COMMENTER = listOf("Reader", "Commentator")
private const val REPLIES_SHOWN = 2

private fun read(u: Rec) = u["readNotifications"] as? MutableList<Any?> ?: mutableListOf<Any?>().also { u["readNotifications"] = it }
/** A school announcement or a club post as the app's Post, read or not by [u]. */
private fun item(st: Store, json: Rec, u: Rec) = json.apply {
    put("isNew", "${json["type"]}:${json["id"]}" !in read(u))
    put("commentsCount", st.data.obj("post").recs("comments").count { it["eventKey"] == json["eventKey"] && it["isDeleted"] != true }.toLong())
}
/** A club post of feed.json as the app's Post seen by [u] (the feed of FeedRoutes.kt shows it too). */
fun clubPost(st: Store, p: Rec, u: Rec) = item(st, rec("id" to p["id"], "type" to "Post", "eventKey" to p["externalId"], "topicEventKey" to "club-${p["clubId"]}",
    "eventSign" to "sign-${p["externalId"]}", "eventUrl" to "https://school.example/clubs/${p["clubId"]}/posts/${p["id"]}",
    "title" to p["title"], "text" to p["text"], "authorName" to p["authorName"], "createdDateTime" to p["createdDateTime"], "attachmentFiles" to emptyList<Any>(),
    "likes" to postLikes(st.data.obj("feed"), p.str("externalId")!!, u),
    "unsubscribeIsPossible" to (u.long("id") in find(st.data.obj("feed").recs("clubs"), p.long("clubId"))!!.longs("memberUserIds")), "publicClubId" to p["clubId"]), u)

fun registerPostRoutes(s: StubServer) {
    val st = s.store
    val data = st.data.obj("post")
    val feed = st.data.obj("feed")
    val comments = data.recs("comments")
    fun club(id: Long?) = find(feed.recs("clubs"), id)!!
    fun isMember(club: Rec, u: Rec) = u.long("id") in club.longs("memberUserIds")
    fun thread(key: Any?) = comments.filter { it["eventKey"] == key }
    fun notice(n: Rec, u: Rec) = item(st, LinkedHashMap(n).apply { listOf("schoolId", "groupIds", "commentsClosed").forEach { remove(it) }; put("type", "Notification") }, u)
    fun post(p: Rec, u: Rec) = clubPost(st, p, u)
    fun notices(p: Rec) = data.recs("notifications").filter { n ->
        n.long("schoolId") == st.byId("groups", p.long("groupId"))?.long("schoolId") && n.longs("groupIds").let { it.isEmpty() || p.long("groupId") in it }
    }
    /** Club posts [u] may open: of the clubs they are in or that are open to their persons' classes. */
    fun posts(u: Rec) = feed.recs("posts").filter { p -> club(p.long("clubId")).let { c ->
        isMember(c, u) || c.longs("groupIds").any { g -> st.contextPersons(u).any { it.long("groupId") == g } } } }
    fun lookup(u: Rec, key: String) = (st.contextPersons(u).flatMap(::notices).distinct().map { notice(it, u) } + posts(u).map { post(it, u) })
        .firstOrNull { it["eventKey"] == key } ?: fail(404, "ThreadNotFound", "Обсуждение $key не найдено")
    /** A thread's readers may comment unless its announcement closed comments or they are not in the post's club. */
    fun roles(u: Rec, item: Rec) = if (item["type"] == "Post") COMMENTER.takeIf { isMember(club(item.long("publicClubId")), u) } ?: emptyList()
        else COMMENTER.takeUnless { find(data.recs("notifications"), item["id"])!!.bool("commentsClosed") } ?: emptyList()
    fun commentUser(userId: Long?, roles: List<String>? = null) = rec("id" to userId, "roles" to roles,
        "fio" to userId?.let { find(st.users, it) }?.long("personId")?.let { st.fullName(st.person(it)) })
    fun replies(c: Rec) = comments.filter { it.long("parentCommentId") == c.long("id") }.sortedByDescending { it.long("id") }
    /** A comment with its newest replies (newest first; hasPrevious tells of older ones). */
    fun commentJson(c: Rec, shown: List<Rec>? = null, older: Boolean = false): Rec = rec("id" to c["id"], "parentCommentId" to (c["parentCommentId"] ?: -1L),
        "authorID" to c["authorUserId"], "createdDateTime" to c["createdDateTime"], "text" to c["text"], "isDeleted" to (c["isDeleted"] == true),
        "hasPrevious" to older, "comments" to shown?.map { commentJson(it) })
    /** The newest [limit] comments of [newestFirst] older than fromCommentId, oldest first when [ascending]. */
    fun page(r: Req, key: String, newestFirst: List<Rec>, ascending: Boolean, json: (Rec) -> Rec): Rec {
        val before = r.query["fromCommentId"]?.toLongOrNull()?.let { from -> newestFirst.filter { it.long("id")!! < from } } ?: newestFirst
        val shown = before.take(r.query["limit"]?.toIntOrNull() ?: 25).let { if (ascending) it.reversed() else it }
        val authors = shown.flatMap { c -> listOf(c) + replies(c).take(REPLIES_SHOWN) }.mapNotNull { it.long("authorUserId") }.distinct()
        return st.base(r.me, rec("eventKey" to key, "currentUser" to commentUser(r.me.long("id"), roles(r.me, lookup(r.me, key))),
            "hasPrevious" to (before.size > shown.size), "comments" to shown.map(json), "participants" to authors.map { commentUser(it) }))
    }

    s.route("GET", "persons/{personId}/schools/{schoolId}/notifications") { r ->
        val p = st.visiblePerson(r.me, r.id("personId"))
        if (st.byId("groups", p.long("groupId"))?.long("schoolId") != r.id("schoolId")) fail(404, "SchoolNotFound", "Персона не учится в школе ${r.param("schoolId")}")
        val list = (notices(p).map { notice(it, r.me) } + feed.recs("posts").filter { isMember(club(it.long("clubId")), r.me) }.map { post(it, r.me) })
            .sortedByDescending { it.str("createdDateTime") }
        st.base(r.me, rec("unreadCount" to list.count { it["isNew"] == true }.toLong(), "notifications" to list))
    }
    s.route("POST", "persons/{personId}/notifications/read") { r ->
        val p = st.visiblePerson(r.me, r.id("personId"))
        val ids = r.body.recs("ids").ifEmpty { fail(400, "BadRequest", "Не переданы объявления") }
        val mine = notices(p).map { notice(it, r.me) } + posts(r.me).map { post(it, r.me) }
        ids.forEach { i -> mine.firstOrNull { it["type"] == i["type"] && it.long("id") == i.long("id") &&
            it[if (it["type"] == "Post") "topicEventKey" else "eventKey"] == i["eventKey"] } ?: fail(404, "NotificationNotFound", "Объявление ${i["id"]} не найдено") }
        ids.map { "${it["type"]}:${it["id"]}" }.filter { it !in read(r.me) }.forEach { read(r.me) += it }
        st.base(r.me)
    }
    s.route("GET", "topic-event-keys/{topicEventKey}/posts/{postId}") { r ->
        val p = posts(r.me).firstOrNull { it.long("id") == r.id("postId") && "club-${it["clubId"]}" == r.param("topicEventKey") }
            ?: fail(404, "PostNotFound", "Публикация ${r.param("postId")} не найдена")
        st.base(r.me, rec("post" to post(p, r.me)))
    }
    s.route("GET", "thread/{eventKey}") { r ->
        val key = r.param("eventKey")
        page(r, key, thread(key).filter { it["parentCommentId"] == null }.sortedByDescending { it.long("id") }, true) { c ->
            replies(c).let { commentJson(c, it.take(REPLIES_SHOWN), it.size > REPLIES_SHOWN) } }
    }
    s.route("GET", "thread/{eventKey}/comment/{parentCommentId}") { r ->
        val key = r.param("eventKey")
        val parent = thread(key).firstOrNull { it.long("id") == r.id("parentCommentId") } ?: fail(404, "CommentNotFound", "Комментарий ${r.param("parentCommentId")} не найден")
        page(r, key, replies(parent), false) { commentJson(it) }
    }
    s.route("POST", "thread/{eventKey}/comments/create") { r ->
        val item = lookup(r.me, r.param("eventKey"))
        if (roles(r.me, item).isEmpty()) fail(403, "CommentsClosed", "Комментарии к «${item["title"]}» недоступны")
        val text = r.body.str("message")?.takeIf { it.isNotBlank() } ?: fail(400, "EmptyMessage", "Сообщение не может быть пустым")
        if (r.body["eventSign"] != item["eventSign"]) fail(400, "BadSign", "Неверная подпись обсуждения")
        val parent = r.body.str("parentCommentId")?.let { id -> thread(item["eventKey"]).firstOrNull { it.str("id") == id && it["parentCommentId"] == null }
            ?: fail(404, "CommentNotFound", "Комментарий $id не найден") }
        val c = rec("id" to (comments.maxOfOrNull { it.long("id")!! } ?: 0L) + 1, "eventKey" to item["eventKey"], "parentCommentId" to parent?.get("id"),
            "authorUserId" to r.me["id"], "text" to text, "createdDateTime" to st.now().toString())
        comments += c
        st.base(r.me, rec("participants" to listOf(commentUser(r.me.long("id"))), "comment" to commentJson(c, emptyList())))
    }
}
