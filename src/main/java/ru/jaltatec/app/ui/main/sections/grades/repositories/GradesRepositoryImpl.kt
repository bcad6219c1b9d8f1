/*
 * Fetches marks and final marks from the API and caches each successful response in a
 * BehaviorSubject, so late subscribers still get the latest value. updateMarksIndicators works
 * only on the cached marks response, so it does nothing until getGrades has succeeded.
 */
package ru.jaltatec.app.ui.main.sections.grades.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.gradesScreen.MarksResponse
import ru.jaltatec.app.core.networking.responses.FinalMarksResponse
import ru.jaltatec.app.ui.main.sections.grades.data.FinalMarksRequestData

class GradesRepositoryImpl(val api: DnevnikApi): GradesRepository {

    override var lastMarksResponseSubject = BehaviorSubject.create<MarksResponse?>()
    override var lastFinalMarksResponseSubject = BehaviorSubject.create<FinalMarksResponse?>()

    override fun getGrades(userId: Long, groupId: Long, periodId: Long): Single<MarksResponse> {
        // Only a success updates the cache; an error reaches the caller and the previous value
        // stays.
        return api.getPersonMarks(userId, groupId, periodId).doOnSuccess {
            lastMarksResponseSubject.onNext(it)
        }
    }

    override fun getFinalGrades(
        finalMarksRequestData: FinalMarksRequestData
    ): Single<FinalMarksResponse> {
        return api.getFinalGrades(finalMarksRequestData.personId, finalMarksRequestData.groupId)
            .doOnSuccess {
                lastFinalMarksResponseSubject.onNext(it)
            }
    }

    override fun updateMarksIndicators(newMarksIds: List<Long>) {
        // Without a cached marks response this call does nothing.
        lastMarksResponseSubject.value?.copy()?.let { marksResponse ->
            marksResponse.periodMarks?.forEach { periodMarks ->
                periodMarks.recentMarks?.forEach { recentMarks ->
                    // Toggle the "new" flag when it disagrees with the list of new mark ids
                    if (recentMarks.isNew != newMarksIds.contains(recentMarks.firstMark?.id) && recentMarks.isNew != null
                    ) {
                        // Example: if isNew is true and the mark id is not in newMarksIds, it
                        // becomes false; if isNew is false and the id is listed, it becomes true.
                        // Entries with a null isNew are skipped.
                        recentMarks.isNew = !recentMarks.isNew!!
                        // The response is re-emitted for each flipped entry, so one call can push
                        // several updates.
                        lastMarksResponseSubject.onNext(marksResponse)
                    }
                }
            }

        }
    }
}
