package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.GradesRankingPlace
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.gradesScreen.SubjectFinalMark
import ru.jaltatec.app.core.networking.gradesScreen.SummativeMark

/**
 * The subject's marks of the period for the subject details screen: averages (or summative marks),
 * final marks and every mark, newest first.
 */
@Serializable
data class RecentMarks(
    val averageMarks: AverageMark? = null,
    val summativeMarks: SummativeMark? = null,
    val rankingPlace: GradesRankingPlace? = null,
    val finalMarks: List<SubjectFinalMark>? = null,
    val marks: List<RecentMark>? = null
) : java.io.Serializable
