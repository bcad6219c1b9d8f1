// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Grades routes; their data lives in stubs/server/data/grades.json.
package ru.jaltatec.stubserver

fun registerGradesRoutes(s: StubServer) {
}
