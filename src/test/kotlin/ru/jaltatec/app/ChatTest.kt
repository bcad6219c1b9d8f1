/*
 * Drives the communication tab end to end. The app logs in and signs in to an in-process XMPP
 * server built on the same store as the HTTP server, while a second account uses a plain Smack
 * connection to send messages and collect everything addressed to it. The app's process-wide
 * ChatDispatcher is reset through reflection before and after each test, so no connection carries
 * over. until polls with UI settling for up to 15 s, and on timeout it fails with the screen
 * texts, the stanzas received and the HTTP calls.
 */
package ru.jaltatec.app

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.jaltatec.app.core.db.ChatDb
import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data.ChatHistoryItem
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ClosedOnError
import ru.jaltatec.stubserver.XmppServer
import ru.jaltatec.start.signInToChat
import ru.jaltatec.stubserver.long
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs
import java.io.File
import java.util.Collections

/** Jobs I1, I2, I4-I6: the communication tab, with ivanova in the app and orlova.t on a plain XMPP client. */
class ChatTest : AppTest() {
    /**
     * Built for each test on server.store, so the XMPP accounts and rooms come from the same data
     * the HTTP API serves.
     */
    private lateinit var xmpp: XmppServer
    private val peers = mutableListOf<XMPPTCPConnection>()
    /**
     * Synchronized because Smack's async listener adds from its own threads while until reads on
     * the test thread.
     */
    private val received: MutableList<Message> = Collections.synchronizedList(mutableListOf())
    private val orlova = "orlova.t@chat.school.example"
    private val parents = "parents-5a@conference.chat.school.example"

    // The app keeps one chat connection for its process; each test is a fresh process of the app.
    private val holder = GlobalDependencyHolder::class.java.getDeclaredField("chatDispatcher").apply { isAccessible = true }
    private fun dispatcher() = holder.get(GlobalDependencyHolder) as ChatDispatcher

    @Before
    fun startXmpp() {
        // A null here makes the app build a new dispatcher for this test instead of reusing one
        // from an earlier test.
        holder.set(GlobalDependencyHolder, null)
        xmpp = XmppServer(server.store)
    }

    @After
    fun stopXmpp() {
        (holder.get(GlobalDependencyHolder) as ChatDispatcher?)?.disconnect()
        holder.set(GlobalDependencyHolder, null)
        peers.forEach { it.disconnect() }
        xmpp.close()
    }

    /** The other stub user, signed in to the chat server with the account chat.json gives her. */
    private fun peer(login: String = "orlova.t"): XMPPTCPConnection =
        signInToChat(server.store, xmpp, login, "test").apply {
            // Only message stanzas reach received, and other stanza types are ignored.
            addAsyncStanzaListener({ received += it as Message }, StanzaTypeFilter.MESSAGE)
            peers += this
        }

    private fun XMPPTCPConnection.say(body: String, to: String = "ivanova@chat.school.example") =
        stanzaFactory.buildMessageStanza().to(JidCreate.from(to)).ofType(Message.Type.chat).setBody(body).build().also { sendStanza(it) }

    private fun until(what: String, check: () -> Boolean) {
        // The deadline is wall-clock time, so time spent settling counts against the 15 s.
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$what; screen: ${host.texts()}; got: ${received.map { it.toXML() }}; calls: ${calls()}")
            host.settle(100)
        }
    }

    /** orlova.t writes in "Родители 5А"; she stays in the room, so it keeps its history for ivanova. */
    private fun XMPPTCPConnection.sayInParents(body: String) =
        MultiUserChatManager.getInstanceFor(this).getMultiUserChat(JidCreate.entityBareFrom(parents)).run {
            // Joins only once and never leaves, so the room keeps this member and its history
            // stays available to later joiners.
            if (!isJoined) join(Resourcepart.from("orlova.t"))
            sendMessage(body)
        }

    /**
     * Reads 0 when the tab has no badge at all.
     */
    private fun badge() = host.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.communication_graph)?.number ?: 0

    private fun got(xml: String) = received.any { it.toXML().toString().contains(xml) }
    private fun chats() = loggedIn().click("Общение").also { until("signed in to the chat") { dispatcher().isAuthenticated() } }
    private fun conversation(name: String) = chats().click(name).also { until("conversation open") { host.texts().contains("titleTextView: $name") } }
    /**
     * Reads the adapter's current list instead of the views, so items scrolled off screen still
     * count.
     */
    private fun items() = host.activity.findViewById<RecyclerView>(R.id.messageListRecyclerView).let {
        (it.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.filterIsInstance<ChatHistoryItem>()
    }
    /**
     * Keeps message rows only and drops items such as LoadMoreItem.
     */
    private fun bodies() = items().filterIsInstance<ChatHistoryItem.MessageItem>().map { it.message.message.body }
    private fun menu(text: String, action: Int) {
        var view = host.find(text)
        // Climbs from the matched text view to its first long-clickable ancestor, the row that
        // opens the message menu.
        while (!view.isLongClickable) view = view.parent as android.view.View
        view.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the chosen item, which is the same path
        // as tapping that item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(action))
        host.settle()
    }

    /** Picks files in the attach flow: the host allows the permissions the app asks for, then answers its picker with [files]. */
    private fun pick(vararg files: File) = host.click("attachButton").pick(*files)

    /**
     * Files go in the app's cache dir with some content, so each has a non-zero size to upload.
     */
    private fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText("Домашнее задание") }

    @Test
    fun chatListShowsGroupChatsAndCloseContactsOnceSignedIn() {
        chats()
        until("chats listed") { host.texts().containsAll(listOf("chatNameTextView: Родители 5А", "chatNameTextView: 5А класс", "chatNameTextView: Татьяна Орлова")) }
        assertTrue(host.texts().none { it.startsWith("connectionStateTextView") })
        // Checks that each endpoint was called at least once, without checking their order.
        assertTrue(calls().containsAll(listOf("GET /mobile/v8.0/chat/context", "POST /mobile/v8.0/chat/credentials",
            "GET /mobile/v8.0/chat/closecontacts", "POST /mobile/v8.0/chat/contacts/enrich")))
    }

    @Test
    fun conversationReceivesAndSendsThroughTheChatServer() {
        val orlovaClient = peer()
        orlovaClient.say("Завтра родительское собрание")
        conversation("Татьяна Орлова")
        until("message received") { "Завтра родительское собрание" in bodies() }
        host.type("message", "Спасибо, буду").click("sendButton")
        until("peer got it") { received.any { it.body == "Спасибо, буду" && it.from.asBareJid().toString() == "ivanova@chat.school.example" } }
        // Listed newest first: the reply, then the peer's message.
        assertEquals(listOf("Спасибо, буду", "Завтра родительское собрание"), bodies())
        // Both bubbles keep their text readable, whatever the feed tinted before.
        bodies().map { host.find(it!!) as TextView }.forEach {
            // 4.5 is the WCAG AA contrast ratio for normal text, checked against the bubble's
            // plain colour background.
            assertTrue(ColorUtils.calculateContrast(it.currentTextColor, ((it.parent as android.view.View).background as ColorDrawable).color) >= 4.5)
        }
    }

    @Test
    fun ownMessageIsEditedAndDeletedForThePeerToo() {
        peer()
        conversation("Татьяна Орлова")
        host.type("message", "Приду в 18:00").click("sendButton")
        until("sent") { received.any { it.body == "Приду в 18:00" } }
        // Both the correction and the retraction must reference this first id.
        val id = received.first { it.body == "Приду в 18:00" }.stanzaId
        menu("Приду в 18:00", R.id.editMessageAction)
        host.type("message", "Приду в 19:00").click("sendButton")
        // The edit goes out as a new body with a message-correct replace element that points at
        // the original id.
        until("correction") { got("<body>Приду в 19:00</body><replace xmlns='urn:xmpp:message-correct:0' id='$id'/>") }
        menu("Приду в 19:00", R.id.deleteMessageAction)
        // The retraction also names the original id, not the id of the correction.
        until("retraction") { got("<retract xmlns='urn:xmpp:message-retract:0' id='$id'") }
        assertTrue(host.texts().contains("messageTextView: " + host.activity.getString(R.string.message_deleted)))
    }

    @Test
    fun olderMessagesShowWhenTheListReachesThem() {
        val orlovaClient = peer()
        (1..51).forEach { orlovaClient.say("Сообщение $it") }
        conversation("Татьяна Орлова")
        until("a page") { bodies().size == 50 }
        assertTrue(items().last() is ChatHistoryItem.LoadMoreItem)
        // Scrolling to the last item, the LoadMoreItem, loads the next page.
        host.activity.findViewById<RecyclerView>(R.id.messageListRecyclerView).scrollToPosition(items().size - 1)
        until("all") { bodies().size == 51 }
        assertTrue("Сообщение 1" in bodies())
    }

    @Test
    fun openingAConversationTellsTheSenderItWasDisplayed() {
        val id = peer().say("Проверьте дневник").stanzaId
        conversation("Татьяна Орлова")
        // The chat-markers displayed element must carry the id of the peer's message.
        until("marker") { got("<displayed xmlns='urn:xmpp:chat-markers:0' id='$id'") }
    }

    @Test
    fun theTabCountsEveryUnreadMessageBeforeItIsOpenedAndAnOpenedChatLeavesIt() {
        val orlovaClient = peer()
        orlovaClient.sayInParents("Собрание в пятницу")
        orlovaClient.say("Здравствуйте")
        orlovaClient.say("Проверьте дневник")
        loggedIn()
        // Expected count: 1 room message plus 2 direct messages, all counted before the tab is
        // opened.
        until("all three counted") { badge() == 3 }
        host.click("Общение").click("Татьяна Орлова")
        // Opening the direct conversation reads its 2, leaving the room's 1.
        until("hers read") { badge() == 1 }
        host.back().click("Родители 5А")
        until("the room's read") { badge() == 0 }
        host.back()
        // Signing in again, the room replays its history: what was read stays read.
        dispatcher().disconnect()
        val room = MultiUserChatManager.getInstanceFor(orlovaClient).getMultiUserChat(JidCreate.entityBareFrom(parents))
        // Waits until the peer sees the app's occupant gone, so the next sign-in rejoins the room
        // and replays its history.
        until("left the room") { room.occupants.none { it.resourceOrNull?.toString() == "ivanova" } }
        dispatcher().connect()
        until("signed in again") { dispatcher().isAuthenticated() }
        orlovaClient.sayInParents("Не забудьте")
        // Once the new message is stored, the extra second of settling lets any replayed history
        // be processed. Only the new message may count, so the badge should be 1.
        until("the new one held") { ChatDb(RuntimeEnvironment.getApplication()).getMessages(parents).any { it.body == "Не забудьте" } }
        host.settle(quietMillis = 1000)
        assertEquals(1, badge())
    }

    @Test
    fun chatRowsShowTheirLastMessageAndUnreadCountNewestFirst() {
        val orlovaClient = peer()
        orlovaClient.sayInParents("Собрание в пятницу")
        // Puts the room message and the direct messages in different seconds of the server's
        // timestamps.
        Thread.sleep(1100) // the server stamps delayed messages in whole seconds
        orlovaClient.say("Здравствуйте")
        orlovaClient.say("Проверьте дневник")
        // All arrive on signing in, the room's history last: rows go by the time each was sent.
        loggedIn()
        until("all held") { badge() == 3 }
        host.click("Общение")
        until("rows") { host.texts().containsAll(listOf("lastMessageTextView: Проверьте дневник", "lastMessageTextView: Собрание в пятницу")) }
        // The direct conversation comes first because its newest message was sent later. It has 2
        // unread and the room has 1. take(6) covers the first two rows.
        assertEquals(listOf("chatNameTextView: Татьяна Орлова", "lastMessageTextView: Проверьте дневник", "unreadCountTextView: 2",
            "chatNameTextView: Родители 5А", "lastMessageTextView: Собрание в пятницу", "unreadCountTextView: 1"),
            host.texts().filter { it.startsWith("chatName") || it.startsWith("unreadCount") || it.startsWith("lastMessage") }.take(6))
    }

    @Test
    fun roomMessagesAreMarkedDisplayedToTheirAuthorAndOwnOnesComeBackRead() {
        val orlovaClient = peer()
        orlovaClient.sayInParents("Собрание в пятницу")
        conversation("Родители 5А")
        until("marker to her in the room") {
            val id = received.first { it.body == "Собрание в пятницу" }.stanzaId
            // The marker must come from the app user's room nick, which shows it was sent through
            // the room.
            received.any { it.from.toString() == "$parents/ivanova" && it.toXML().toString().contains("<displayed xmlns='urn:xmpp:chat-markers:0' id='$id'") }
        }
        host.type("message", "Буду").click("sendButton")
        until("room got it") { received.any { it.body == "Буду" } }
        orlovaClient.sayInParents("Хорошо")
        until("after the echo") { "Хорошо" in bodies() }
        val own = ChatDb(RuntimeEnvironment.getApplication()).getMessages(parents).first { it.body == "Буду" }
        // The room's echo of the app's own message is stored as read and attributed to the app
        // user's bare JID.
        assertTrue(own.isRead && own.fromJid == "ivanova@chat.school.example")
    }

    @Test
    fun groupChatShowsTheRoomsMessagesAndItsToolbarOpensTheMembers() {
        MultiUserChatManager.getInstanceFor(peer()).getMultiUserChat(JidCreate.entityBareFrom(parents)).run {
            join(Resourcepart.from("orlova.t"))
            sendMessage("Собрание в пятницу")
        }
        conversation("Родители 5А")
        until("room message") { "Собрание в пятницу" in bodies() }
        // The device is Russian: 2 takes the "few" form.
        assertTrue(host.texts().contains("toolbarSubtitleTextView: 2 участника"))
        host.click("toolbar")
        until("members") { host.texts().containsAll(listOf("memberNameTextView: Татьяна Орлова", "memberNameTextView: Елена Иванова")) }
        host.click("Татьяна Орлова")
        until("her conversation") { host.texts().contains("titleTextView: Татьяна Орлова") }
    }

    @Test
    fun joiningAGroupChatThenWritingThereReachesItsMembers() {
        // The peer joins first, so the room already has a member to receive the app's message.
        val room = MultiUserChatManager.getInstanceFor(peer()).getMultiUserChat(JidCreate.entityBareFrom("class-5a@conference.chat.school.example"))
        room.join(Resourcepart.from("orlova.t"))
        chats().click("5А класс").click(host.activity.getString(R.string.join_group_chat))
        until("joined") { host.texts().any { it.startsWith("bannerTitleTextView") } }
        // The server records 1000001, the user id of the app's chat account (see the sign-in test
        // below), among the room's memberUserIds.
        assertTrue(1000001L in server.store.data.obj("chat").recs("groupChats").first { it["room"] == "class-5a" }.let { it["memberUserIds"] as List<*> })
        host.type("message", "Всем привет").click("sendButton")
        until("room got it") { received.any { it.body == "Всем привет" && it.from.toString() == "class-5a@conference.chat.school.example/ivanova" } }
    }

    @Test
    fun attachedFileIsUploadedAndSentAsALinkAndAPendingOneCanBeRemoved() {
        peer()
        conversation("Татьяна Орлова")
        pick(file("lishnee.txt"))
        until("uploaded") { host.texts().contains("lishnee.txt") }
        // Removes the first pending file, so only the second is sent.
        host.click("lishnee.txt").click("removeButton")
        assertTrue(host.texts().none { it.contains("lishnee.txt") })
        pick(file("zadanie.txt"))
        host.click("sendButton")
        until("link sent") { received.any { it.toXML().toString().contains(Regex("<attachments xmlns='urn:jaltatec:chat:attachments'><file>https://cdn.diary.example/chat/[^<]+/zadanie.txt</file></attachments>")) } }
        assertTrue(calls().containsAll(listOf("POST /mobile/v8/container/file")))
        // Besides the single upload, exactly two container GETs are expected.
        assertEquals(2, calls().count { it.startsWith("GET /mobile/v8/containers/") })
    }

    @Test
    fun anOpenAttachmentMenuClosesWhenTheScreenIsRecreated() {
        conversation("Татьяна Орлова")
        pick(file("lishnee.txt"))
        until("uploaded") { host.texts().contains("lishnee.txt") }
        host.click("lishnee.txt")
        // Recreating the activity, as on a configuration change, must not bring back the
        // attachment menu.
        host.activity.recreate()
        host.settle()
        assertTrue(host.texts().none { it.startsWith("removeButton") })
    }

    @Test
    fun moreThanFiveFilesAreRefused() {
        conversation("Татьяна Орлова")
        // Six files is one over the limit of five. The app shows a toast and uploads nothing.
        pick(*(1..6).map { file("f$it.txt") }.toTypedArray())
        assertEquals(host.activity.getString(R.string.to_much_files), ShadowToast.getTextOfLatestToast())
        assertTrue(calls().none { it.contains("container/file") })
    }

    @Test
    fun withoutTheChatServerTheListAndTheConversationShowTheErrorAndWritingIsOff() {
        // The XMPP server is closed before login, so the app's chat connection cannot open.
        xmpp.close()
        loggedIn().click("Общение")
        val error = host.activity.getString(R.string.connection_err_s)
        until("error shown") { host.texts().contains("connectionStateTextView: $error") }
        host.click("Татьяна Орлова")
        // The conversation's subtitle shows the same error text in lower case.
        until("error in the title") { host.texts().contains("toolbarSubtitleTextView: " + error.lowercase()) }
        assertFalse(host.find("sendButton").isEnabled)
    }

    @Test
    fun aRefusedChatSignInIsTriedAgainWhenAConversationOpens() {
        val account = server.store.data.obj("chat").recs("accounts").first { it.long("userId") == 1000001L }
        val password = account["password"]
        // A wrong password makes the app's XMPP sign-in end in ClosedOnError. Restoring the
        // password before opening a conversation lets that retry succeed.
        account["password"] = "wrong"
        loggedIn().click("Общение")
        until("refused") { dispatcher().connectionState is ClosedOnError }
        account["password"] = password
        host.click("Татьяна Орлова")
        until("signed in") { dispatcher().isAuthenticated() }
    }

    @Test
    fun logoutEmptiesTheChatStoreAndTheNextUsersChatIsHis() {
        val orlovaClient = peer()
        orlovaClient.say("Не забудьте форму")
        conversation("Татьяна Орлова")
        until("stored") { "Не забудьте форму" in bodies() }
        val db = ChatDb(RuntimeEnvironment.getApplication())
        assertEquals(1, db.getMessages(orlova).size)
        host.back().click("Профиль").click("logout")
        // Logout must empty both the stored messages and the chat list.
        assertTrue(db.getMessages(orlova).isEmpty() && db.getChats().isEmpty())
        host.type("login", "petrov.m").type("password", "Pupil2026").click("login_button").click("Общение")
        until("signed in as him") { dispatcher().isAuthenticated() && dispatcher().myJid == "petrov.m@chat.school.example" }
        orlovaClient.say("Только для Елены")
        // One message goes to the previous user and one to the new user. Only the new user's
        // message may be stored.
        orlovaClient.say("Максим, принеси дневник", to = "petrov.m@chat.school.example")
        until("his arrives") { db.getMessages(orlova).any { it.body == "Максим, принеси дневник" } }
        assertTrue(db.getMessages(orlova).none { it.body == "Только для Елены" })
    }

    @Test
    fun messagesOfOneSecondKeepTheirOrderAndTheOpenListShowsANewOne() {
        val orlovaClient = peer()
        // Sent before signing in: the server stamps both in the same second.
        orlovaClient.say("Первое")
        orlovaClient.say("Второе")
        chats().click("Татьяна Орлова")
        val db = ChatDb(RuntimeEnvironment.getApplication())
        until("read") { db.getMessages(orlova).size == 2 && db.getMessages(orlova).all { it.isRead } }
        host.settle()
        // Both messages have the same timestamp second, yet they keep the order sent and are shown
        // newest first.
        assertEquals(listOf("Второе", "Первое"), bodies())
        host.back()
        until("the row") { host.texts().contains("lastMessageTextView: Второе") }
        orlovaClient.say("Третье")
        // The chat list, while open, updates its row with the new last message and one unread.
        until("the open list shows it") { host.texts().containsAll(listOf("lastMessageTextView: Третье", "unreadCountTextView: 1")) }
    }
}
