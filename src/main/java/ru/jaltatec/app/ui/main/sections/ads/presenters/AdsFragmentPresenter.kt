/*
 * Loads a person's ads into a list shared with a recycler adapter, and handles clicks on them.
 * getAds reads a token off the main thread, asks the repository for ads and retries through
 * retryManager. Back on the main thread it refills the shared list, appends a footer and passes
 * the ads to the view. Ads flagged as new are handed to the hosting MainActivity. A click marks an
 * ad read; if the ad is new, the click also reports it as viewed and then broadcasts a view event,
 * and every subscription goes into compositeDisposable.
 */
package ru.jaltatec.app.ui.main.sections.ads.presenters

import android.accounts.Account
import android.accounts.AccountManager
import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.jaltatec.app.core.account.AccountUtils
import ru.jaltatec.app.core.fragments.NetworkingPresenter
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.AdsIndicatorModel
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsModel
import ru.jaltatec.app.core.storage.Storage
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.ads.repositories.AdsRepository
import ru.jaltatec.app.ui.main.sections.ads.views.AdsFragmentView
import ru.jaltatec.app.ui.main.sections.ads.views.adapters.AdsRecyclerViewAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener

class AdsFragmentPresenter(internal var view: AdsFragmentView,
                           private val repository: AdsRepository): NetworkingPresenter(view), FeedItemClickListener{

    @Inject lateinit var accountManager: AccountManager
    private var adsList : MutableList<FeedItem> = mutableListOf()
    val adapter: AdsRecyclerViewAdapter
    private var account: Account? = null

    init {
        // The adapter gets this same list object, which showContent later clears and refills.
        adapter = AdsRecyclerViewAdapter(adsList, this)
        // Fills the @Inject fields, so accountManager is only usable after this line.
        DnevnikApp.getDnevnikAppComponent().inject(this)
        account = AccountUtils.getCurrentAccount(view.context)
    }

    fun getAds(personId: Long, schoolId: Long) {
        // fromCallable defers the token read until subscription, so with subscribeOn it runs on
        // the io scheduler.
        compositeDisposable.add(Single.fromCallable { Storage.getAccessToken() }
                .flatMap { token -> repository.getAdsList(token, personId, schoolId) }
                .subscribeOn(Schedulers.io())
                .retryWhen { throwableObservable -> throwableObservable.flatMap { throwable -> retryManager.observeRetry(throwable) } }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{view.displayProgress(true)}
                .doFinally{view.displayProgress(false)}
                .subscribe({ response -> showContent(response.adsList)}
                ) { e -> view.showLoadingErr(e) }
        )
    }
    private fun showContent(adsList : List<Ads>){
        // An empty response leaves the previous items in place and only switches the view to its
        // empty state.
        if (adsList.isNotEmpty()) {
            // isNew is nullable, so a null flag counts as not new.
            val newAds = adsList.filter { it.isNew == true }
            addAdsToNewContentList(newAds)
            this.adsList.clear()
            this.adsList.addAll(adsList)
        }
        if (adsList.isEmpty()) view.showEmptyData()
        else {
            // The shared list ends with one footer, so three ads give four items, while the view
            // gets the three ads without the footer.
            addListFooter(this.adsList)
            view.showAdsList(adsList)
        }
    }
    private fun addAdsToNewContentList(adsList: List<Ads>) {
        // If the context is not a MainActivity, the cast throws and is only logged, and the ads
        // are still shown.
        try {
            (view.context as MainActivity).addItemsToNewContentList(adsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addListFooter(adsList: MutableList<FeedItem>?) {
        adsList!!.add(AdsRecyclerViewAdapter.AdsFooter())
    }

    private fun showAdsDetails(ads: Ads, itemView: View?) {
        // Only false becomes true; a null flag stays null.
        if (ads.isReaded == false) ads.isReaded = true
        view.showAdsDetails(ads, itemView)
    }

    /**
     * Inside this method, view means the clicked View parameter, not the presenter's view, and
     * non-Ads items such as the footer are ignored.
     */
    override fun feedItemClick(feedItem: FeedItem?, view: View?, pos: Int?) {
        if (feedItem is Ads) {
            sendAdsViewedEvent(feedItem)
            showAdsDetails(feedItem, view)
        }
    }
    private fun sendAdsViewedEvent(ads: Ads) {
        if (ads.isNew == true) {
            val person = Storage.getSelectedPerson()

            // The id and eventKeyForRead must be non-null, or the !! operator throws before any
            // request is made.
            val adsIndicator = arrayOf(AdsIndicatorModel(ads.id!!, ads.eventKeyForRead!!, ads.type))
            val adim = AdsIndicatorsModel(adsIndicator)

            compositeDisposable.add(
                    SingleFromCallable { Storage.getAccessToken() }
                            .flatMap { token ->
                                val personId = person?.personId ?: 0L
                                repository.markAdsAsViewed(token, personId, adim)
                            }.subscribeOn(Schedulers.io())
                            .retryWhen { throwableObservable -> throwableObservable.flatMap { throwable -> retryManager.observeRetry(throwable) } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ ads.sendViewEventBroadcast(view.context) }, { e -> e.printStackTrace() })
            )
        }
    }

    fun itemViewed(feedItem: FeedItem?) {
        feedItem?.let {
            adapter.onItemViewed(it)
        }
    }
}
