// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Diary routes; their data lives in stubs/server/data/diary.json.
package ru.jaltatec.stubserver

fun registerDiaryRoutes(s: StubServer) {
}
