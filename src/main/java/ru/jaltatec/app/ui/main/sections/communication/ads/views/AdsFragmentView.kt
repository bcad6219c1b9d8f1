/*
 * Declares what the announcements screen must offer its presenter: list, details, empty and error
 * states, and a refresh.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views

import android.view.View

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.app.core.networking.responses.Ads

interface AdsFragmentView : CoreView {
    fun refreshData()
    fun showAdsDetails(ads: Ads, itemView: View?)
    fun showAdsList(adsList: List<Ads>)
    fun showEmptyData()
    fun showLoadingErr(err: Throwable)
}
