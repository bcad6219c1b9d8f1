/*
 * Models the decoded body of a mark details response, read with kotlinx.serialization and also
 * implementing java.io.Serializable, as are its nested types. The top level groups the lesson,
 * period, subject, mark, categories and widget blocks. Lesson, SubjectCard and AverageMark carry
 * metadata through RestrictableDataModel. AverageMark turns its optional averages into display
 * strings with a fallback.
 */
package ru.jaltatec.app.core.networking.markDetailsScreen

import java.time.LocalDate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

import ru.jaltatec.app.core.networking.customSerializers.LocalDateSerializer
import ru.jaltatec.app.core.networking.globalModels.MetaData
import ru.jaltatec.app.core.networking.globalModels.RestrictableDataModel
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark
import ru.jaltatec.app.core.networking.models.Category
import ru.jaltatec.app.core.networking.models.MarkDetails
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.networking.ratingGlobal.RatingWidget
import ru.jaltatec.app.core.networking.ratingGlobal.models.Ranking
import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.networking.responses.ReportDetailsResponse

/**
 * Under default Json settings, properties without a default must appear in the JSON even if their
 * value is null; only date may be omitted, and it is read through LocalDateSerializer.
 */
@Serializable
data class MarkDetailsResponse(
    @Serializable(LocalDateSerializer::class) val date: LocalDate? = null,
    val lesson: Lesson?,
    var period: Period?,
    val subject: Subject?,
    var pushWidget: MarkDetailsPushWidget?,
    val markDetails: MarkDetails?,
    val categories: List<Category>?,
    var messengerEntryPoint: MessengerEntryPoint?,
    var rating: RatingWidget?,
    val subjectCard: SubjectCard?,
    val summativeMarks: SummativeMark?,
    val goToSubjectDetailsButton: GoToSubjectDetailsButton?
): BaseResponse(), java.io.Serializable {
    /**
     * True whenever the summative block was present, regardless of its contents.
     */
    fun hasSummativeMark(): Boolean {
        return summativeMarks != null
    }

    @Serializable
    data class Lesson(
        val lessonId: Long? = null,
        override val metadata: MetaData?
    ): RestrictableDataModel, java.io.Serializable

    /**
     * The two plot fields share the ReportDetailsResponse shape; studentPlace may be omitted and
     * then stays null.
     */
    @Serializable
    data class SubjectCard(
        val averageMarks: AverageMark?,
        val reportsPlot: ReportDetailsResponse?,
        val groupReportsPlot: ReportDetailsResponse?,
        val studentPlace: Ranking? = null,
        override val metadata: MetaData?
    ): RestrictableDataModel, java.io.Serializable

    /**
     * JsonNames lets the key spelled averagemarkByImportantWorkMood also fill
     * averageMarkByImportantWorkMood, provided alternative names are enabled in the Json instance.
     */
    @Serializable
    data class AverageMark(
        var averageMark: Double? = null,
        var averageMarkTrend: String? = null,
        var averageMarkMood: String? = null,
        var averageMarkByImportantWork: Double? = null,
        var averageMarkByImportantWorkTrend: String? = null,
        @JsonNames("averagemarkByImportantWorkMood")
        var averageMarkByImportantWorkMood: String? = null,
        var weightedAverageMark: Double? = null,
        var weightedAverageMarkTrend: String? = null,
        var weightedAverageMarkMood: String? = null,
        var indicator: Indicator? = null,
        override val metadata: MetaData?
    ): RestrictableDataModel, java.io.Serializable {
        fun hasWeightedMark(): Boolean {
            return weightedAverageMark != null
        }

        /**
         * The elvis result is either the Double or the fallback string, so toString gives "4.5"
         * for 4.5 and "-" for null.
         */
        fun getAvgMarkOrElse(value: String = "-"): String {
            return (averageMark ?: value).toString()
        }

        fun getImpWorkAvgOrElse(value: String = "-"): String {
            return averageMarkByImportantWork?.toString() ?: value
        }

        /**
         * Example: 4.0 yields "4.0"; null yields the fallback.
         */
        fun getWeightedAvgOrElse(value: String = "-"): String {
            return if (hasWeightedMark()) weightedAverageMark.toString() else value
        }

        /**
         * Decoded by constant name, so the JSON must use Up, Down or NotSet exactly.
         */
        enum class Indicator {
            Up, Down, NotSet
        }
    }
}
