/*
 * Loads the rating for the selected person and group, scores each place as a percentage of the
 * best mark and shows a window of up to seven places around the current user. Data flows from
 * loadRating through handleRatingResponse, calculateStudentRating and showPlaces to the view.
 * shownPlaces holds what the view currently displays, so each new list is diffed against it. The
 * full list is kept in remoteRepository.lastPlaces for showAllPlaces. onAttachView resets that
 * state and starts a load.
 */
package ru.jaltatec.app.ui.main.sections.rating.presenter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.AverageMark
import ru.jaltatec.app.core.networking.responses.RankingPlace
import ru.jaltatec.app.core.networking.responses.RatingResponse
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.core.views.GenericDiffCallback
import ru.jaltatec.app.ui.main.sections.rating.repository.RatingRemoteRepository
import ru.jaltatec.app.ui.main.sections.rating.view.RatingDetailsView

class RatingDetailsPresenter(
    view: RatingDetailsView?,
    val remoteRepository: RatingRemoteRepository,
    val applicationContext: Context
) : BasePresenter(view) {

    var view: RatingDetailsView? = view

    private var shownPlaces: List<RankingPlace> = listOf()

    /**
     * Prefers the weighted average, falls back to the plain average, then to 0.0.
     */
    private fun RankingPlace.markValue(): Double = this.averageMark?.weightedAverageMark ?: this.averageMark?.averageMark ?: 0.0

    // процент каждого места считается относительно максимального балла
    private fun calculateStudentRating(places: List<RankingPlace>): List<RankingPlace> {
        val list = mutableListOf<RankingPlace>()
        val max = places.maxByOrNull { it.markValue() }
        // This equals the best markValue; an empty list gives null and the divisor 1.0. For marks
        // 4.5 and 3.0, percents are 100 and 66 (66.67 truncated). The place objects are mutated in
        // place, not copied.
        val percent = max?.averageMark?.weightedAverageMark ?: max?.averageMark?.averageMark
        for (place in places) {
            place.percent = (100 * ((place.markValue() / (percent ?: 1.0)))).toInt()
            list.add(place)
        }
        return list
    }

    private fun handleRatingError(throwable: Throwable) {
        throwable.printStackTrace()
        val errorString = applicationContext.getString(R.string.loading_error)
        view?.showError(Throwable(errorString))
    }

    private fun handleRatingResponse(ratingResponse: RatingResponse) {
        view?.showPersonRating(ratingResponse)
        // Taken from the first place in server order, before any sorting.
        val groupRating = ratingResponse.rankingPlaces?.firstOrNull()?.averageMark
        showGroupAndPeriod(groupRating)

        val calculatedPlaces = calculateStudentRating(ratingResponse.rankingPlaces ?: listOf())
        val preparedPlaces = calculatedPlaces.sortedByDescending { it.percent }
        showPlaces(preparedPlaces)
        logRatingScreen(ratingResponse)
    }

    private fun loadRating(personId: Long, groupId: Long) {
        // defer reads the token at each subscription, so every retry picks up the current token.
        val disposable = Single.defer { Single.just(Storage.accessToken) }
            .flatMap { accessToken ->
                remoteRepository.getRating(accessToken, personId, groupId)
            }
            .retryWhen { errors ->
                errors.flatMap {
                    // Each error goes to retryManager, and the chain resubscribes when the
                    // returned source emits; if that source errors, the error reaches
                    // handleRatingError.
                    retryManager.observeRetry(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.displayProgress(true)
            }
            .doFinally {
                // Runs after success, error or disposal, so the progress indicator is always
                // hidden.
                view?.displayProgress(false)
            }
            .subscribe(
                {
                    handleRatingResponse(it)
                },
                {
                    handleRatingError(it)
                })
        compositeDisposable.add(disposable)
    }

    private fun logRatingScreen(ratingResponse: RatingResponse) {
        val place = ratingResponse.rankingPlaces?.firstOrNull { it.isContextUser }
        // Defaults of -1 mark missing data; index is zero-based in server order, e.g. "2;4.5;30".
        val count = ratingResponse.rankingPlaces?.count() ?: -1
        val index = place?.let { ratingResponse.rankingPlaces?.indexOf(it) } ?: -1
        val mark = place?.averageMark?.weightedAverageMark ?: place?.averageMark?.averageMark ?: -1

        val params = "$index;$mark;$count"
        view?.logRatingScreen(params)
    }

    private fun showGroupAndPeriod(averageMark: AverageMark?) {
        val currentPeriod = Storage.userContext.lastSelectedPerson()?.reportingPeriodGroup?.currentPeriod
        view?.displayPeriod(currentPeriod, averageMark)
    }

    private fun showPlaces(places: List<RankingPlace>) {
        // takeWhile stops just before the current user, who is then appended. If the user sits at
        // index 10, this holds 11 places and takeLast gives indices 4 to 10. With no current user,
        // this is the whole list.
        val beforeYouPlaces = places.takeWhile { !it.isContextUser }.toMutableList()
        places.firstOrNull { it.isContextUser }?.let { beforeYouPlaces.add(it) }

        // Если до текущего пользователя меньше 7 мест - берём первые 7, иначе 7 последних до пользователя включительно
        val sortedPlaces = if (beforeYouPlaces.count() < 7) {
            places.take(7)
        } else {
            beforeYouPlaces.takeLast(7)
        }
        view?.displayEmptyDataContainer(sortedPlaces.isEmpty())

        // Comparing against shownPlaces lets the adapter update only the changed rows.
        val diffCallback = GenericDiffCallback(shownPlaces, sortedPlaces)

        val diffResult = DiffUtil.calculateDiff(diffCallback)

        view?.showPlaces(sortedPlaces, diffResult)
        // Remembered so the next diff starts from what the view now shows.
        shownPlaces = sortedPlaces
        // Stores the full list rather than the shown window, so showAllPlaces sees every place.
        remoteRepository.lastPlaces = places
    }

    fun loadRating() {
        val personId = Storage.selectedPerson?.personId
        val groupId = Storage.selectedPerson?.group?.id
        // Both ids are needed for the request; otherwise only an error is shown.
        if (groupId != null && personId != null) {
            loadRating(personId, groupId)
        } else {
            view?.showError(Throwable("personId or groupId is null"))
        }
    }

    override fun onAttachView(view: CoreView?) {
        // Null or a RatingDetailsView is accepted; any other view is ignored.
        if (view == null || view is RatingDetailsView) {
            this.view = view as RatingDetailsView?
            shownPlaces = listOf()
            retryManager.setContext(view?.context)
            loadRating()
        }
    }

    fun showAllPlaces() {
        view?.showAllPlaces(remoteRepository.lastPlaces)
        // The next showPlaces call diffs from the full list, matching what showAllPlaces
        // displayed.
        shownPlaces = remoteRepository.lastPlaces

    }
}
