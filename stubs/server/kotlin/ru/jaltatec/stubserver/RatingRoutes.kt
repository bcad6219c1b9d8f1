// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Rating routes; their data lives in stubs/server/data/rating.json.
package ru.jaltatec.stubserver

fun registerRatingRoutes(s: StubServer) {
}
