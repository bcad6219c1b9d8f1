package ru.jaltatec.start

// The start command (see README): starts the stub API server, launches the app under Robolectric
// through its manifest, then follows the steps given in -Dsteps (separated by ';') or in the file
// -DstepsFile (one a line), printing the screen's texts (and the toasts the step showed) and writing a PNG after each:
//   type ID TEXT | click ID-or-shown-text | scroll ID | pick FILE | back | wait | say LOGIN TO TEXT

import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.robolectric.annotation.GraphicsMode
import ru.jaltatec.app.core.networking.ApiHost
import ru.jaltatec.stubserver.StubServer
import ru.jaltatec.stubserver.Store
import ru.jaltatec.stubserver.XmppServer
import ru.jaltatec.stubserver.long
import ru.jaltatec.stubserver.obj
import ru.jaltatec.stubserver.recs
import ru.jaltatec.stubserver.str
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The other chat users signed in by say steps; they stay in until the end (a room lives while somebody is in it). */
    private val peers = mutableMapOf<String, XMPPTCPConnection>()

    /** How many toasts the steps before showed. */
    private var toastsPrinted = 0

    @Test
    fun start() {
        val server = StubServer()
        // The build points the app's server setting (dnevnik.api.host) at a free local port.
        server.start(java.net.URI(ApiHost.url).port)
        // The chat server the chat screens sign in to (stubs/xmpp), where prosody is installed.
        val xmpp = runCatching { XmppServer(server.store) }.getOrNull()
        try {
            val steps = System.getProperty("stepsFile")?.let { File(it).readLines() }
                ?: System.getProperty("steps", "").split(';')
            val host = Host().launch()
            show(host, 0, "start")
            steps.map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
                val (command, rest) = (step.split(' ', limit = 2) + "").let { it[0] to it[1] }
                when (command) {
                    "type" -> rest.split(' ', limit = 2).let { host.type(it[0], it.getOrElse(1) { "" }) }
                    "click" -> host.click(rest)
                    "scroll" -> host.scroll(rest)
                    "pick" -> host.pick(File(rest))
                    "back" -> host.back()
                    "wait" -> host.settle(quietMillis = 1500)
                    "say" -> rest.split(' ', limit = 3).let { say(server.store, xmpp ?: error("no chat server"), it[0], it[1], it.getOrElse(2) { "" }) }
                    else -> error("unknown step '$step'")
                }
                show(host, i + 1, step)
            }
        } finally {
            peers.values.forEach { it.disconnect() }
            xmpp?.close()
            server.stop()
        }
    }

    /** Another stub user ([login]) writes [text] to a user by login, or to a group chat by its room (chat.json). */
    private fun say(store: Store, xmpp: XmppServer, login: String, to: String, text: String) {
        val chat = store.data.obj("chat")
        val connection = peers.getOrPut(login) { signInToChat(store, xmpp, login, "start") }
        if (chat.recs("groupChats").any { it.str("room") == to }) {
            MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom("$to@${chat.str("conferenceDomain")}")).run {
                if (!isJoined) join(Resourcepart.from(login))
                sendMessage(text)
            }
        } else {
            connection.sendStanza(connection.stanzaFactory.buildMessageStanza().to(JidCreate.from("$to@${chat.str("domain")}"))
                .ofType(Message.Type.chat).setBody(text).build())
        }
    }

    private fun show(host: Host, n: Int, step: String) {
        val png = host.png(File("target/start/step-$n.png"))
        println("== $n: $step -> ${host.activity.javaClass.simpleName} ($png)")
        host.texts().forEach { println("   $it") }
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsPrinted).forEach { println("   toast: " + ReflectionHelpers.getField<String>(Shadow.extract(it), "text")) }
        toastsPrinted = toasts.size
    }
}

/** Signs [login], another stub user, in to the chat server with the account chat.json gives them. */
fun signInToChat(store: Store, xmpp: XmppServer, login: String, resource: String): XMPPTCPConnection {
    val chat = store.data.obj("chat")
    val account = chat.recs("accounts").first { store.user(it.long("userId")!!).str("login") == login }
    return XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(chat.str("domain")).setHost(chat.str("host"))
        .setPort(xmpp.port).setUsernameAndPassword(login, account.str("password")).setResource(resource)
        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build()).apply { connect().login() }
}
