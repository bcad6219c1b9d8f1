/*
 * Drives the screen from a Post read once from the fragment arguments. That post is replaced by
 * each newer copy from the server or from a reaction or unsubscribe result. onViewCreated wires
 * the buttons, draws the argument post, marks it read, and starts both the post reload and the
 * first comment page. Each call runs on the io scheduler, mostly returns to the main thread, and
 * joins one CompositeDisposable. The comments list is shared with the adapter: pages are flattened
 * with reply rows, inserted in place, and announced with notifyDataSetChanged.
 */
package ru.jaltatec.app.ui.main.sections.post.views

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.hideKeyBoard
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.requests.AddCommentRequest
import ru.jaltatec.app.core.networking.requests.LikesRequest
import ru.jaltatec.app.core.networking.responses.Comment
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.networking.responses.PostCommentsResponse
import ru.jaltatec.app.core.networking.responses.PostIndicator
import ru.jaltatec.app.core.networking.responses.PostIndicatorsWrapper
import ru.jaltatec.app.core.openUrl
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsCommentsRecyclerViewAdapter
import ru.jaltatec.app.ui.main.sections.post.repositories.PostRemoteRepository
import ru.jaltatec.app.ui.main.sections.post.repositories.PostRepository

/**
 * A post or announcement with its comment thread: reloads the post (getPost), marks it read,
 * shows the comments (replies load on demand), sends comments, sets or removes the user's
 * reaction and unsubscribes from the post's club, sending the changed post to the feed through
 * DnevnikApp.postPipeline. The post comes in the arguments under PostDetailsActivity.NEW_POST_EXTRA.
 */
class PostDetailsFragment : CoreFragment(R.layout.fragment_post_details),
    AdsCommentsRecyclerViewAdapter.CommentClickListener {

    override val name: String
        get() = "PostDetails"

    /**
     * Built on first use, so the app's api is read only when the first call is made.
     */
    private val repository: PostRepository by lazy { PostRemoteRepository(DnevnikApp.getInstance().api) }
    /**
     * Every subscription is added here so pending calls can be dropped in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private lateinit var post: Post
    private val comments: MutableList<Comment> = mutableListOf()
    /**
     * The adapter holds this same list object, so changes to comments appear only after a notify
     * call.
     */
    private val commentsAdapter = AdsCommentsRecyclerViewAdapter(comments, this)

    /** Id of the oldest comment loaded; the next page starts there. */
    private var lastLoadedCommentId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Serializable post must be present. A missing or differently typed extra throws here.
        post = requireArguments().getSerializable(PostDetailsActivity.NEW_POST_EXTRA) as Post
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.commentsRecyclerView).adapter = commentsAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.postSwipeRefresh).setOnRefreshListener {
            Log.logViewActionNew(requireContext(), this, "PostRefresh")
            loadPost()
            reloadComments()
            // Without an eventKey, loadComments returns before subscribing and loadPost never
            // touches the spinner, so it is stopped here.
            if (post.eventKey == null) view.findViewById<SwipeRefreshLayout>(R.id.postSwipeRefresh).isRefreshing = false
        }
        view.findViewById<View>(R.id.loadMoreComments).setOnClickListener {
            // false keeps the comments already shown and puts the older page above them.
            loadComments(false)
        }
        view.findViewById<ImageView>(R.id.sendImageView).setOnClickListener {
            sendComment(view.findViewById<EditText>(R.id.message).text.toString())
            Log.logViewActionNew(requireContext(), this, "PostSendComment")
        }
        view.findViewById<View>(R.id.likeButton).setOnClickListener {
            toggleLike()
        }
        view.findViewById<Button>(R.id.unsubscribeButton).setOnClickListener {
            unsubscribe()
        }
        // The argument copy is drawn first so the screen is filled before the reload returns.
        // markAsRead also reads that copy, because loadPost replaces post only later.
        showPost(post)
        markAsRead()
        loadPost()
        reloadComments()
    }

    private fun showPost(post: Post) {
        // An async result may arrive after the view is gone, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.postTitle).text = post.title
        view.findViewById<TextView>(R.id.postSubtitle).apply {
            text = post.subtitle
            setVisibility(!post.subtitle.isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.postAuthor).text = post.authorName
        // In the device's zone, as the comments' times are.
        view.findViewById<TextView>(R.id.postDate).text = DateFormat.dateFromTimestamp(post.createdDateTime?.toEpochSecond(), DateFormat.HUMAN_FORMAT_6)
        val options = RequestOptions.circleCropTransform()
        // Initials come from the first two non-blank words, upper-cased. For example, "ab  cd ef"
        // gives "AC". A null name gives an empty string.
        val initials = post.authorName?.split(" ")?.filter { it.isNotBlank() }?.take(2)
            ?.joinToString("") { it.first().uppercase() } ?: ""
        // The author photo is tried first, then the topic logo. On a load error, a letter avatar
        // built from the initials is loaded with the same circle crop.
        Glide.with(this)
            .load(post.authorImageUrl ?: post.topicLogoUrl)
            .apply(options)
            .error(Glide.with(this).load(LetterAvatar.createAvatar(requireContext(), initials)).apply(options))
            .into(view.findViewById(R.id.avatarImageView))

        val body = view.findViewById<TextView>(R.id.postBody)
        // text is preferred over content. With neither, the body is empty.
        val text = post.text ?: post.content ?: ""
        body.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Text with anchors keeps its own links; plain text is auto-linked.
        if (text.contains("href")) {
            body.movementMethod = LinkMovementMethod.getInstance()
        } else {
            Linkify.addLinks(body, Linkify.ALL)
        }

        val preview = view.findViewById<ImageView>(R.id.contentImage)
        preview.setVisibility(!post.previewUrl.isNullOrEmpty())
        if (!post.previewUrl.isNullOrEmpty()) {
            Glide.with(this).load(post.previewUrl).into(preview)
        }

        val filesContainer = view.findViewById<LinearLayout>(R.id.filesContainer)
        // Cleared first because showPost runs again after every reload.
        filesContainer.removeAllViews()
        post.namedAttachments?.forEach { file ->
            val fileView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_attachment, filesContainer, false) as TextView
            fileView.text = file.fileName
            // An attachment without a link does nothing when tapped.
            fileView.setOnClickListener { file.fileLink?.let { link -> requireContext().openUrl(link) } }
            filesContainer.addView(fileView)
        }

        showLikes(post.likes)
        // Shown only when the server allows unsubscribing and there is a club id to send.
        view.findViewById<Button>(R.id.unsubscribeButton)
            .setVisibility(post.unsubscribeIsPossible == true && post.publicClubId != null)
    }

    private fun showLikes(likes: Likes?) {
        val view = view ?: return
        view.findViewById<View>(R.id.likeButton).apply {
            // Reactions need an externalId, and without one the button is hidden. The button is
            // selected for any existing vote, whatever its type.
            setVisibility(likes?.externalId != null)
            isSelected = likes?.userVote != null
        }
        // A null likes object or a null count shows 0.
        view.findViewById<TextView>(R.id.likesCount).text = (likes?.count ?: 0).toString()
    }

    private fun loadPost() {
        // Both keys are required. Without either, the argument post stays on screen unchanged.
        val topicEventKey = post.topicEventKey ?: return
        val postId = post.id ?: return
        disposables.add(
            repository.getPost(topicEventKey, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.post?.let {
                        // A response without a post leaves the current one. Otherwise the server's
                        // copy replaces it and is redrawn.
                        post = it
                        showPost(it)
                    }
                }, { showError(it) })
        )
    }

    /**
     * Tells the server the post was read; a failure is only printed.
     */
    private fun markAsRead() {
        // Only an unread post with an id and a read key is sent, so an already read post makes no
        // call.
        if (post.isNew != true || post.id == null || post.eventKeyForRead == null) return
        // Without a selected person, no call is made.
        val personId = settingsRepository.getSelectedPerson()?.personId ?: return
        // No observeOn is set, so the success callback runs on the io scheduler, where it only
        // sets isNew.
        disposables.add(
            repository.markAsViewed(personId, PostIndicatorsWrapper(arrayOf(PostIndicator(post))))
                .subscribeOn(Schedulers.io())
                .subscribe({ post.isNew = false }, { it.printStackTrace() })
        )
    }

    private fun reloadComments() {
        // Clearing the cursor makes the next load a fresh first page of FIRST_PAGE_SIZE.
        lastLoadedCommentId = null
        loadComments(true)
    }

    private fun loadComments(reload: Boolean) {
        val eventKey = post.eventKey ?: return
        // For example, the first load asks for 4 comments and each "load more" asks for 25.
        val limit = if (lastLoadedCommentId == null) FIRST_PAGE_SIZE else PAGE_SIZE
        // The swipe spinner runs while comments load and stops on success, error or disposal.
        disposables.add(
            repository.getComments(eventKey, lastLoadedCommentId?.toString() ?: "", limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.findViewById<SwipeRefreshLayout>(R.id.postSwipeRefresh)?.isRefreshing = true }
                .doFinally { view?.findViewById<SwipeRefreshLayout>(R.id.postSwipeRefresh)?.isRefreshing = false }
                .subscribe({ showComments(it, reload) }, { showError(it) })
        )
    }

    private fun showComments(response: PostCommentsResponse, reload: Boolean) {
        val view = view ?: return
        // Users without roles in the thread may neither read nor write comments.
        if (response.currentUser?.roles.isNullOrEmpty()) {
            view.findViewById<RecyclerView>(R.id.commentsRecyclerView).setVisibility(false)
            view.findViewById<View>(R.id.messageContainer).setVisibility(false)
            view.findViewById<View>(R.id.commentUnavailable).setVisibility(true)
            return
        }
        // A missing list counts as an empty page.
        val page = response.comments?.map { Comment.from(it) } ?: emptyList()
        // The page's first comment becomes the cursor, so the server's page order decides where
        // the next page starts. An empty page keeps the old cursor.
        page.firstOrNull()?.let { lastLoadedCommentId = it.id }
        withAuthors(page, response.participants ?: emptyList())
        // A reload drops everything, including reply rows and placeholders, before the new page is
        // inserted.
        if (reload) comments.clear()
        // Older pages go above the comments already shown.
        comments.addAll(0, flatten(page))
        // "Load more" stays visible only while hasPrevious is true.
        view.findViewById<View>(R.id.loadMoreComments).setVisibility(response.hasPrevious == true)
        // The empty state follows the whole list, not just this page.
        view.findViewById<View>(R.id.emptyDataContainer).setVisibility(comments.isEmpty())
        commentsAdapter.notifyDataSetChanged()
    }

    private fun withAuthors(comments: List<Comment>, participants: List<ru.jaltatec.app.core.networking.models.CommentUser>) {
        comments.forEach { comment ->
            participants.firstOrNull { it.id == comment.authorID }?.let { comment.author = it }
            comment.comments?.forEach { reply ->
                participants.firstOrNull { it.id == reply.authorID }?.let { reply.author = it }
            }
        }
    }

    /**
     * Comments at level 1 followed by a "show earlier replies" row (when more replies exist) and
     * their replies at level 2, oldest first. Replies of deleted comments are dropped.
     */
    private fun flatten(page: List<Comment>): List<Comment> {
        val result = mutableListOf<Comment>()
        page.forEach { comment ->
            comment.level = AdsCommentsRecyclerViewAdapter.FIRST_LEVEL_COMMENT
            result.add(comment)
            // For example, comment A with replies r2 and r1 (r1 older) and hasPrevious true
            // becomes A, a placeholder with lastID r1, r1, r2.
            val replies = inTimeOrder(comment.comments ?: emptyList())
            // A deleted comment is still listed, but its replies and placeholder are not added.
            if (!comment.isDeleted) {
                if (replies.isNotEmpty() && comment.hasPrevious) {
                    // The placeholder carries only the parent id and the oldest loaded reply id,
                    // which showPrewClick uses as its cursor.
                    result.add(Comment(parentCommentId = comment.id, lastID = replies.first().id))
                }
                replies.forEach { it.level = AdsCommentsRecyclerViewAdapter.SECOND_LEVEL_COMMENT }
                result.addAll(replies)
            }
        }
        return result
    }

    /**
     * Loads older replies for a placeholder row and inserts them directly below it, which puts
     * them above the replies already shown.
     */
    override fun showPrewClick(holder: RecyclerView.ViewHolder, comment: Comment) {
        val eventKey = post.eventKey ?: return
        // Progress is shown only when the holder is the placeholder type.
        val prevHolder = holder as? AdsCommentsRecyclerViewAdapter.ShowPrewViewHolder
        disposables.add(
            repository.getCommentComments(eventKey, comment.parentCommentId, comment.lastID, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { prevHolder?.startProgress() }
                .doFinally { prevHolder?.stopProgress() }
                .subscribe({ response ->
                    val position = comments.indexOf(comment)
                    val replies = inTimeOrder(response.comments?.map { Comment.from(it) } ?: emptyList())
                    // A reload during the call can remove the placeholder, so indexOf gives -1 and
                    // the result is dropped. An empty result leaves the placeholder in place.
                    if (position < 0 || replies.isEmpty()) return@subscribe
                    withAuthors(replies, response.participants ?: emptyList())
                    replies.forEach { it.level = AdsCommentsRecyclerViewAdapter.SECOND_LEVEL_COMMENT }
                    // Inserted after the placeholder in time order, the older replies sit above
                    // the newer ones already shown.
                    comments.addAll(position + 1, replies)
                    // The placeholder stays while earlier replies remain.
                    if (response.hasPrevious == true) {
                        comment.lastID = replies.first().id
                    } else {
                        // The insert comes after position, so the placeholder is still at position
                        // and is exactly the row removed.
                        comments.removeAt(position)
                    }
                    commentsAdapter.notifyDataSetChanged()
                }, { showError(it) })
        )
    }

    /** Replies as they are read, oldest first (the server pages them newest first). */
    private fun inTimeOrder(replies: List<Comment>) = replies.sortedWith(compareBy({ it.createdDateTime }, { it.id }))

    override fun commentClick(comment: Comment, itemView: View) {
    }

    private fun sendComment(message: String) {
        val eventKey = post.eventKey ?: return
        // Blank text, including text of only spaces, is refused with a toast before any call.
        if (message.isBlank()) {
            Toast.makeText(context, R.string.message_cant_be_empty, Toast.LENGTH_LONG).show()
            return
        }
        disposables.add(
            repository.addComment(eventKey, AddCommentRequest(message, null, post.eventSign, post.eventUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val sent = response.comment
                    // A response flagged as an error or without the saved comment shows a generic
                    // error and changes nothing.
                    if (response.hasError() || sent == null) {
                        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
                        return@subscribe
                    }
                    val comment = Comment.from(sent)
                    comment.level = AdsCommentsRecyclerViewAdapter.FIRST_LEVEL_COMMENT
                    withAuthors(listOf(comment), response.participants)
                    // The new comment goes last, and the list scrolls to it. lastLoadedCommentId
                    // is untouched, so paging still starts from the oldest loaded comment.
                    comments.add(comment)
                    commentsAdapter.notifyDataSetChanged()
                    view?.findViewById<View>(R.id.emptyDataContainer)?.setVisibility(false)
                    view?.let { root ->
                        root.findViewById<EditText>(R.id.message).text.clear()
                        root.findViewById<RecyclerView>(R.id.commentsRecyclerView).scrollToPosition(comments.size - 1)
                        activity?.let { hideKeyBoard(it, root) }
                    }
                }, {
                    it.printStackTrace()
                    Toast.makeText(context, R.string.sending_comment_error, Toast.LENGTH_LONG).show()
                })
        )
    }

    /**
     * Sets a Like when the user has no reaction yet, otherwise removes the reaction.
     */
    private fun toggleLike() {
        val likes = post.likes ?: return
        val externalId = likes.externalId ?: return
        // Any existing reaction, whatever its type, is removed rather than switched to Like.
        val request = if (likes.userVote == null) {
            repository.setLike(externalId, LikesRequest(Likes.ReactionType.Like))
        } else {
            repository.removeLike(externalId)
        }
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    post = post.copy(likes = likes.copy(
                        iconsVotes = response.iconsVotes,
                        userVote = response.userVote,
                        countWithoutUser = response.countWithoutUser
                    ))
                    // The local post takes the server's votes and counts, then the same copy is
                    // sent to the feed.
                    showLikes(post.likes)
                    DnevnikApp.postPipeline.postChanged(post)
                    // A post with no id is logged as 0.
                    context?.let { Log.logLike(it, this, if (response.userVote == null) "remove" else "set", response.userVote, post.id ?: 0) }
                }, { showError(it) })
        )
    }

    private fun unsubscribe() {
        // Without a club id nothing is sent. The button is already hidden in that case.
        val clubId = post.publicClubId ?: return
        disposables.add(
            repository.clubUnsubscribe(clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The copy with unsubscribeIsPossible false keeps the button hidden when
                    // redrawn from this copy, and the feed receives it.
                    post = post.copy(unsubscribeIsPossible = false)
                    DnevnikApp.postPipeline.postChanged(post)
                    view?.findViewById<Button>(R.id.unsubscribeButton)?.setVisibility(false)
                    Toast.makeText(context, R.string.club_unsubscribed, Toast.LENGTH_LONG).show()
                }, { showError(it) })
        )
    }

    private fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // Uses the throwable's own message when it has one, else the generic loading error.
        Toast.makeText(context, throwable.localizedMessage ?: getString(R.string.loading_error), Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Calls stay pending until the fragment itself is destroyed, after its view may be gone,
        // which is why callbacks check view for null.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Used whenever no cursor is set, that is, for the first page and every reload.
         */
        private const val FIRST_PAGE_SIZE = 4
        private const val PAGE_SIZE = 25
    }
}
