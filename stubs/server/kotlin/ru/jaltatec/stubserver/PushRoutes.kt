// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Push routes; their data lives in stubs/server/data/push.json.
package ru.jaltatec.stubserver

fun registerPushRoutes(s: StubServer) {
}
