package ru.jaltatec.app

import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jaltatec.app.core.networking.ApiHost
import ru.jaltatec.esiaauthorizator.Storage
import ru.jaltatec.start.Host
import ru.jaltatec.stubserver.StubServer
import ru.jaltatec.stubserver.str
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Each test: a fresh install of the app pointed at its own in-process stub server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val host = Host()

    @Before
    fun startServer() {
        // The app reads its server setting when it starts, before this runs: the build gives it
        // a free local port (dnevnik.api.host), where each test starts a fresh stub server.
        server = StubServer()
        server.start(java.net.URI(ApiHost.url).port)
        // FileProvider keeps the dirs of the first install it served, in a static cache; this install has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // The ESIA region store keeps the preferences of the first install it opened; this install has its own.
        Storage::class.java.getDeclaredField("storage").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        // Open activities outlive the test in the runner's class loader (a later night-mode switch would recreate them).
        host.close()
        server.stop()
    }

    /** Launches the app and logs in through its login screen. */
    fun loggedIn(login: String = "ivanova", password: String = "Parent2026"): Host =
        host.launch().type("login", login).type("password", password).click("login_button")

    /** The calls the stub server received, as "METHOD path". */
    fun calls(): List<String> = server.store.received.map { "${it["method"]} ${it["path"]}" }

    /** Lesson [id]'s date as the store holds it (moved to this week), written by [pattern] as the app writes dates. */
    fun lessonDate(id: Long, pattern: String = "yyyy-MM-dd"): String =
        LocalDate.parse(server.store.byId("lessons", id)!!.str("date")).format(DateTimeFormatter.ofPattern(pattern))
}
