/*
 * Shows a list of feed items, mostly announcements, in a RecyclerView that supports several row
 * kinds. Each item's ViewType ordinal is the adapter's view type, and FeedViewHolderFactory maps
 * it back to a holder. AdsViewHolder binds one Ads item to its views and reports clicks through
 * the shared FeedItemClickListener. onItemViewed clears the "new" flag on matching announcements
 * and redraws the list so the unread mark goes away.
 */
package ru.jaltatec.app.ui.main.sections.ads.views.adapters

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions

import mosreg.dnevnik.app.R

import ru.jaltatec.app.core.FeedViewHolderFactory
import ru.jaltatec.app.core.networking.GlideApp
import ru.jaltatec.app.core.networking.GlideRequest
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class AdsRecyclerViewAdapter(private val adsList: List<FeedItem>,
                             private val adsClickListener: FeedItemClickListener) : RecyclerView.Adapter<FeedItemHolder<FeedItem>>() {

  /**
   * The enum ordinal is the view type; onCreateViewHolder converts it back with
   * values()[viewType], so both steps must use the same ViewType enum.
   */
  override fun getItemViewType(position: Int): Int = adsList[position].viewType.ordinal

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> =
      FeedViewHolderFactory.getViewHolder(parent.context, FeedItem.ViewType.values()[viewType], parent, adsClickListener)


  override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) =
      holder.applyData(adsList[position], true)


  override fun getItemCount(): Int = adsList.size

  /**
   * Only Ads items are handled; other FeedItem kinds are ignored. Matching is by itemId, and every
   * matching Ads entry in adsList is changed in place.
   */
  fun onItemViewed(feedItem: FeedItem) {
    if (feedItem is Ads) {
      for (item in adsList) {
        if (item.itemId == feedItem.itemId) {
          if (item is Ads) {
            item.isNew = false
            // This redraws the whole list, so rebinding hides readedMark for the items that were
            // just marked.
            notifyDataSetChanged()
          }
        }
      }
    }
  }

  class FooterViewHolder(itemView: View) : FeedItemHolder<AdsFooter>(itemView) {
    override fun applyData(data: AdsFooter?, paid: Boolean) {}
  }

  class EmptyAdsViewHolder(itemView: View): FeedItemHolder<EmptyAds>(itemView) {
    override fun applyData(data: EmptyAds?, paid: Boolean) {}
  }

  class AdsFooter: FeedItem() {
    override val viewType: ViewType = ViewType.ADS_FOOTER
    /**
     * The id is derived from hashCode(), so it is not a stable server id.
     */
    override val itemId: Long
      get() = hashCode().toLong()
  }

  class EmptyAds: FeedItem() {
    override val viewType: ViewType
      get() = ViewType.EMPTY_ADS
    override val itemId: Long
      get() = hashCode().toLong()
  }

  class AdsViewHolder(itemView: View,

                      private val adsClickListener: FeedItemClickListener): FeedItemHolder<Ads>(itemView) {

    /**
     * The click listener reads this field when the click happens, so it always uses the item from
     * the latest bind.
     */
    var ads: Ads? = null

    private val avatarImageView = itemView.findViewById<View>(R.id.avatarImageView) as ImageView
    private val titleView = itemView.findViewById<View>(R.id.adsTitle) as TextView
    private val authorView = itemView.findViewById<View>(ru.jaltatec.app.R.id.adsAuthor) as TextView
    private val bodyView = itemView.findViewById<View>(ru.jaltatec.app.R.id.adsBody) as TextView
    private val adsDateView = itemView.findViewById<View>(R.id.adsDate) as TextView
    private val commentsCountView = itemView.findViewById<View>(ru.jaltatec.app.R.id.adsCommentCount) as TextView
    private val readedMark = itemView.findViewById<View>(ru.jaltatec.app.R.id.readedMark) as ImageView
    private val initials = itemView.findViewById<View>(R.id.initials) as TextView

    override fun applyData(data: Ads?, paid: Boolean) {
      this.ads = data

      initials.text = data?.authorInitials

      // This is true only for a non-null, non-empty URL. For a null URL, isEmpty() yields null,
      // and null == false is false, so loading is skipped.
      if(ads?.authorImageUrl?.isEmpty() == false) loadAvatar(ads, avatarImageView)
      ads?.let { fillControls(it) }

      // INVISIBLE keeps the mark's space in the layout, so the row width stays the same for read
      // and unread items.
      readedMark.visibility = if(ads?.isNew == true) View.VISIBLE else View.INVISIBLE

      itemView.setOnClickListener {
        ads?.let { adsClickListener.feedItemClick(it, itemView)}
        // `it` here is the clicked View, which is passed to the log.
        Log.logViewAction(this::class.java, it)
      }
    }

    @SuppressLint("NewApi")
    private fun fillControls(ads: Ads) {
      titleView.text = ads.title
      authorView.text = ads.fio
      // From API 24 (N), the mode-flag overload is used. Older devices fall back to the
      // single-argument form. @SuppressLint covers this guarded call.
      bodyView.text = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(ads.text, Html.FROM_HTML_MODE_LEGACY)
      else Html.fromHtml(ads.text)
      // createdDateTime may be null, and the nullable Long is passed on to DateFormat as it is.
      adsDateView.text = DateFormat.dateFromTimestamp(ads.createdDateTime?.toLong(), DateFormat.HUMAN_FORMAT_6)
      commentsCountView.text = ads.commentsCount.toString()
    }

    /**
     * The image is cropped to a circle. If loading fails, avatar_placeholder is shown instead.
     */
    private fun loadAvatar(ads: Ads?, view: View){
      val req: GlideRequest<Drawable> = GlideApp.with(view.context)
          .load(ads?.authorImageUrl)
          .apply(RequestOptions.circleCropTransform())
          .error(ru.jaltatec.app.R.drawable.avatar_placeholder)
      req.into(view as ImageView)
    }
  }
}
