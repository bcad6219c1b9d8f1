// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Tracker routes; their data lives in stubs/server/data/tracker.json.
package ru.jaltatec.stubserver

fun registerTrackerRoutes(s: StubServer) {
}
