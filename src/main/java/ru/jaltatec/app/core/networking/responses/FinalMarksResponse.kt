/*
 * Serializable response holding a mutable list of final marks and an optional paywall button,
 * extending BaseResponse.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable
import ru.jaltatec.app.core.networking.gradesScreen.GoToPaywallButton

@Serializable
class FinalMarksResponse(
    var finalMarks: List<FinalMark>,
    val goToPaywallButton: GoToPaywallButton?,
) : BaseResponse()
