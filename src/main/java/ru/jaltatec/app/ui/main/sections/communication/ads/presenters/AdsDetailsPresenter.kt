/*
 * Presents one ad and its comment thread. handleIntent stores the ad, reports it as viewed and
 * requests the first page of comments. Pages and replies from the repository are turned into one
 * flat list of rows, with placeholder rows for earlier replies; that list is shared with the
 * adapter. Every request reads the access token when it runs, retries through retryManager, works
 * on the io scheduler and reports to the view on the main thread. currentAds is lateinit, so
 * handleIntent must run before any load or send.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.presenters

import android.accounts.Account
import android.content.Intent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import remove.fucking.ads.RemoveFuckingAds

import ru.jaltatec.app.R
import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.AdsCommentsResponse
import ru.jaltatec.app.core.networking.responses.AdsIndicator
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.networking.responses.Comment
import ru.jaltatec.app.core.networking.responses.CommentUser
import ru.jaltatec.app.core.networking.responses.SendMessageResponse
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsDetailsView
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsCommentsRecyclerViewAdapter

class AdsDetailsPresenter(
    private val repository: AdsRepository,
    val retryManager: RetryManager,
    val settingsRepository: SettingsRepository
) : BasePresenter<AdsDetailsView>(), AdsCommentsRecyclerViewAdapter.CommentClickListener {
    /**
     * Page size: 4 at first and again after reloadComments, then set to 25 by showContent once a
     * page arrives.
     */
    private var limit = 4
    /**
     * Cursor for the next primary page: the id of the first comment of the latest page. While null
     * it is sent as the text "null", because toString on a null Long gives that.
     */
    private var lastLoadedCommentId: Long? = null
    /**
     * Flat row list. The adapter gets this same instance, so every add or remove here changes the
     * rows it draws.
     */
    private val comments: MutableList<Comment> = mutableListOf()

    /**
     * The presenter is the adapter's click listener, so placeholder taps come back through
     * showPrewClick.
     */
    val commentsAdapter = AdsCommentsRecyclerViewAdapter(comments, this)
    private lateinit var currentAds: Ads

    /**
     * Reads the ad from the "NewPost" extra. The cast throws if the extra is missing or of another
     * type.
     */
    fun handleIntent(intent: Intent){
        intent.hasExtra("NewPost")
        currentAds = intent.getSerializableExtra("NewPost") as Ads
        if (view != null) RemoveFuckingAds.a()
        markAsReaded(currentAds)
        loadMorePrimaryComments(false)
    }

    /**
     * Fetches up to 25 replies of parentCommentId older than fromCommentId. The holder's row shows
     * progress while the request runs, and the result goes in right after the holder's position.
     */
    private fun loadMoreSecondaryComments(parentCommentId: Long, fromCommentId: Long, holder: RecyclerView.ViewHolder) {
        compositeDisposable.add(Single.fromCallable { settingsRepository.accessToken }
            .flatMap { repository.getCommentCommentsList(it, currentAds.eventKey!!, parentCommentId, fromCommentId, 25) }
            .retryWhen { it.flatMap { throwable -> retryManager.observeRetry(throwable) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showPreviousLoadingProgress(holder) }
            .doFinally { view?.hidePreviousLoadingProgress(holder) }
            .subscribe({ insertComments(it, holder.position) }, {view?.showLoadingErr(it) }))
    }

    /**
     * position is the placeholder row. Replies go in after it. hasPrevious true moves the
     * placeholder's lastID to the last inserted id, false removes the placeholder, and null leaves
     * it. Example: placeholder at 3, replies 10 and 9 go to 4 and 5; with hasPrevious true,
     * comments[3].lastID becomes 9. A null or empty response changes nothing.
     */
    private fun insertComments(response: AdsCommentsResponse?, position: Int) {
        val hasComments = response?.comments?.isNotEmpty()
        if (hasComments == true) {
            val value = response!!.comments as MutableList<Comment>
            setCommentAuthor(value, response.participants as MutableList<CommentUser>)
            value.forEach { it.level = AdsCommentsRecyclerViewAdapter.SECOND_LEVEL_COMMENT }
            comments.addAll(position.inc(), value)
            when (response.hasPrevious) {
                true -> comments[position].lastID = value.last().id
                false -> comments.removeAt(position)
                null -> {
                }
            }
            view?.showAdsComments()
        }
    }

    /**
     * The adapter calls this for a placeholder row, whose parentCommentId and lastID become the
     * request cursor.
     */
    override fun showPrewClick(holder: RecyclerView.ViewHolder, comment: Comment) {
        loadMoreSecondaryComments(comment.parentCommentId, comment.lastID, holder)
    }

    /**
     * Reports the ad as viewed and ignores the result; errors are only printed. personId falls
     * back to 0 when no person is selected. Unlike the loads, the token is read on the calling
     * thread.
     */
    private fun markAsReaded(ads: Ads) {
        val wrapper = AdsIndicatorsWrapper(arrayOf(AdsIndicator(ads)))
        with(repository){
            compositeDisposable.add(markAdsAsViewed(
                settingsRepository.accessToken,
                settingsRepository.getSelectedPerson()?.personId ?: 0L,
                wrapper).subscribeOn(Schedulers.io())
                .subscribe({ }, Throwable::printStackTrace)
            )
        }
    }

    /**
     * Sets the author of each comment and each nested reply whose authorID matches a participant
     * id. Comments with no match keep their author. If two participants share an id, the later one
     * wins.
     */
    private fun setCommentAuthor(
        comments: MutableList<Comment>,
        participants: MutableList<CommentUser>
    ) {
        participants.forEach{ serverAuthor ->
            comments.forEach{comment ->
                if (serverAuthor.id == comment.authorID) {
                    comment.author = serverAuthor
                }
                comment.comments?.forEach {
                    if (serverAuthor.id == it.authorID) {
                        it.author = serverAuthor
                    }
                }
            }
        }
    }

    /**
     * Without any user roles the thread is shown as unavailable. With null comments or
     * participants an error and the empty state are shown. Otherwise the page is flattened and put
     * at index 0, above the rows already loaded. A reload clears old rows only when the new page
     * is not empty.
     */
    private fun showContent(feed: AdsCommentsResponse, reload: Boolean) {
        val resultRoles = feed.currentUser?.roles
        if (resultRoles?.isEmpty() == true || resultRoles == null) {
            view?.showCommentsUnavailable()
        } else {
            if (feed.comments == null || feed.participants == null) {
                view?.showLoadingErr(Exception("Empty data"))
                view?.showEmptyData()
            } else {
                limit = 25
                if (feed.comments.isNotEmpty()) {
                    lastLoadedCommentId = feed.comments.first().id
                }
                setCommentAuthor(feed.comments as MutableList<Comment>, feed.participants as MutableList<CommentUser>)

                if (feed.hasPrevious == true) {
                    view?.showLoadMore()
                } else {
                    view?.hideLoadMore()
                }

                if (feed.comments.isNotEmpty()) {
                    if (reload) comments.clear()

                    comments.addAll(0, flattenComments(feed.comments))
                }


                // The empty state depends on the whole list, not just this page.
                if (comments.isEmpty()) {
                    view?.showEmptyData()
                } else {
                    view?.showAdsComments()
                }
            }
        }
    }

    /**
     * Gives each top-level comment one row, then a placeholder if it has replies, hasPrevious and
     * is not deleted, then its replies unless it is deleted. Example: A with replies r1, r2 and
     * hasPrevious gives [A, placeholder(parent A.id, lastID r2.id), r1, r2]. Earlier replies are
     * later inserted between the placeholder and r1. comments!! throws if the list is null.
     */
    private fun flattenComments(sourceComments: List<Comment>): List<Comment> {
        val comments: MutableList<Comment> = mutableListOf()
        sourceComments.forEach { firstLevelComment ->
            firstLevelComment.level = AdsCommentsRecyclerViewAdapter.FIRST_LEVEL_COMMENT
            comments.add(firstLevelComment)

            // placeholder item that lets the user load the earlier replies
            if (firstLevelComment.comments!!.isNotEmpty() && firstLevelComment.hasPrevious && !firstLevelComment.isDeleted) {
                val lastCommentId = firstLevelComment.comments.last().id
                comments.add(Comment(parentCommentId = firstLevelComment.id, lastID = lastCommentId))
            }

            if (!firstLevelComment.isDeleted) {
                firstLevelComment.comments.forEach { secondLevelComment ->
                    secondLevelComment.level = AdsCommentsRecyclerViewAdapter.SECOND_LEVEL_COMMENT
                }
                comments.addAll(firstLevelComment.comments)
            }
        }
        return comments
    }

    /**
     * Null until onAttachView loads the stored account.
     */
    var account: Account? = null

    override fun onAttachView(view: AdsDetailsView, viewLifecycle: Lifecycle) {
        super.onAttachView(view, viewLifecycle)
        account = AccountUtils.getStoredAccount(view.getContext(), settingsRepository)
    }


    /**
     * Resets the cursor and page size so the next request fetches the same first page of 4 as the
     * first load, now with reload true.
     */
    fun reloadComments() {
        lastLoadedCommentId = null
        limit = 4
        loadMorePrimaryComments(true)
    }

    /**
     * Requests one primary page from the current cursor and limit, with the loading progress shown
     * meanwhile.
     */
    fun loadMorePrimaryComments(reload: Boolean) {
        compositeDisposable.add(
            Single.fromCallable { settingsRepository.accessToken }
                .flatMap {
                    repository.getAdsCommentsList(
                        it,
                        currentAds.eventKey!!,
                        lastLoadedCommentId.toString(),
                        limit
                    )
                }
                .retryWhen { it.flatMap { throwable -> retryManager.observeRetry(throwable) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoadingProgress() }
                .doFinally { view?.hideLoadingProgress() }
                .subscribe({
                    RemoveFuckingAds.a()
                }, { view?.showLoadingErr(it) }))
    }

    /**
     * Posts a top-level comment, since the parent argument is null. An empty message shows an
     * error and sends nothing. The !! on eventKey, eventSign and eventUrl throws if the ad lacks
     * any of them.
     */
    fun sendComment(message: String) {
        if (message.isNotEmpty()) {
            compositeDisposable.add(
                Single.fromCallable { settingsRepository.accessToken }
                    .flatMap {
                        repository.addComment(
                            it,
                            message,
                            currentAds.eventKey!!,
                            null,
                            currentAds.eventSign!!,
                            currentAds.eventUrl!!
                        )
                    }
                    .retryWhen { it.flatMap { throwable -> retryManager.observeRetry(throwable) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showSendingProgress() }
                    .doFinally { view?.hideSendingProgress() }
                    .subscribe({ handleSendCommentResponse(it) },
                        { handleSendCommentError(it) }))
        } else {
            view?.showError(Throwable(view?.getContext()?.getString(R.string.message_cant_be_empty)))
        }
    }

    /**
     * Every failure, including one after retries run out, shows the same sending error.
     */
    private fun handleSendCommentError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.showSendingError(R.string.sending_comment_error)
    }

    /**
     * A response with its error flag set shows unknown_error. Otherwise the new comment is added
     * at the end as a first-level row with its author set, and the view scrolls to it. A response
     * with no comment changes nothing and leaves the input as typed.
     */
    private fun handleSendCommentResponse(response: SendMessageResponse) {
        if (response.hasError()) {
            view?.showSendingError(R.string.unknown_error)
        } else {
            val comment = response.comment?.let { Comment.from(it) }
            if (comment != null) {
                comment.level = AdsCommentsRecyclerViewAdapter.FIRST_LEVEL_COMMENT
                setCommentAuthor(mutableListOf(comment), response.participants as MutableList<CommentUser>)
                comments.add(comment)
                view?.clearInput()
                view?.showAdsComments()
                view?.hideKeyboard()
                view?.scrollToLastMessage(comments.indexOf(comment))
            }
        }
    }

    /**
     * Taps on a comment row do nothing here.
     */
    override fun commentClick(comment: Comment, itemView: View) {
    }
}
