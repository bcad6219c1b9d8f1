/*
 * Drives the feed screen from one cached response. loadFeed only starts a request; the repository
 * pushes each successful response, and every local edit of it, into lastFeedResponseSubject, and
 * showFeed turns that into rows. Because the subject replays its last value, attaching the view
 * again shows the cached feed at once. Click handlers read the selected person from settings and
 * stop quietly when the person, group or a needed id is missing.
 */
package ru.jaltatec.app.ui.main.sections.feed.presenters

import androidx.lifecycle.Lifecycle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.feedScreen.FeedMarksWrapper
import ru.jaltatec.app.core.networking.feedScreen.ImportantWork
import ru.jaltatec.app.core.networking.feedScreen.UserFeedResponse
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.core.networking.wrappers.FeedPostWrapper
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedView
import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline

/**
 * Loads the feed of the selected person and turns the response into rows. Changes made on other
 * screens (posts, person, subscription) reload or rebuild the rows.
 */
class FeedPresenter(
    private val repository: FeedRepository,
    private val settingsRepository: SettingsRepository,
    private val retryManager: RetryManager,
    private val subscriptionStateProvider: ISubscriptionStateProvider,
    private val postPipeline: PostPipeline,
    private val newContentIndicatorsProvider: INewContentIndicatorsProvider,
    private val contextPersonProvider: IContextPersonProvider,
    private val avatarChangeProvider: IAvatarChangeProvider
) : BasePresenter<FeedView>() {

    override fun onAttachView(view: FeedView, lifecycle: Lifecycle?) {
        super.onAttachView(view, lifecycle)
        observeFeed()
        observeExternalChanges()
        view.showPerson(settingsRepository.lastSelectedPerson())
    }

    /**
     * An error ends this subscription after showError, so later responses stop reaching the screen
     * until the view attaches again.
     */
    private fun observeFeed() {
        repository.lastFeedResponseSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showFeed(it) }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun observeExternalChanges() {
        // Posts edited elsewhere are written into the cached feed and come back through
        // observeFeed. No scheduler is set here, so the update runs on whatever thread the
        // pipeline emits on.
        postPipeline.posts
            .subscribe({ repository.updatePost(it) }, { it.printStackTrace() })
            .apply { compositeDisposable.add(this) }
        // The old person's response stays in the subject until the new one arrives. If the new
        // person lacks an id or group, loadFeed returns and the list stays empty.
        contextPersonProvider.contextPersonSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showPerson(it)
                // The other person's rows then come into an empty list, so it shows them from its start
                view?.showItems(emptyList(), subscriptionStateProvider.paymentState)
                loadFeed()
            }, { it.printStackTrace() })
            .apply { compositeDisposable.add(this) }
        // Rebuilds the rows from the cached response without a network call, passing the new
        // paymentState; nothing happens when no feed is cached.
        subscriptionStateProvider.subscriptionStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ repository.lastFeedResponseSubject.value?.let { showFeed(it) } }, { it.printStackTrace() })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * Needs a selected person with both an id and a group; otherwise no request or progress
     * happens. Errors pass through retryManager.observeRetries first, so showError sees only what
     * that stream passes on as an error.
     */
    fun loadFeed() {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId ?: return
        val groupId = person.group?.id ?: return
        repository.getFeed(personId, groupId, System.currentTimeMillis())
            .subscribeOn(Schedulers.io())
            .retryWhen { errors -> errors.flatMap { retryManager.observeRetries(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.displayProgress(true) }
            .doFinally { view?.displayProgress(false) }
            // The response reaches the screen through lastFeedResponseSubject.
            .subscribe({ }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    private fun showFeed(response: UserFeedResponse) {
        // Row order: marks, important works, homework progress if it exists, top ratings, subject
        // ratings, then feed elements in server order.
        val items = mutableListOf<FeedItem>()
        val person = settingsRepository.lastSelectedPerson()
        // The marks row is always first, even when recentMarks is null, paired with the current or
        // first reporting period.
        items.add(FeedMarksWrapper(response.recentMarks, person?.reportingPeriodGroup?.getCurrentOrFirstExistsPeriod()))
        response.schedule?.importantWorks?.sortedWith(ImportantWorkLessonNumberComparator())?.let { items.addAll(it) }
        response.homeworksProgress?.takeIf { it.exists }?.let { items.add(it) }
        // Rating cards come in their own block of the response.
        response.rating?.topRating?.let { items.addAll(it) }
        response.rating?.groupRatingBySubject?.let { items.addAll(it) }
        // A banner is matched before the FeedItem case, and elements of none of the three types
        // are left out.
        response.feed?.forEach { element ->
            when (element) {
                // Banners are shown at most maxShowCount times each.
                is FeedBanner -> {
                    val bannerId = element.content.id
                    val maxCount = element.content.maxShowCount
                    // Example: with maxShowCount 3 and a stored count of 2 the banner is shown; at
                    // 3 it is dropped. A banner without an id or a limit is always shown, and the
                    // count grows only through onBannerShown.
                    if (bannerId == null || maxCount == null || repository.getBannerShownCount(bannerId) < maxCount) {
                        items.add(element)
                    }
                }
                is FeedPostWrapper -> items.add(element.content)
                is FeedItem -> items.add(element)
            }
        }
        // Null when recentMarks is null, otherwise the number of wrappers whose mark is flagged
        // new; either value goes to the indicator as is.
        val newMarksCount = response.recentMarks?.count { it.recentMark?.isNew == true }
        newContentIndicatorsProvider.updateFeedIndicator(newMarksCount)
        view?.showState(response.schedule, response.homeworksProgress)
        // The current paymentState travels with the rows, which is why a subscription change only
        // needs showFeed again.
        view?.showItems(items, subscriptionStateProvider.paymentState)
    }

    fun onImportantWorkClick(importantWork: ImportantWork) {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId ?: return
        val groupId = person.group?.id ?: return
        val lessonId = importantWork.lessonId ?: return
        view?.openLessonDetails(personId, groupId, lessonId, importantWork.subject?.name.orEmpty())
    }

    /**
     * Opens the rating of the selected person's class in one subject.
     */
    fun onRatingBySubjectClick(subjectId: Long) {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId ?: return
        val groupId = person.group?.id ?: return
        view?.openRatingBySubject(RatingBySubjectRequest(personId, groupId, subjectId))
    }

    fun onBannerShown(banner: FeedBanner?) {
        banner?.content?.id?.let { repository.incBannerShownCount(it) }
    }

    /**
     * Details open first. Marking as viewed runs afterwards and only for a new mark, and only a
     * successful call clears isNew and rewrites the cached feed.
     */
    fun onRecentMarkClick(recentMark: RecentMark, transitionName: String) {
        val person = settingsRepository.lastSelectedPerson()
        val personId = person?.personId ?: return
        val groupId = person.group?.id ?: return
        val markId = recentMark.firstMark?.id ?: return
        view?.openMarkDetails(personId, groupId, markId, transitionName)
        markMarksAsViewed(personId, recentMark)
    }

    private fun markMarksAsViewed(personId: Long, recentMark: RecentMark) {
        if (recentMark.isNew != true) return
        // Sends the ids of all grouped marks, not just firstMark; marks without an id are skipped.
        val ids = recentMark.marks?.mapNotNull { it.id }?.toTypedArray() ?: return
        repository.markMarksAsViewed(personId, ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Changes the shared RecentMark before updateRecentMark copies the feed with it,
                // so the next indicator count in showFeed treats it as viewed.
                recentMark.isNew = false
                repository.updateRecentMark(recentMark)
            }, { it.printStackTrace() })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * A null reaction removes the like. Either call returns the new counts, which updateLikes
     * writes into the cached post found by postId.
     */
    fun setLike(externalId: String, postId: Long, reaction: Likes.ReactionType?) {
        val request = if (reaction == null) repository.removeLike(externalId)
        else repository.setLike(externalId, LikesRequest(reaction))
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ repository.updateLikes(it, postId) }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * After joining, the whole feed is reloaded rather than patched locally.
     */
    fun joinClub(clubId: Long) {
        repository.joinClub(clubId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadFeed() }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }

    /**
     * Refusing also reloads, so the server's list replaces the cached one.
     */
    fun refuseClubJoin(clubId: Long) {
        repository.refuseClubJoin(clubId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadFeed() }, { view?.showError(it) })
            .apply { compositeDisposable.add(this) }
    }
}
