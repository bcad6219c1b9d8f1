// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// HTTP plumbing: a JDK HttpServer on 127.0.0.1, a route table (method + path template) and main().
package ru.jaltatec.stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One call as the handlers see it; [user] is set on routes that need the Access-Token. */
class Req(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: Rec,
    val token: String?,
    val user: Rec?,
) {
    fun param(k: String): String = params.getValue(k)
    fun id(k: String): Long = params.getValue(k).toLongOrNull() ?: fail(400, "BadRequest", "Неверный идентификатор $k")
    val me: Rec get() = user ?: fail(401, "Unauthorized", "Требуется авторизация")
}

/** An answer with a status other than 200. */
class Reply(val status: Int, val body: Any?)

/** An answer that is a file's bytes, not JSON. */
class Raw(val type: String, val bytes: ByteArray)

class Route(val method: String, template: String, val auth: Boolean, val handler: (Req) -> Any?) {
    private val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
    private val regex = Regex(template.replace(".", "\\.").replace(Regex("\\{\\w+}"), "([^/]+)"))
    fun match(method: String, path: String): Map<String, String>? =
        if (method != this.method) null
        else regex.matchEntire(path)?.groupValues?.drop(1)?.let { names.zip(it).toMap() }
}

class StubServer(dataFile: File = defaultDataFile()) {
    val store = Store(dataFile)
    /** Files served as they are (images the data names by a path starting with /files/). */
    val files = File(dataFile.parentFile, "files")
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: error("not started")}"

    init {
        registerRoutes(this)
        AREAS.forEach { it(this) }
    }

    /** Adds a route; [path] is relative to /mobile/v8.0/ unless it starts with "/". */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Req) -> Any?) {
        routes += Route(method, if (path.startsWith("/")) path else "$API/$path", auth, handler)
    }

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> try { respond(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() { server?.stop(0); server = null }

    /** [path] on this server when it starts with '/', else as it is. */
    fun url(path: String?): String? = if (path?.startsWith("/") == true) baseUrl + path else path

    private fun respond(ex: HttpExchange) {
        val (status, body) = try {
            val answer = synchronized(store) { dispatch(ex) }
            if (answer is Reply) answer.status to answer.body else 200 to answer
        } catch (e: ApiError) {
            (if (e.status in STATUSES_READ || ex.requestURI.path.startsWith("/esia/") || ex.requestURI.path.startsWith("/files/")) e.status else 200) to e.body()
        } catch (e: Exception) {
            500 to ApiError(500, "InternalError", e.toString()).body()
        }
        val bytes = if (body is Raw) body.bytes else encode(body).toByteArray()
        ex.responseHeaders.add("Content-Type", if (body is Raw) body.type else "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun dispatch(ex: HttpExchange): Any? {
        // Retrofit sends the trailing spaces of some DnevnikApi paths as %20; trailing slashes vary too.
        val path = ex.requestURI.path.trim().trimEnd('/').ifEmpty { "/" }
        val method = ex.requestMethod.uppercase()
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2).map { p -> URLDecoder.decode(p, "UTF-8") }
            k to v
        }
        val bytes = ex.requestBody.readBytes()
        val text = bytes.toString(Charsets.UTF_8)
        val contentType = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (contentType.startsWith("multipart/")) rec("multipartBytes" to text.length.toLong(),
            "fileName" to Regex("filename=\"([^\"]*)\"").find(text)?.groupValues?.get(1),
            "fileBytes" to filePart(bytes, contentType.substringAfter("boundary=", ""))) else parseRec(text)
        val token = ex.requestHeaders.getFirst("Access-Token")?.takeIf { it.isNotBlank() }
        var params: Map<String, String>? = null
        val route = routes.firstOrNull { r -> r.match(method, path)?.also { params = it } != null }
            ?: fail(404, "NotFound", "Нет такого метода: $method $path")
        val known = token?.let { store.userByTokenOrNull(it) }
        store.received += rec("method" to method, "path" to path, "query" to query, "body" to body, "userId" to known?.long("id"))
        val user = if (route.auth) store.userByToken(token) else known
        return route.handler(Req(method, path, params!!, query, body, token, user))
    }

    /** The bytes of the multipart body's file part: after its headers, up to the next boundary. */
    private fun filePart(bytes: ByteArray, boundary: String): ByteArray? {
        val raw = bytes.toString(Charsets.ISO_8859_1) // one char a byte, so indexes are byte offsets
        val part = raw.indexOf("filename=").takeIf { it >= 0 && boundary.isNotEmpty() } ?: return null
        val start = raw.indexOf("\r\n\r\n", part).takeIf { it >= 0 }?.plus(4) ?: return null
        val end = raw.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return null
        return bytes.copyOfRange(start, end)
    }

    companion object {
        const val API = "/mobile/v8.0"

        /**
         * Refusal statuses the app's own code looks at: RetryManager's token renewal (401) and its
         * serviceUnavailableCodes (the blocker). Other refusals come with 200 and the error body, which
         * ErrorInterceptor reads; the ESIA page and the files, fetched outside the API client, keep theirs.
         */
        val STATUSES_READ = setOf(401, 502, 503, 504)
        fun defaultDataFile() = File(System.getProperty("stubserver.data") ?: "stubs/server/data.json")
    }
}

/** Usage: main [port [data.json]]; port 0 (default) picks a free one. */
fun main(args: Array<String>) {
    val server = StubServer(args.getOrNull(1)?.let(::File) ?: StubServer.defaultDataFile())
    server.start(args.getOrNull(0)?.toInt() ?: 0)
    println("STUB_SERVER_URL=${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
