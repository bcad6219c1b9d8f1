/*
 * Contract for a screen that shows one ad and its comments. Implementers supply currentContext and
 * currentActivity. getContext is derived from currentContext. The default progress methods act
 * only on the comments adapter's ShowPrewViewHolder rows.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views

import android.app.Activity
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters.AdsCommentsRecyclerViewAdapter

interface AdsDetailsView : CoreView {
    val currentContext: Context
    val currentActivity: Activity
    /**
     * Routing CoreView's getContext through the property means implementers only need to supply
     * currentContext.
     */
    override fun getContext(): Context = currentContext
    override fun finish()
    /**
     * Any holder of a different type is ignored, so this is safe to call with any row of the
     * comments list.
     */
    fun showPreviousLoadingProgress(holder: RecyclerView.ViewHolder) {
        if (holder is AdsCommentsRecyclerViewAdapter.ShowPrewViewHolder) {
            holder?.startProgress()
        }
    }

    /**
     * Mirrors showPreviousLoadingProgress and uses the same type check.
     */
    fun hidePreviousLoadingProgress(holder: RecyclerView.ViewHolder) {
        if (holder is AdsCommentsRecyclerViewAdapter.ShowPrewViewHolder) {
            holder?.stopProgress()
        }
    }

    fun showLoadMore()
    fun hideLoadMore()
    fun showAds(ads: Ads)
    fun showAdsComments()
    fun showLoadingProgress()
    fun hideLoadingProgress()
    fun showSendingProgress()
    fun hideSendingProgress()
    fun hideKeyboard()
    fun clearInput()
    fun scrollToLastMessage(positionStart: Int)
    fun showSendingError(err: Int)
    fun showCommentsUnavailable()
    fun showEmptyData()
    fun showLoadingErr(err: Throwable)
}
