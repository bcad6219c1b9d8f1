// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Profile routes; their data lives in stubs/server/data/profile.json.
package ru.jaltatec.stubserver

fun registerProfileRoutes(s: StubServer) {
}
