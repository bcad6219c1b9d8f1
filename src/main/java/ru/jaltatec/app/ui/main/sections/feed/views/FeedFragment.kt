/*
 * Feed tab screen that draws what its presenter sends, namely the item list with its paid flag,
 * the selected person and the homework and schedule panel, and turns taps into navigation or
 * presenter calls. The presenter is injected and attached in onCreate. Each time the view is made,
 * the binding is set up and the feed is loaded. The fragment is the click listener for every row,
 * so its list of interfaces decides which rows FeedViewHolderFactory can build for it.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerFeedScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.networking.CustomNetworkException
import ru.jaltatec.app.core.networking.feedScreen.FeedSchedule
import ru.jaltatec.app.core.networking.feedScreen.ImportantWork
import ru.jaltatec.app.core.networking.feedScreen.rating.events.FeedGroupRatingBySubjectEvent
import ru.jaltatec.app.core.networking.feedScreen.rating.events.topRatingEvent.FeedTopRatingEvent
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.models.AskTeacher
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.networking.models.Likes
import ru.jaltatec.app.core.networking.models.Rating
import ru.jaltatec.app.core.networking.models.StudentPlace
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.responses.FeedReport
import ru.jaltatec.app.core.networking.responses.Post
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentFeedBinding
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.feed.data.FeedAskTeacherWrapper
import ru.jaltatec.app.ui.main.sections.feed.data.FeedChatsWrapperF2fChat
import ru.jaltatec.app.ui.main.sections.feed.data.FeedProVersion
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedBannerHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedClubInvitationHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedPostHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.RatingViewHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.StudentPlaceViewHolder
import ru.jaltatec.app.ui.main.sections.post.views.PostDetailsActivity

/**
 * The feed tab: the selected person's panel, the homework / schedule state and the list of feed
 * cards. Card taps open mark details, lessons, the day book, grades, ratings, chats, posts or the
 * payment screen.
 */
class FeedFragment : CoreFragment(R.layout.fragment_feed), FeedView, FeedBannerHolder.FeedBannerClickListener,
    FeedClubInvitationHolder.ClickListener, RatingViewHolder.ClickListener, StudentPlaceViewHolder.ClickListener,
    FeedPostHolder.ClickListener {

    override val name get() = "Feed"

    /**
     * Declared lateinit, so it is unset until onCreate injects it, and nothing may reach it before
     * that.
     */
    @Inject
    lateinit var presenter: FeedPresenter

    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    /**
     * Set in onViewCreated and cleared in onDestroyView. Callbacks that can arrive without a view
     * read it through a null check and then do nothing.
     */
    private var viewBinding: FragmentFeedBinding? = null

    /**
     * The fragment itself is the listener, so the factory's casts for rating, student place,
     * banner, club invitation and post rows succeed. Rows whose holders cast to an interface this
     * fragment does not implement must not reach this adapter. paging is false.
     */
    private val adapter = FeedAdapter(false, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onAttachView on the next line, which reads the lateinit
        // presenter.
        DaggerFeedScreenComponent.factory().create(requireContext().applicationContext).inject(this)
        // Attached once per fragment instance with the fragment's lifecycle, while the view can be
        // made and dropped many times in between.
        presenter.onAttachView(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentFeedBinding.bind(view).apply {
            feedRecyclerView.adapter = adapter
            // Pull-to-refresh reloads with the same call that runs on view creation.
            swipeRefreshLayout.setOnRefreshListener { presenter.loadFeed() }
            whereChildrenTextView.setText(R.string.where_children_is)
            whereChildrenContainer.setOnClickListener {
                findNavController().navigate(MainNavigationGraphDirections.actionGlobalKidTrackerGraph(false))
            }
        }
        // The view is made again on coming back to the tab: show the person (and the children row) again
        showPerson(settingsRepository.lastSelectedPerson())
        // Runs on each view creation, so coming back to the tab loads the feed again.
        presenter.loadFeed()
    }

    override fun showItems(items: List<FeedItem>, paid: Boolean) {
        // paid is set first: if it changes, every visible row is rebound, and the submitted list
        // is then bound with the new value.
        adapter.paid = paid
        adapter.submitList(items)
    }

    override fun showPerson(person: ContextPerson?) {
        viewBinding?.personNameTextView?.text = person?.displayName
        // A parent (someone shown another person's feed) gets the "where are the children" row
        viewBinding?.whereChildrenContainer?.setVisibility(person != null && person.personId != settingsRepository.getUserContext()?.info?.personId)
    }

    override fun showState(schedule: FeedSchedule?, homeworksProgress: DayHomeWorksProgress?) {
        // Results can arrive after onDestroyView, and then there is nothing to draw into.
        val binding = viewBinding ?: return
        val homeworkState = binding.itemFeedHomeworkState
        homeworkState.root.setVisibility(homeworksProgress?.exists == true)
        // With progress 3 of 5 the text gets "3" and "5". With null progress both are empty and
        // the block is hidden.
        homeworkState.homeworkStateTextView.text = getString(
            R.string.tasks_completed,
            homeworksProgress?.completedLessonsWithHomeworksCount?.toString().orEmpty(),
            homeworksProgress?.totalLessonsWithHomeworksCount?.toString().orEmpty()
        )
        homeworkState.homeworkStateProgressBar.progress = homeworksProgress?.completePercent ?: 0
        binding.itemFeedScheduleState.root.setVisibility(!schedule?.text.isNullOrEmpty())
        binding.itemFeedScheduleState.scheduleStateTextView.text = schedule?.text
        // The divider shows only when both blocks show, while the panel on the next line shows
        // when either does. With neither, the whole panel is gone.
        binding.scheduleStateDivider.setVisibility(homeworksProgress?.exists == true && !schedule?.text.isNullOrEmpty())
        binding.statePanel.setVisibility(homeworksProgress?.exists == true || !schedule?.text.isNullOrEmpty())
    }

    override fun openMarkDetails(personId: Long, groupId: Long, markId: Long, transitionName: String) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName)
        )
    }

    override fun openLessonDetails(personId: Long, groupId: Long, lessonId: Long, subjectName: String) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalLessonDetails(personId, groupId, lessonId, subjectName)
        )
    }

    override fun openRatingBySubject(request: RatingBySubjectRequest) {
        findNavController().navigate(MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(request))
    }

    override fun showPaymentScreen(callingScreenName: String) {
        findNavController().navigate(MainNavigationGraphDirections.actionGlobalPaymentScreen(callingScreenName))
    }

    /**
     * Without a chat jid the list of chats is opened.
     */
    private fun openChat(jid: String?) {
        // Chats open through MainActivity, so under any other host the tap does nothing.
        val mainActivity = activity as? MainActivity ?: return
        if (jid.isNullOrEmpty()) mainActivity.openChatsScreen() else mainActivity.openChatScreen(jid)
    }

    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        // Item classes with no branch here are ignored, so a tap on them does nothing.
        when (feedItem) {
            is RecentMark -> {
                // The name carries the first mark's id: id 42 gives "firstMarkProgress42" for a
                // double mark and "singleMarkProgress42" otherwise.
                val transitionName = if (feedItem.isDoubleMark()) "firstMarkProgress${feedItem.firstMark?.id}"
                else "singleMarkProgress${feedItem.firstMark?.id}"
                presenter.onRecentMarkClick(feedItem, transitionName)
            }
            is ImportantWork -> presenter.onImportantWorkClick(feedItem)
            is DayHomeWorksProgress -> findNavController().navigate(MainNavigationGraphDirections.actionGlobalDaybookGraph())
            is FeedReport -> findNavController().navigate(MainNavigationGraphDirections.actionGlobalGradesGraph())
            is FeedTopRatingEvent -> feedItem.subjectId?.let { presenter.onRatingBySubjectClick(it) } ?: openRatingCommon()
            is FeedGroupRatingBySubjectEvent -> feedItem.subject?.id?.let { presenter.onRatingBySubjectClick(it) } ?: openRatingCommon()
            is FeedBanner -> showPaymentScreen(PAYMENT_ARG_FEED_BANNER)
            is FeedProVersion -> showPaymentScreen(PAYMENT_ARG_FEED_PRO_VERSION)
            is AskTeacher -> openChat(feedItem.chatJid)
            is FeedAskTeacherWrapper -> openChat(feedItem.askTeacher?.chatJid)
            is FeedChatsWrapperF2fChat -> openChat(feedItem.chatInfo?.jid)
            is Post -> PostDetailsActivity.open(this, feedItem)
        }
    }

    /**
     * Sets a Like when the user has no reaction yet, otherwise removes the reaction.
     */
    override fun onLikeClick(post: Post) {
        // If likes, externalId or the post id is missing, the tap is dropped. FeedPostHolder hides
        // the button when externalId is null.
        val likes = post.likes ?: return
        val externalId = likes.externalId ?: return
        val postId = post.id ?: return
        presenter.setLike(externalId, postId, if (likes.userVote == null) Likes.ReactionType.Like else null)
    }

    private fun openRatingCommon() {
        findNavController().navigate(MainNavigationGraphDirections.actionGlobalRatingCommon())
    }

    override fun onDetailsClick(view: View, data: Rating?) {
        openRatingCommon()
    }

    override fun onDetailsClick(view: View, data: StudentPlace?) {
        openRatingCommon()
    }

    override fun onInvitationShown(clubId: Long?, invitationId: Long?) {
        // Logging needs a Context, so nothing is logged once the fragment is detached.
        context?.let { Log.logInvitation(it, this, Log.feedEventViewAction, invitationId) }
    }

    override fun onInvitationJoinClick(clubId: Long?, invitationId: Long?) {
        // The join request is sent only with a club id, but while the fragment is attached the log
        // entry is written either way.
        clubId?.let { presenter.joinClub(it) }
        context?.let { Log.logInvitation(it, this, ACTION_INVITATION_JOIN, invitationId) }
    }

    override fun onInvitationRefuseClick(clubId: Long?, invitationId: Long?) {
        clubId?.let { presenter.refuseClubJoin(it) }
        context?.let { Log.logInvitation(it, this, ACTION_INVITATION_REFUSE, invitationId) }
    }

    override fun onBannerShown(banner: FeedBanner?) {
        // The banner, which may be null, goes straight to the presenter.
        presenter.onBannerShown(banner)
    }

    /**
     * A ServiceUnavailable error replaces the screen through MainActivity; any other error is shown
     * as a snackbar over the list.
     */
    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        // Without a view, neither the service-unavailable screen nor the snackbar is shown, though
        // the stack trace above is still printed.
        val view = view ?: return
        if (throwable is CustomNetworkException && throwable.type == CustomNetworkException.Type.ServiceUnavailable)
            (activity as? MainActivity)?.showServiceUnavailableScreen()
        else Snackbar.make(view, throwable.message ?: getString(R.string.unknown_error), Snackbar.LENGTH_LONG).show()
    }

    override fun displayProgress(visibility: Boolean) {
        // Progress is drawn as the swipe layout's refresh spinner; the call is ignored when there
        // is no view.
        viewBinding?.swipeRefreshLayout?.isRefreshing = visibility
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so callbacks that arrive during or after teardown
        // find no binding.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Action and extra of the broadcast sent by broadcastHomeworkStatusChanged; receivers must
         * use these same strings.
         */
        const val ACTION_HOMEWORK_STATUS_CHANGED = "ru.jaltatec.app.feed.HOMEWORK_STATUS_CHANGED"
        const val EXTRA_HOMEWORK_COMPLETED = "homeworkCompleted"
        /**
         * Passed as callingScreenName so the payment screen can tell a banner tap from a
         * pro-version tap.
         */
        const val PAYMENT_ARG_FEED_BANNER = "FeedBanner"
        const val PAYMENT_ARG_FEED_PRO_VERSION = "FeedProVersion"
        /**
         * Action names written to the invitation log for join and refuse taps.
         */
        const val ACTION_INVITATION_JOIN = "join"
        const val ACTION_INVITATION_REFUSE = "refuse"

        /**
         * Tells the feed that a homework was marked done or undone elsewhere, so its progress
         * block can be refreshed.
         */
        @JvmStatic
        fun broadcastHomeworkStatusChanged(context: Context, isCompleted: Boolean) {
            // Kept inside the app by addressing the broadcast to its own package.
            context.sendBroadcast(
                Intent(ACTION_HOMEWORK_STATUS_CHANGED)
                    .setPackage(context.packageName)
                    .putExtra(EXTRA_HOMEWORK_COMPLETED, isCompleted)
            )
        }
    }
}
