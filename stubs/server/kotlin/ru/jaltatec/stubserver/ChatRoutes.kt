// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Chat routes; their data lives in stubs/server/data/chat.json.
package ru.jaltatec.stubserver

fun registerChatRoutes(s: StubServer) {
}
