// Stand-in for the school's REST API, used for runs and tests (not shipped with the app).
// The route groups of each area of the app, registered after the core routes of Routes.kt.
package ru.jaltatec.stubserver

val AREAS: List<(StubServer) -> Unit> = listOf(
    ::registerFeedRoutes,
    ::registerDiaryRoutes,
    ::registerGradesRoutes,
    ::registerRatingRoutes,
    ::registerProfileRoutes,
    ::registerPaymentRoutes,
    ::registerChatRoutes,
    ::registerPostRoutes,
    ::registerTrackerRoutes,
    ::registerPushRoutes,
)
