/*
 * Shows a pull-to-refresh list of ads for the user's last selected person. Loading is handed to
 * AdsFragmentPresenter, which calls back through the AdsFragmentView methods here. The presenter
 * is built in onCreate and owns the list adapter, so it must exist before onViewCreated wires the
 * RecyclerView to that adapter and starts the first load. Swipe gestures and person changes both
 * go through refreshData. The presenter then drives progress, the list or empty state, and errors,
 * and it is destroyed together with the fragment.
 */
package ru.jaltatec.app.ui.main.sections.ads.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ru.jaltatec.app.R
import ru.jaltatec.app.core.fragments.CoreFragment
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.sections.PersonChangeListener
import ru.jaltatec.app.ui.main.sections.ads.presenters.AdsFragmentPresenter
import ru.jaltatec.app.ui.main.sections.ads.repositories.RemoteAdsRepository
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class AdsFragment : CoreFragment(), AdsFragmentView, PersonChangeListener {


    /**
     * Assigned in onCreate, and initRecyclerView reads its adapter, so the fragment's creation
     * must come before view setup.
     */
    lateinit var presenter: AdsFragmentPresenter


    /*
        Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = AdsFragmentPresenter(this, RemoteAdsRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ads, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be wired before the first load, because showAdsList later notifies the
        // adapter that initRecyclerView attached.
        initViews()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup is tied to fragment destruction, not view destruction, which matches
        // its creation in onCreate.
        presenter.destroy()
    }


    /*
        Private methods
    */

    private fun initViews() {
        initRecyclerView()

       view!!.findViewById<SwipeRefreshLayout>(R.id.adsListSwipeRefresh)
               .setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
                   override fun onRefresh() {
                       this@AdsFragment.refreshData()
                   }
               })
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.adsListRecyclerView).run {
            layoutManager = LinearLayoutManager(this@AdsFragment.context)
            // This is the same adapter instance the presenter fills, so the fragment never holds
            // the list data and only asks the adapter to redraw.
            adapter = presenter.adapter
        }
    }

    /**
     * Returns the hosting activity, or throws NullPointerException while detached, so the Toast
     * and Intent calls here always receive a non-null Context.
     */
    override fun getContext(): Context = activity ?: throw NullPointerException()

    override fun refreshData() {
        // With no selected person both ids fall back to 0, so the presenter receives getAds(0, 0);
        // a person without a school gives getAds(personId, 0).
        val personId = Storage.userContext.lastSelectedPerson()?.personId ?: 0L
        val schoolId = Storage.userContext.lastSelectedPerson()?.school?.id ?: 0L

        presenter.getAds(personId, schoolId)
    }

    override fun showAdsDetails(ads: Ads, itemView: View?) {
        Intent(context, AdsDetailsActivity::class.java).run {
            putExtra("Ads", ads)
            startActivity(this)
        }
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun displayProgress(status: Boolean) {
        // Unlike the other callbacks, this one uses a null-safe view lookup, so a progress update
        // that arrives after the view is gone is ignored.
        view?.findViewById<SwipeRefreshLayout>(R.id.adsListSwipeRefresh).run {
            this?.isRefreshing = status
        }
    }

    override fun showAdsList(adsList: List<Ads>) {
        view!!.findViewById<View>(R.id.emptyDataContainer).run {
            visibility = View.GONE
        }
        view!!.findViewById<RecyclerView>(R.id.adsListRecyclerView).run {
            visibility = View.VISIBLE
        }

        // The data already sits in the presenter's adapter, so this only swaps the empty-state
        // container for the list and forces a full redraw.
        view!!.findViewById<RecyclerView>(R.id.adsListRecyclerView).adapter.notifyDataSetChanged()
    }

    override fun showLoadingErr(throwable: Throwable) {
        throwable.printStackTrace()

        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyData() {
        view!!.findViewById<View>(R.id.emptyDataContainer).run {
            visibility = View.VISIBLE
        }
        view!!.findViewById<RecyclerView>(R.id.adsListRecyclerView).run {
            visibility = View.GONE
        }
    }

    override fun finish() {
        this.activity?.finish()
    }

    override fun onPersonChanged(index: Int) {
        // The index is not used, because refreshData reads the current selection from Storage
        // again.
        refreshData()
    }

    override fun contentWasViewed(feedItem: FeedItem?) {
        presenter.itemViewed(feedItem)
    }

}
