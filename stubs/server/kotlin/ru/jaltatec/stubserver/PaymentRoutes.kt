// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// Payment routes; their data lives in stubs/server/data/payment.json.
package ru.jaltatec.stubserver

fun registerPaymentRoutes(s: StubServer) {
}
