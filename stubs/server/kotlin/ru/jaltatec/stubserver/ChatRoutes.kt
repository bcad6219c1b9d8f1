// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Chat routes: the user's XMPP account and chat context, contacts, chat descriptions, joining and
// leaving group chats, and the attachments host's uploads; their data lives in
// stubs/server/data/chat.json. XmppServer runs the chat server itself (prosody, stubs/xmpp).
package ru.jaltatec.stubserver

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.util.UUID

fun registerChatRoutes(s: StubServer) {
    val st = s.store
    val chat = st.data.obj("chat")
    val domain = chat.str("domain")!!
    val conference = chat.str("conferenceDomain")!!

    fun jid(u: Rec) = "${u.str("login")}@$domain"
    fun roomJid(g: Rec) = "${g.str("room")}@$conference"
    fun account(u: Rec) = find(chat.recs("accounts"), u["id"], "userId") ?: fail(403, "ChatUnavailable", "Чат недоступен пользователю")
    fun chatUser(userId: Long): Rec {
        val u = st.user(userId)
        val p = st.person(u.long("personId")!!)
        return rec("jid" to jid(u), "name" to "${p["firstName"]} ${p["lastName"]}", "avatar" to u["avatarUrl"],
            "role" to u.strs("roles").firstOrNull()?.removePrefix("Edu"))
    }
    fun contact(userId: Long) = chatUser(userId).let { rec("jid" to it["jid"], "name" to it["name"], "avatar" to it["avatar"], "type" to it["role"]) }
    fun others(u: Rec) = chat.recs("accounts").mapNotNull { it.long("userId") }.filter { it != u.long("id") }
    // The group chats a user sees: those the user is a member of or invited to.
    fun rooms(u: Rec) = chat.recs("groupChats").filter { u.long("id") in it.longs("memberUserIds") + it.longs("invitedUserIds") }
    fun room(r: Req) = rooms(r.me).firstOrNull { roomJid(it) == r.param("chat") } ?: fail(404, "ChatNotFound", "Чат не найден")
    fun groupChat(g: Rec, u: Rec) = rec("jid" to roomJid(g), "name" to g["name"], "type" to "Group",
        "members" to g.longs("memberUserIds").map(::chatUser), "isMember" to (u.long("id") in g.longs("memberUserIds")))

    s.route("GET", "chat/context") { r ->
        account(r.me)
        st.base(r.me, rec("jid" to jid(r.me), "conferenceDomain" to conference, "groupChats" to rooms(r.me).map(::roomJid), "isChatAvailable" to true))
    }
    // The chat server's address is known once XmppServer runs.
    s.route("POST", "chat/credentials") { r ->
        val a = account(r.me)
        val port = chat.long("port") ?: fail(503, "ChatServerUnavailable", "Сервер чата недоступен")
        st.base(r.me, rec("jid" to jid(r.me), "password" to a["password"], "host" to chat["host"], "port" to port))
    }
    s.route("GET", "chat/contactlist") { r ->
        account(r.me)
        if (r.query["fromJid"] != jid(r.me)) fail(403, "AccessDenied", "Нет доступа к контактам ${r.query["fromJid"]}")
        st.base(r.me, rec("contacts" to others(r.me).map(::contact)))
    }
    // Close contacts: the other members of the group chats the user is in.
    s.route("GET", "chat/closecontacts") { r ->
        account(r.me)
        val ids = rooms(r.me).filter { r.me.long("id") in it.longs("memberUserIds") }.flatMap { it.longs("memberUserIds") }
        st.base(r.me, rec("contacts" to ids.distinct().filter { it in others(r.me) }.map(::contact)))
    }
    // Descriptions of the jids asked about that the user may see; others are left out.
    s.route("POST", "chat/contacts/enrich") { r ->
        account(r.me)
        val chats = r.body.strs("jids").distinct().mapNotNull { j ->
            rooms(r.me).firstOrNull { roomJid(it) == j }?.let { groupChat(it, r.me) }
                ?: others(r.me).firstOrNull { jid(st.user(it)) == j }?.let { id ->
                    val other = chatUser(id)
                    rec("jid" to j, "name" to other["name"], "avatar" to other["avatar"], "type" to "Personal",
                        "members" to listOf(chatUser(r.me.long("id")!!), other))
                }
        }
        st.base(r.me, rec("chats" to chats))
    }
    s.route("POST", "chat/{chat}/join") { r ->
        val g = room(r)
        val id = r.me.long("id")!!
        if (id in g.longs("memberUserIds")) fail(409, "AlreadyMember", "Вы уже участник чата")
        g.list("invitedUserIds").remove(id)
        g.list("memberUserIds").add(id)
        st.base(r.me)
    }
    // A member who leaves stays invited and may join again.
    s.route("POST", "chat/{chat}/leave") { r ->
        val g = room(r)
        val id = r.me.long("id")!!
        if (!g.list("memberUserIds").remove(id)) fail(409, "NotMember", "Вы не участник чата")
        g.list("invitedUserIds").add(id)
        st.base(r.me)
    }

    // ---- attachments host (DnevnikAttachmentApi): an upload starts a task, which is done once asked about ----
    s.route("POST", "/mobile/v8/container/file") { r ->
        r.query["userId"]?.let { if (it != r.me.str("id")) fail(403, "AccessDenied", "Нельзя загрузить файл за другого пользователя") }
        val name = r.body.str("fileName")?.takeIf { it.isNotBlank() } ?: fail(400, "NoFile", "Файл не передан")
        if ((r.body.long("multipartBytes") ?: 0) > chat.long("maxFileBytes")!!) fail(413, "FileTooLarge", "Файл слишком большой")
        val id = UUID.randomUUID().toString()
        chat.recs("containers") += rec("containerId" to id, "userId" to r.me["id"], "files" to listOf(rec("fileId" to id,
            "fileName" to name, "fileLink" to "${chat.str("fileHost")}/chat/$id/$name", "extension" to name.substringAfterLast('.', ""))))
        val task = rec("taskId" to "task-$id", "state" to "Pending", "containerId" to id, "userId" to r.me["id"])
        chat.recs("tasks") += task
        st.base(r.me, rec("taskId" to task["taskId"], "state" to task["state"]))
    }
    s.route("GET", "/mobile/v8/tasks/{taskId}/state") { r ->
        val t = find(chat.recs("tasks"), r.param("taskId"), "taskId")?.takeIf { it["userId"] == r.me["id"] } ?: fail(404, "TaskNotFound", "Задача не найдена")
        t["state"] = "Completed"
        st.base(r.me, rec("taskId" to t["taskId"], "state" to t["state"], "containerId" to t["containerId"]))
    }
    s.route("GET", "/mobile/v8/containers/{containerId}") { r ->
        val c = find(chat.recs("containers"), r.param("containerId"), "containerId")?.takeIf { it["userId"] == r.me["id"] }
            ?: fail(404, "ContainerNotFound", "Контейнер не найден")
        st.base(r.me, rec("containerId" to c["containerId"], "files" to c["files"]))
    }
}

/**
 * The chat server: Debian's prosody with stubs/xmpp/prosody.cfg.lua on a free local port, holding the
 * accounts of chat.json; while it runs, chat/credentials hands out its address.
 */
class XmppServer(store: Store) : AutoCloseable {
    private val chat = store.data.obj("chat")
    private val dir = Files.createTempDirectory("xmpp").toFile()
    val port = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
    private val process: Process

    init {
        // prosody's file store: one directory a host, one file an account, names with %xx for non-alphanumerics
        fun enc(s: String) = s.replace(Regex("[^A-Za-z0-9]")) { "%%%02x".format(it.value[0].code) }
        val accounts = File(dir, enc(chat.str("domain")!!) + "/accounts").apply { mkdirs() }
        chat.recs("accounts").forEach { a ->
            val password = a.str("password")!!.replace("\\", "\\\\").replace("\"", "\\\"")
            File(accounts, enc(store.user(a.long("userId")!!).str("login")!!) + ".dat").writeText("return { [\"password\"] = \"$password\"; };\n")
        }
        val config = File(dir, "prosody.cfg.lua")
        config.writeText(File("stubs/xmpp/prosody.cfg.lua").readText().replace("@DATA@", dir.path).replace("@PORT@", "$port")
            .replace("@DOMAIN@", chat.str("domain")!!).replace("@CONFERENCE@", chat.str("conferenceDomain")!!))
        process = ProcessBuilder("prosody", "-F", "--config", config.path).redirectErrorStream(true)
            .redirectOutput(File(dir, "prosody.log")).start()
        val until = System.currentTimeMillis() + 15_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < until) { "prosody did not start: " + File(dir, "prosody.log").readText() }
            Thread.sleep(50)
        }
        chat["host"] = "127.0.0.1"
        chat["port"] = port.toLong()
    }

    override fun close() {
        chat.remove("port")
        process.destroy()
        process.waitFor()
        dir.deleteRecursively()
    }
}
