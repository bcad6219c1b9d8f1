/*
 * Fragment that lists ads in a RecyclerView with swipe-to-refresh and delegates the data work to
 * an injected presenter. onCreate injects the presenter from a Dagger component kept across
 * configuration changes. onViewCreated then attaches this view to the presenter with its
 * lifecycle, wires the list and refresh gesture, and starts the first load. The presenter owns the
 * adapter and calls back through the view methods to show the list, the empty state, progress or
 * errors. A reload is triggered by a swipe or a person change and uses the last selected person
 * from settingsRepository. Tapping an ad opens AdsDetailsActivity.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.Serializable

import javax.inject.Inject

import ru.jaltatec.app.R
import ru.jaltatec.app.core.di.components.AdsFragmentScreenComponent
import ru.jaltatec.app.core.di.components.DaggerAdsFragmentScreenComponent
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.nonConfigurationInstance
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.PersonChangeListener
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class AdsFragment : CoreFragment(), PersonChangeListener, AdsFragmentView {
    @Inject
    lateinit var presenter: AdsFragmentPresenter

    // Survives configuration changes; null while no context is attached
    private val component: AdsFragmentScreenComponent? by nonConfigurationInstance {
        // The component is built from the application context, which outlives the activity. This
        // matters because the component itself outlives configuration changes.
        context?.applicationContext?.let { context ->
            DaggerAdsFragmentScreenComponent.factory().create(context)
        }
    }

    /**
     * The adapter belongs to the presenter, so the list contents are held there and this fragment
     * only binds and redraws it.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.adsListRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@AdsFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.adsListRecyclerView).adapter =
            presenter.adapter
    }

    private fun initViews() {
        initRecyclerView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.adsListSwipeRefresh).apply {
            setOnRefreshListener {
                // The refresh gesture is logged before the data is reloaded.
                Log.logViewActionNew(requireContext(), this@AdsFragment, "AdsRefresh")
                refreshData()
            }
        }
    }

    /**
     * refreshData rereads the selected person from settings, so the personId argument is not
     * needed here.
     */
    override fun onPersonChanged(personId: Long) {
        refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_ads, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated uses presenter. If component is null, inject
        // is skipped and the lateinit presenter throws UninitializedPropertyAccessException on
        // first access.
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order is: attach the view to the presenter, then build views that read
        // presenter.adapter, then request the first page.
        presenter.onAttachView(this, lifecycle)
        initViews()
        refreshData()
    }

    /**
     * Missing values fall back to 0. For example, a person with personId 7 and no school gives
     * getAds(7, 0), and no selected person gives getAds(0, 0).
     */
    override fun refreshData() {
        presenter.getAds(
            settingsRepository.lastSelectedPerson()?.personId ?: 0,
            settingsRepository.lastSelectedPerson()?.school?.id ?: 0
        )
    }

    /**
     * Unlike the nullable Fragment default, this throws IllegalStateException when the fragment is
     * not attached to an activity.
     */
    override fun getContext(): Context = requireActivity()

    override fun finish() {
        activity?.finish()
    }

    override fun showAdsDetails(ads: Ads, itemView: View?) {
        val intent = Intent(context, AdsDetailsActivity::class.java)
        // The ad is passed under the key NewPost. The cast throws ClassCastException if the Ads
        // instance is not Serializable.
        intent.putExtra("NewPost", ads as Serializable)
        startActivity(intent)
    }

    /**
     * The rows are already in the presenter's adapter, so this only swaps visibility with the
     * empty container and redraws every row.
     */
    override fun showAdsList(adsList: List<Ads>) {
        requireView().findViewById<View>(R.id.emptyDataContainer)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.adsListRecyclerView)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.adsListRecyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun showEmptyData() {
        requireView().findViewById<View>(R.id.emptyDataContainer)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.adsListRecyclerView)?.visibility = View.GONE
    }

    /**
     * Progress is shown through the swipe-refresh spinner rather than a separate indicator.
     */
    override fun displayProgress(visibility: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.adsListSwipeRefresh)?.isRefreshing =
            visibility
    }

    override fun contentWasViewed(feedItem: FeedItem?) {
        presenter.itemViewed(feedItem)
    }

    /**
     * Prints the stack trace, then shows the same toast as showError.
     */
    override fun showLoadingErr(err: Throwable) {
        err.printStackTrace()
        Toast.makeText(context, err.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun showError(err: Throwable) {
        Toast.makeText(context, err.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
