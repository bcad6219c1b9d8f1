// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Post routes; their data lives in stubs/server/data/post.json.
package ru.jaltatec.stubserver

fun registerPostRoutes(s: StubServer) {
}
