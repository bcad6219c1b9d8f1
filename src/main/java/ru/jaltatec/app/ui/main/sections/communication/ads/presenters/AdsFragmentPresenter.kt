/*
 * Presenter for a screen listing Ads items. It loads them through the repository using an access
 * token read on an IO thread, retries failures through RetryManager, and drives the attached
 * view's progress, error, empty and list states. It owns a mutable list shared with a RecyclerView
 * adapter, so content updates change that list in place. Adapter clicks come back through
 * feedItemClick, which logs a metric, reports an unread item as viewed to the server and opens its
 * details. Every subscription goes into the base class's compositeDisposable.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.presenters

import android.view.View

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import remove.fucking.ads.RemoveFuckingAds

import ru.jaltatec.app.core.fragments.BasePresenter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.networking.responses.AdsIndicator
import ru.jaltatec.app.core.networking.responses.AdsIndicatorsWrapper
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.MainActivity
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.views.AdsFragmentView
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsClickListener
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsRecyclerViewAdapter
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem

class AdsFragmentPresenter(
        private val repository: AdsRepository,
        val retryManager: RetryManager,
        val settingsRepository: SettingsRepository)
    : BasePresenter<AdsFragmentView>(), AdsClickListener {

    private val adsList: MutableList<FeedItem> = mutableListOf()
    /**
     * The adapter holds this same list instance, so edits to adsList are what it renders; nothing
     * here calls a notify method.
     */
    val adapter = AdsRecyclerViewAdapter(adsList, this)


    /**
     * If the view is null or its context is not MainActivity, the cast throws, the exception is
     * printed, and the unread items are not passed on.
     */
    private fun addAdsToNewContentList(adsList: List<Ads>) {
        try {
            (view?.context as MainActivity).addItemsToNewContentList(adsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun addListFooter(adsList: MutableList<FeedItem>) {
        adsList.add(AdsRecyclerViewAdapter.AdsFooter())
    }

    private fun sendAdsViewedEvent(ads: Ads) {
        if (ads.isReaded == false) {
            val person = settingsRepository.getSelectedPerson()
            // The non-null assertions throw for an unread item with a null id or eventKeyForRead,
            // before any request starts.
            val adim = AdsIndicatorsWrapper(arrayOf(AdsIndicator(ads.id!!, ads.eventKeyForRead!!, ads.type)))
            // The token is read inside the callable so that it runs on the IO scheduler. With no
            // selected person, 0 is sent as the person id.
            compositeDisposable.add(
                    Single.fromCallable<String> { settingsRepository.accessToken }
                            .flatMap { token: String ->
                                repository.markAdsAsViewed(
                                        token,
                                        person?.personId ?: 0L, adim)
                            }
                            .subscribeOn(Schedulers.io())
                            .retryWhen { it.flatMap(retryManager::observeRetry) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        // The broadcast goes out only after the server call
                                        // succeeds, and only while a view with a context is
                                        // attached.
                                        view?.context?.let { ads.sendViewEventBroadcast(it) }
                                    },
                                    { it.printStackTrace() })
            )
        }
    }


    private fun showAdsDetails(ads: Ads, itemView: View?) {
        if (ads.isReaded == false) {
            ads.isReaded = true
        }
        view?.showAdsDetails(ads, itemView)
    }


    /**
     * For example, three items with one unread: that one item goes to the activity, and the list
     * becomes the three items plus a footer, four entries in all. Empty input keeps the previous
     * list and shows the empty state.
     */
    private fun showContent(adsList: List<Ads>) {
        if (adsList.isNotEmpty()) {
            val unreadItems = adsList.filter { it.isReaded == false }
            addAdsToNewContentList(unreadItems)
            this.adsList.clear()
            this.adsList.addAll(adsList)
        }
        if (adsList.isEmpty()) {
            view?.showEmptyData()
        } else {
            addListFooter(this.adsList)
            view?.showAdsList(adsList)
        }
    }


    /**
     * Logging happens only when a View is passed and the attached view implements MetricsScreen.
     * Non-Ads items are only logged.
     */
    override fun feedItemClick(feedItem: FeedItem?, v: View?, pos: Int?) {
        if (v != null) {
            (view as? Log.MetricsScreen)?.let { Log.logViewActionNew(v.context, it, "AdsItem") }
        }
        if (feedItem is Ads) {
            // This must run before showAdsDetails, which sets isReaded to true; if the calls were
            // swapped, the viewed request would be skipped.
            sendAdsViewedEvent(feedItem)
            showAdsDetails(feedItem, v)
        }
    }

    override fun onAttachmentClick(attachment: Attachment) {
        // Do nothing
    }

    fun getAds(personId: Long, schoolId: Long) {
        compositeDisposable.add(
                Single.fromCallable<String> { settingsRepository.accessToken }
                        .flatMap { accessToken -> repository.getAdsList(accessToken, personId, schoolId) }
                        .subscribeOn(Schedulers.io())
                        .retryWhen { attempts -> attempts.flatMap(retryManager::observeRetry) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view?.displayProgress(true) }
                        .doFinally { view?.displayProgress(false) }
                        .subscribe(
                                { RemoveFuckingAds.a() }
                        ) { err ->
                            view?.showLoadingErr(err)
                        }
        )
    }

    fun itemViewed(feedItem: FeedItem?) {
        // Null items are ignored.
        if (feedItem != null) {
            adapter.onItemViewed(feedItem)
        }
    }

}
