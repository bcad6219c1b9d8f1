/*
 * Feeds a RecyclerView from a list of FeedItem. Each item's viewType ordinal picks a holder built
 * by FeedViewHolderFactory, and binding calls applyData with paid set to true. AdsViewHolder fills
 * an ad card with title, author, an HTML body with tappable links, a formatted date, a comment
 * count, Glide-loaded avatar and preview images, an unread mark and one row per attachment.
 * EmptyAds and AdsFooter are marker items whose holders bind nothing. Taps on a card or an
 * attachment go to the AdsClickListener, which must also implement FeedItemClickListener because
 * onCreateViewHolder casts it.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Attachment
import ru.jaltatec.app.core.networking.responses.Ads
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.LetterAvatar
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedViewHolderFactory

class AdsRecyclerViewAdapter(
    private val adsList: List<FeedItem>,
    private val adsClickListener: AdsClickListener
) : RecyclerView.Adapter<FeedItemHolder<FeedItem>>() {
    class AdsViewHolder(itemView: View, private val adsClickListener: AdsClickListener) :
        FeedItemHolder<Ads>(itemView) {

        private fun fillControls(ads: Ads) {
            itemView.findViewById<TextView>(R.id.adsTitle).text = ads.title
            itemView.findViewById<TextView>(R.id.adsAuthor).text = ads.fio
            val adsBody = itemView.findViewById<TextView>(R.id.adsBody)
            adsBody.text = HtmlCompat.fromHtml(ads.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // When the raw text already holds "href", its HTML anchors are kept as links and
            // LinkMovementMethod makes them tappable. Otherwise Linkify scans the shown text for
            // web addresses, emails and the other kinds ALL covers.
            if (ads.text?.contains("href") == true) {
                adsBody.movementMethod = LinkMovementMethod.getInstance()
            } else {
                Linkify.addLinks(adsBody, Linkify.ALL)
            }
            itemView.findViewById<TextView>(R.id.adsDate).text =
                DateFormat.dateFromTimestamp(ads.createdDateTime?.toLong(), "dd MMMM в HH:mm")
            // The count is shown only when hasComments() is true; otherwise the no_comments string
            // is used.
            itemView.findViewById<TextView>(R.id.adsCommentCount).text = if (ads.hasComments())
                ads.commentsCount.toString()
            else itemView.context.getString(R.string.no_comments)
            // Without a preview image the body gets more room
            adsBody.maxLines = if (ads.previewUrl.isNullOrEmpty()) 6 else 3
            val contentImage = itemView.findViewById<ImageView>(R.id.contentImage)
            // GONE takes no layout space, so a card without a preview collapses around the body.
            contentImage.visibility =
                if (ads.previewUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            loadContentImage(ads.previewUrl, contentImage)
        }

        /**
         * The author image is circle-cropped. If that load fails, a letter avatar built from
         * authorInitials is used instead, with the same crop. The initials fall back to an empty
         * string when ads is null.
         */
        private fun loadAvatar(ads: Ads?, imageView: ImageView) {
            Glide.with(imageView.context)
                .load(ads?.authorImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .error(
                    Glide.with(imageView.context).load(
                        LetterAvatar.createAvatar(
                            imageView.context,
                            ads?.authorInitials ?: ""
                        )
                    ).apply(RequestOptions.circleCropTransform())
                )
                .into(imageView)
        }

        /**
         * The preview fades in over 1000 ms with rounded corners of 16. If the load fails, the
         * login_background drawable is shown with the same corners.
         */
        private fun loadContentImage(previewUrl: String?, contentImage: ImageView) {
            Glide.with(contentImage.context)
                .load(previewUrl)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(RequestOptions().transform(RoundedCorners(16)))
                .error(
                    Glide.with(contentImage.context).load(R.drawable.login_background)
                        .apply(RequestOptions().transform(RoundedCorners(16)))
                )
                .into(contentImage)
        }

        /**
         * The avatar is loaded even when data is null, but the other fields are filled only for a
         * non-null ad. The unread mark is shown for null or unread ads. INVISIBLE keeps its space
         * when it is hidden.
         */
        override fun applyData(data: Ads?, paid: Boolean) {
            loadAvatar(data, itemView.findViewById<ImageView>(R.id.authorAvatar))
            data?.let { fillControls(it) }
            itemView.findViewById<ImageView>(R.id.readedMark).visibility =
                if (data?.isReaded == true) View.INVISIBLE else View.VISIBLE
            // The click listener is replaced on every bind, so a recycled holder reports its
            // current ad. For null data the click does nothing.
            itemView.setOnClickListener {
                data?.let { feedItem -> adsClickListener.feedItemClick(feedItem, itemView) }
            }
            // The container is cleared so a recycled holder does not keep the previous ad's rows.
            // When the list is non-empty it is also non-null, so the !! below holds.
            if (data?.files.isNullOrEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.attachmentsContainer).removeAllViews()
                return
            }
            displayAttachments(data?.files!!, itemView.findViewById<LinearLayout>(R.id.attachmentsContainer))
        }

        /**
         * Clears the container, then inflates one TextView per attachment labelled
         * "name.extension", for example "report.pdf". Tapping a row forwards its Attachment.
         */
        private fun displayAttachments(files: List<Attachment>, container: ViewGroup) {
            container.removeAllViews()
            for (file in files) {
                val fileView =
                    LayoutInflater.from(container.context).inflate(R.layout.item_attachment, container, false) as TextView
                fileView.text = "${file.fileName}.${file.extension}"
                fileView.setOnClickListener {
                    adsClickListener.onAttachmentClick(file)
                }
                container.addView(fileView)
            }
        }
    }

    /**
     * The footer layout is static, so binding does nothing.
     */
    class FooterViewHolder(itemView: View): FeedItemHolder<AdsFooter>(itemView) {
        override fun applyData(data: AdsFooter?, paid: Boolean) {
        }
    }

    /**
     * The empty-state layout is static, so binding does nothing.
     */
    class EmptyAdsViewHolder(itemView: View) : FeedItemHolder<EmptyAds>(itemView) {
        override fun applyData(data: EmptyAds?, paid: Boolean) {

        }
    }

    class EmptyAds : FeedItem() {
        /**
         * The id is taken from hashCode() rather than from any data.
         */
        override val itemId: Long
            get() = hashCode().toLong()

        override val viewType: ViewType
            get() = ViewType.EMPTY_ADS

    }


    class AdsFooter: FeedItem() {
        override val itemId: Long
            get() = hashCode().toLong()

        override val viewType: ViewType
            get() = ViewType.ADS_FOOTER
    }

    override fun getItemCount(): Int = adsList.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal returned here is turned back into an enum in onCreateViewHolder with
        // values()[viewType]. Both sides therefore rely on the same ViewType order.
        return adsList[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        holder.applyData(adsList[position], true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        return FeedViewHolderFactory.getViewHolder(
            parent.context,
            FeedItem.ViewType.values()[viewType],
            parent,
            adsClickListener as FeedItemClickListener
        )
    }

    /**
     * Items that are not Ads are ignored. Every Ads in the list with the same itemId is marked
     * read, and notifyDataSetChanged runs once per match, rebinding all rows.
     */
    fun onItemViewed(feedItem: FeedItem) {
        if (feedItem is Ads) {
            adsList.forEach {
                if (it.itemId == feedItem.itemId && it is Ads) {
                    it.isReaded = true
                    notifyDataSetChanged()
                }
            }
        }
    }
}
