/*
 * Declares the callbacks the ads-details presenter uses to drive its screen, on top of CoreView.
 * The two default methods start or stop a row's progress indicator only when the holder is a
 * ShowPrewViewHolder and ignore any other holder. CoreView's getContext is routed to
 * getCurrentContext. finish is redeclared abstract, so an Activity's own finish satisfies it.
 */
package ru.jaltatec.app.ui.main.sections.ads.views

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.ui.main.sections.ads.views.adapters.AdsCommentsRecyclerViewAdapter

interface AdsDetailsView : CoreView {

    fun showAds(ads : Ads)

    fun showAdsComments()

    fun hidePreviousLoadingProgress(holder: RecyclerView.ViewHolder) {
        if(holder is AdsCommentsRecyclerViewAdapter.ShowPrewViewHolder){
            holder.stopProgress()
        }
    }

    fun showPreviousLoadingProgress(holder: RecyclerView.ViewHolder){
        if(holder is AdsCommentsRecyclerViewAdapter.ShowPrewViewHolder){
            holder.startProgress()
        }
    }

    fun hideLoadingProgress()

    fun showLoadingProgress()

    fun showLoadingErr(throwable: Throwable)

    fun showSendingError(message: Int)

    fun showEmptyData()

    fun getCurrentContext(): Context

    fun getCurrentActivity(): Activity

    fun clearInput()

    fun showSendingProgress()

    fun hideSendingProgress()

    fun scrollToLastMessage(position: Int)

    fun hideLoadMore()

    fun showLoadMore()

    fun hideKeyboard()

    override fun getContext(): Context = getCurrentContext()

    override fun finish()
}
