package ru.jaltatec.app.ui.main.sections.grades.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.gradesScreen.MarksResponse
import ru.jaltatec.app.core.networking.responses.FinalMarksResponse
import ru.jaltatec.app.ui.main.sections.grades.data.FinalMarksRequestData

interface GradesRepository {

    /**
     * The last marks loaded by getGrades, re-emitted when updateMarksIndicators changes them.
     */
    var lastMarksResponseSubject: BehaviorSubject<MarksResponse?>
    var lastFinalMarksResponseSubject: BehaviorSubject<FinalMarksResponse?>

    fun getGrades(userId: Long, groupId: Long, periodId: Long): Single<MarksResponse>

    fun getFinalGrades(finalMarksRequestData: FinalMarksRequestData): Single<FinalMarksResponse>

    /**
     * Sets the "new" flag of the cached recent marks from the list of ids still new.
     */
    fun updateMarksIndicators(newMarksIds: List<Long>)
}
