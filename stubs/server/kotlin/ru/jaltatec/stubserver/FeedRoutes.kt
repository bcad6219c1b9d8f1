// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Feed routes; their data lives in stubs/server/data/feed.json.
package ru.jaltatec.stubserver

fun registerFeedRoutes(s: StubServer) {
}
