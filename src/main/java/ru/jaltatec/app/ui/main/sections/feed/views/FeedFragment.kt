package ru.jaltatec.app.ui.main.sections.feed.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import ru.jaltatec.app.MainNavigationGraphDirections
import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.DaggerFeedScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.networking.responses.ContextPerson
import ru.jaltatec.app.core.networking.wrappers.FeedBanner
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory
import ru.jaltatec.app.databinding.FragmentFeedBinding
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedBannerHolder

/**
 * The feed tab: the selected person's panel and the list of feed cards. Card taps open mark
 * details or the payment screen.
 */
class FeedFragment : CoreFragment(R.layout.fragment_feed), FeedView, FeedBannerHolder.FeedBannerClickListener {

    override val name get() = "Feed"

    @Inject
    lateinit var presenter: FeedPresenter

    @Inject
    lateinit var markMoodResourceFactory: IMarkMoodResourceFactory

    private var viewBinding: FragmentFeedBinding? = null

    private val adapter = FeedAdapter(false, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerFeedScreenComponent.factory().create(requireContext().applicationContext).inject(this)
        presenter.onAttachView(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentFeedBinding.bind(view).apply {
            feedRecyclerView.adapter = adapter
            swipeRefreshLayout.setOnRefreshListener { presenter.loadFeed() }
        }
        presenter.loadFeed()
    }

    override fun showItems(items: List<FeedItem>, paid: Boolean) {
        adapter.paid = paid
        adapter.submitList(items)
    }

    override fun showPerson(person: ContextPerson?) {
        viewBinding?.personNameTextView?.text = person?.displayName
    }

    override fun openMarkDetails(personId: Long, groupId: Long, markId: Long, transitionName: String) {
        findNavController().navigate(
            MainNavigationGraphDirections.actionGlobalMarkDetails(personId, groupId, markId, transitionName)
        )
    }

    override fun showPaymentScreen(callingScreenName: String) {
        findNavController().navigate(MainNavigationGraphDirections.actionGlobalPaymentScreen(callingScreenName))
    }

    override fun feedItemClick(feedItem: FeedItem, view: View, pos: Int?) {
        when (feedItem) {
            is RecentMark -> {
                val transitionName = if (feedItem.isDoubleMark()) "firstMarkProgress${feedItem.firstMark?.id}"
                else "singleMarkProgress${feedItem.firstMark?.id}"
                presenter.onRecentMarkClick(feedItem, transitionName)
            }
            is FeedBanner -> showPaymentScreen(PAYMENT_ARG_FEED_BANNER)
        }
    }

    override fun onBannerShown(banner: FeedBanner?) {
        presenter.onBannerShown(banner)
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.swipeRefreshLayout?.isRefreshing = visibility
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val ACTION_HOMEWORK_STATUS_CHANGED = "ru.jaltatec.app.feed.HOMEWORK_STATUS_CHANGED"
        const val EXTRA_HOMEWORK_COMPLETED = "homeworkCompleted"
        const val PAYMENT_ARG_FEED_BANNER = "FeedBanner"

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
