/*
 * Models one subject's detail view as a kotlinx-serializable response built on BaseResponse; every
 * field is nullable, so absent sections come back as null.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.GoToPaywallButton
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.ratingGlobal.RatingWidget
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking

/**
 * Only goToPaywallButton lacks a default, so under default Json settings decoding fails if its key
 * is missing, though an explicit null is accepted.
 */
@Serializable
data class SubjectDetailsResponse(
    val studentPlace: Ranking? = null,
    var subject: Subject? = null,

    val period: Period? = null,

    val reportsPlot: ReportDetailsResponse? = null,
    val groupReportsPlot: ReportDetailsResponse? = null,
    val rating: RatingWidget? = null,
    val recentMarks: RecentMarks? = null,
    val messengerEntryPoint: MessengerEntryPoint? = null,
    val goToPaywallButton: GoToPaywallButton?

) : BaseResponse()
