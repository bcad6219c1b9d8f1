package ru.jaltatec.start

// The start command (see README): starts the stub API server, launches the app under Robolectric
// through its manifest, then follows the steps given in -Dsteps (separated by ';') or in the file
// -DstepsFile (one a line), printing the screen's texts and writing a PNG after each:
//   type ID TEXT | click ID-or-shown-text | scroll ID | back | wait

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.jaltatec.app.core.networking.ApiHost
import ru.jaltatec.stubserver.StubServer
import ru.jaltatec.stubserver.XmppServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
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
                    "back" -> host.back()
                    "wait" -> host.settle(quietMillis = 1500)
                    else -> error("unknown step '$step'")
                }
                show(host, i + 1, step)
            }
        } finally {
            xmpp?.close()
            server.stop()
        }
    }

    private fun show(host: Host, n: Int, step: String) {
        val png = host.png(File("target/start/step-$n.png"))
        println("== $n: $step -> ${host.activity.javaClass.simpleName} ($png)")
        host.texts().forEach { println("   $it") }
    }
}
