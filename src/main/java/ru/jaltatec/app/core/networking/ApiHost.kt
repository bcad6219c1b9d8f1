package ru.jaltatec.app.core.networking

/**
 * The one setting for the REST server the app talks to: NetworkModule's API base URL (and the
 * attachments host derived from it) and AuthTokenLifecycleInterceptor's refresh URL all read it.
 * Unset, each keeps the host the code names. Runs and tests point the app elsewhere (e.g. a stub
 * server) with [pointAt] before the first network object is built, or by starting the JVM with
 * -Ddnevnik.api.host=<url>.
 */
object ApiHost {
    private val given: String? = System.getProperty("dnevnik.api.host")

    @JvmStatic
    var url: String = given ?: "https://api.school.example"
        private set

    @JvmStatic
    var refreshHost: String = given ?: "https://api.edu-portal.example"
        private set

    @JvmStatic
    fun pointAt(host: String) {
        url = host
        refreshHost = host
    }
}
