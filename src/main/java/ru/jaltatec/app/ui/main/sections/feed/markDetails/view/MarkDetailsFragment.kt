/*
 * Shows the details of one mark as a feed list, with a shared-element enter transition and a
 * bottom panel that leads to the payment screen. The Dagger component survives configuration
 * changes and injects the presenter in onCreate. Once the view exists, the presenter gets the
 * navigation arguments and drives the screen through the MarkDetailsView overrides: items,
 * progress, the paid panel and navigation. View-holder clicks either open the payment screen
 * directly or defer to the presenter, and most also log a metric. Every view access goes through
 * the binding, which is non-null only from onViewCreated until onDestroyView.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import javax.inject.Inject
import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.isVisible
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.safeNavigate
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.di.components.DaggerMarkDetailsScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.models.MessengerEntryPoint
import ru.jaltatec.app.core.networking.requests.RatingBySubjectRequest
import ru.jaltatec.app.core.networking.responses.Period
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.databinding.FragmentMarkDetailsBinding
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.IMarkDetailsBannerItem
import ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter.MarkDetailsPresenter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter

class MarkDetailsFragment : CoreFragment(R.layout.fragment_mark_details),
    MarkDetailsView,
    MarkDetailsHeaderViewHolder.ClickListener,
    MarkDetailsSingleMarkViewHolder.ClickListener,
    MarkDetailsDoubleMarkViewHolder.ClickListener,
    CommonRatingViewHolder.ClickListener,
    MarkDetailsSubjectSummaryHolder.ClickListener,
    MarkDetailsAllMarksViewHolder.ClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through ?. and does
     * nothing outside that window.
     */
    private var viewBinding: FragmentMarkDetailsBinding? = null

    override val name get() = "MarkDetailed"

    @Inject
    lateinit var presenter: MarkDetailsPresenter

    /**
     * Holds only the fallback that starts the postponed transition. It is cleared once content
     * reports readiness and when the view is destroyed.
     */
    private val postponeHandler = Handler(Looper.getMainLooper())

    /**
     * Built through nonConfigurationInstance, so a configuration change reuses it; it is null when
     * there is no context, and then injection is skipped.
     */
    private val component by nonConfigurationInstance {
        context?.applicationContext?.let { application ->
            DaggerMarkDetailsScreenComponent.factory().create(application)
        }
    }

    private val args by navArgs<MarkDetailsFragmentArgs>()

    /**
     * Created once per fragment instance, so it outlives individual views; it is attached in
     * showItems and detached in onDestroyView.
     */
    private val adapter = FeedAdapter(false, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same move transition serves both the enter and the return shared-element animations.
        TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move).also {
            sharedElementEnterTransition = it
            sharedElementReturnTransition = it
        }
        // Injection has to come before onAttachView, because presenter is lateinit and is only set
        // here.
        component?.inject(this)
        presenter.onAttachView(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentMarkDetailsBinding.bind(view)
        tuneTransitionViews()
        initViews()
        // Runs after initViews, so any presenter callback finds the binding and the listeners
        // already in place.
        presenter.handleArgs(args.personId, args.groupId, args.markId)
    }

    private fun tuneTransitionViews() {
        // The enter transition waits for startPostponedTransition, with a 2000 ms fallback in case
        // that is never called.
        postponeEnterTransition()
        // Fallback in case the content never reports readiness
        postponeHandler.postDelayed({
            startPostponedTransition()
        }, 2000)
    }

    /**
     * A missing transition name becomes an empty string.
     */
    override fun getTransitionName(): String = args.transitionName.orEmpty()

    override fun startPostponedTransition() {
        // Cancels the pending fallback so the start happens only once, then starts the transition
        // 10 ms later on the main thread.
        postponeHandler.removeCallbacksAndMessages(null)
        Handler(Looper.getMainLooper()).postDelayed({
            startPostponedEnterTransition()
        }, 10)
    }

    fun initViews() {
        viewBinding?.apply {

            // Sets the start and end offsets of the refresh spinner, converted from 64 and 120
            // with toPx.
            swipeRefresh.setProgressViewOffset(false, 64.toPx(), 120.toPx())

            swipeRefresh.setOnRefreshListener { presenter.reloadMarkDetails() }

            val goToPaymentScreenButton = paidContainer.goToPaymentScreenButton
            goToPaymentScreenButton.setOnClickListener {
                showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_PAY_BUTTON)
                goToPaymentScreenButton.context?.let { context ->
                    Log.logViewActionNew(context, this@MarkDetailsFragment, METRICS_EXTRA_IMPORTANT_BUTTON_MARKS)
                }
            }

            // Top padding is always computed from the initial padding plus the current top inset,
            // so repeated inset dispatches do not pile up.
            fragmentMarkDetailsRoot.doOnApplyWindowInsets { view, insets, initialPadding ->
                view.updatePadding(top = initialPadding.top + insets.systemWindowInsetTop)
            }
            viewBinding?.markDetailsRecyclerView?.addItemDecoration(MarkDetailsItemDecoration())
        }
    }

    override fun showItems(newItems: List<FeedItem>) {
        // The adapter is attached the first time items arrive; later calls only submit a new list.
        if (viewBinding?.markDetailsRecyclerView?.adapter == null){
            viewBinding?.markDetailsRecyclerView?.adapter = adapter
        }

        adapter.submitList(newItems)
    }

    companion object {
        const val PAYMENT_ARG_MARK_DETAILS_PAY_BUTTON = "MarkDetailsGoToSubjectDetails"
        const val PAYMENT_ARG_MARK_DETAILS_SUBJECT = "MarkDetailsSubject"
        const val PAYMENT_ARG_MARK_DETAILS_AD_BANNER = "MarkDetailsAdBanners"
        const val PAYMENT_ARG_MARK_DETAILS_RATING = "MarkDetailsRating"
        const val PAYMENT_ARG_MARK_DETAILS_PUSH = "MarkDetailsPush"

        const val METRICS_EXTRA_SUBJECT_NAME = "SubjectName"
        const val METRICS_EXTRA_IMPORTANT_BUTTON_MARKS = "ImportantButtonMarks"
        const val METRICS_EXTRA_MARKS_PROMO = "MarksPromo"
        const val METRICS_EXTRA_SUBJECT_CARD = "SubjectCard"
        const val METRICS_EXTRA_PUSH_PROMO = "PushPromo"
        const val METRICS_EXTRA_RATING_WIDGET = "RatingWidget"

        const val SELLING_PUSH_EXTRA = "sellingPushAnimation"
    }

    override fun areSellingPushWasShownAnimated(): Boolean {
        // Reads the activity's private preferences and returns false when there is no activity.
        val preferences = activity?.getPreferences(Context.MODE_APPEND)
        return preferences?.getBoolean(SELLING_PUSH_EXTRA, false) ?: false
    }

    override fun onSellingPushShow() {
        val preferences = activity?.getPreferences(Context.MODE_APPEND)
        // With no activity the value defaults to true, so nothing is written. With preferences
        // present and the flag false, it writes true once.
        val wasShown = preferences?.getBoolean(SELLING_PUSH_EXTRA, false) ?: true
        if (wasShown.not()) preferences?.edit()?.putBoolean(SELLING_PUSH_EXTRA, true)?.apply()
    }

    override fun showAverageMarksScreen(
        markDetails: MarkDetailsResponse,
        ratingEnabled: Boolean?,
        period: Period
    ) {
        // Uses safeNavigate with an empty lambda, and passes true and the given period to the
        // bottom sheet.
        MarkDetailsFragmentDirections
            .actionMarkDetailsFragmentToMarkDetailsAverageMarksBottomSheet(markDetails, true, period)
            .also { findNavController().safeNavigate(it) { } }
    }

    /**
     * Restricted content leads to the payment screen; otherwise the presenter opens the average
     * marks sheet using data it holds.
     */
    private fun showBottomSheet(contentRestricted: Boolean) {
        if (contentRestricted) {
            showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_SUBJECT)
        } else {
            presenter.showAverageMarksScreen()
        }
    }

    override fun showPaymentScreen(
        callingScreenName: String
    ) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalPaymentScreen(callingScreenName)
        )
    }

    override fun displayPaidContainer(text: String, visibility: Boolean) {
        viewBinding?.paidContainer?.let { freeButtonContainerBinding ->
            if (visibility != freeButtonContainerBinding.root.isVisible) {
                freeButtonContainerBinding.root.setVisibility(visibility)
                val moreExtraSpace = if (visibility) 56.toPx() else -56.toPx()
                viewBinding?.markDetailsRecyclerView?.run {
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + moreExtraSpace)
                }
            }

            // The button text is updated on every call, even when visibility is unchanged.
            freeButtonContainerBinding.goToPaymentScreenButton.text = text
        }
    }

    override fun feedItemClick(feedItem: FeedItem, view: View, pos: Int?) {
        // Only banner items react to a click; every other feed item is ignored.
        when(feedItem) {
            is IMarkDetailsBannerItem -> {
                showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_AD_BANNER)
                context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_MARKS_PROMO) }
            }
        }
    }

    private fun closeSelf() {
        findNavController().popBackStack()
    }

    override fun openLessonScreen(
        personId: Long,
        groupId: Long,
        lessonId: Long,
        subjectName: String?
    ) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalLessonDetails(
                personId, groupId, lessonId, subjectName ?: ""
            )
        )
    }

    override fun openSubjectDetailsScreen(personId: Long, groupId: Long, subjectId: Long, periodId: Long) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalSubjectDetails(
                personId, groupId, subjectId, periodId
            )
        )
    }

    /**
     * Assumes the host activity is MainActivity, and the cast throws otherwise.
     */
    override fun openChat(jid: String) {
        (activity as MainActivity).openChatScreen(jid)
    }

    override fun openChats() {
        (activity as MainActivity).openChatsScreen()
    }

    /**
     * Errors are only printed to the stack trace; nothing is shown to the user.
     */
    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun displayProgress(visibility: Boolean) {
        // Progress is shown through the swipe-refresh spinner, so pull-to-refresh and presenter
        // loads share one indicator.
        viewBinding?.swipeRefresh?.isRefreshing = visibility
    }

    override fun onLessonClick(lesson: MarkDetailsResponse.Lesson, view: View) {
        // Restricted lessons go to the payment screen, and others are opened by the presenter. The
        // metric below is logged in both cases.
        when (lesson.contentRestricted()) {
            true -> showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_SUBJECT)
            false -> {
                presenter.openLessonScreen()
            }
        }
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_SUBJECT_NAME) }
    }

    override fun onCloseIconClick() {
        closeSelf()
    }

    override fun onWantPushButtonClick() {
        // Behaves the same as onPlugPushClick: both open payment with the push argument and log
        // the push promo metric.
        showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_PUSH)
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_PUSH_PROMO) }
    }

    override fun onPlugPushClick() {
        showPaymentScreen(PAYMENT_ARG_MARK_DETAILS_PUSH)
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_PUSH_PROMO) }
    }

    override fun onMessengerEntryPointClick(messengerEntryPoint: MessengerEntryPoint) {
        presenter.openChatScreen(messengerEntryPoint)
    }

    override fun onOpenAllClick(view: View) {
        // The presenter gets the payment calling-screen name along with the request.
        presenter.openRatingBySubjectScreen(PAYMENT_ARG_MARK_DETAILS_RATING)
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_RATING_WIDGET) }
    }

    override fun openRatingBySubjectScreen(ratingBySubjectRequest: RatingBySubjectRequest) {
        MainNavigationGraphDirections.actionGlobalRatingBySubjectScreen(
            ratingBySubjectRequest
        ).also {
            findNavController().safeNavigate(it)
        }
    }
    override fun onChartClick(contentRestricted: Boolean) {
        // The subject-card metric is logged whether or not the content is restricted.
        showBottomSheet(contentRestricted)
        context?.let { Log.logViewActionNew(it, this, METRICS_EXTRA_SUBJECT_CARD) }
    }

    override fun onAllMarksClickClick(view: View) {
        presenter.openSubjectDetailsScreen()
    }

    override fun onDestroyView() {
        // Cancels the pending fallback before the binding is dropped, then detaches the adapter,
        // which outlives the view.
        postponeHandler.removeCallbacksAndMessages(null)
        viewBinding?.markDetailsRecyclerView?.adapter = null
        viewBinding = null
        super.onDestroyView()
    }
}
