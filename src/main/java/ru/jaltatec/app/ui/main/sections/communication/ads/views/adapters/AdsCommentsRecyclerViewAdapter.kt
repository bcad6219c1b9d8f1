/*
 * Renders a flat list of ad comments in a RecyclerView and picks each row's layout from the
 * comment's level: -1 becomes a show-previous row, while 1 and 2 become comment rows with separate
 * layouts. CommentViewHolder fills the author, text, date, initials and avatar from a Comment.
 * ShowPrewViewHolder only forwards taps to the CommentClickListener and passes itself, so the
 * caller can toggle its progress state. The list is given at construction and only read here, and
 * CommentsDiffCallback compares two such lists for DiffUtil.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.Comment
import ru.jaltatec.app.core.utils.DateFormat

class AdsCommentsRecyclerViewAdapter(
        private val commentsList: List<Comment>,
        val clickListener: CommentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values are matched against Comment.level, so they also serve as view types; any
         * other level makes onCreateViewHolder throw.
         */
        val PREW_COMMENTS = -1
        val FIRST_LEVEL_COMMENT = 1
        val SECOND_LEVEL_COMMENT = 2

        private const val FORMAT_HHMM = "HH:mm"
        private const val HUMAN_FORMAT_1 = "dd MMMM, HH:mm"

    }

    interface Bind {
        fun bindTo(comment: Comment, position: Int) {}
    }


    interface CommentClickListener {
        fun commentClick(comment: Comment, itemView: View)
        /**
         * Receives the tapped holder, so the listener can call startProgress and stopProgress on
         * that ShowPrewViewHolder around its own work.
         */
        fun showPrewClick(
                holder: RecyclerView.ViewHolder,
                comment: Comment)
    }


    /**
     * For example, a comment with level 2 gets view type 2 and is inflated from
     * item_ads_comment_2.
     */
    override fun getItemViewType(position: Int) = commentsList[position].level

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.getContext()
        val inflater = LayoutInflater.from(context)


        when (viewType) {

            PREW_COMMENTS -> {
                return ShowPrewViewHolder(inflater.inflate(R.layout.item_ads_prew_answers_comments, parent, false))
            }
            FIRST_LEVEL_COMMENT -> {
                return CommentViewHolder(inflater.inflate(R.layout.item_ads_comment_1, parent, false))
            }
            SECOND_LEVEL_COMMENT -> {
                return CommentViewHolder(inflater.inflate(R.layout.item_ads_comment_2, parent, false))
            }
            else -> {
                // Reached for any level other than -1, 1 or 2, and the exception propagates out of
                // the RecyclerView layout pass.
                throw Exception("Not supported comment item")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any failure while binding, such as an index out of range or a holder of unexpected type,
        // is printed and swallowed, and the row keeps whatever the recycled view showed before.
        try {
            val item = commentsList[position]

            when (holder) {
                is ShowPrewViewHolder -> holder.bindTo(item, position)
                is CommentViewHolder -> holder.bindTo(item, position)
                else -> {
                    throw Exception("Unknown AdsViewHolder type")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //==================================================================================================================

    override fun getItemCount() = commentsList.size


    // ––––––––––––––––––––––––––––––––––––––––––
    // CommentViewHolder
    // ––––––––––––––––––––––––––––––––––––––––––
    inner class CommentViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView), Bind {

        private val titleView: TextView   = itemView.findViewById<View>(R.id.commentAuthorAndTheme) as TextView
        private val adsDateView: TextView = itemView.findViewById<View>(R.id.commentDate) as TextView

        private var comment: Comment? = null


        /*
         * Bind interface
         */

        override fun bindTo(comment: Comment, position: Int) {
            this.comment = comment

            // Empty comments only have their title, date and initials cleared.
            if(!comment.isEmpty()) {

                // Deleted comments are drawn in the tertiary text colour, others in black.
                titleView.setTextColor(
                    when (comment.isDeleted) {
                        true -> ContextCompat.getColor(titleView.context, R.color.tertiary_text)
                        false -> ContextCompat.getColor(titleView.context, R.color.black)
                    }
                )

                // Each branch updates the avatar on every bind, so a recycled row either starts a
                // new load or has its previous Glide request cleared and its image removed;
                // otherwise another author's avatar could stay visible.
                try {
                    comment.author.avatarUrl?.let {
                        loadAvatar(comment, itemView.findViewById<ImageView>(R.id.avatarImageView))
                    } ?: itemView.findViewById<ImageView>(R.id.avatarImageView).let {
                        Glide.with(it.context).clear(it)
                        it.setImageDrawable(null)
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                }

                with(itemView.context) {
                    fillControls(this, comment)
                }
            } else {
                titleView.text = ""
                adsDateView.text = ""
                itemView.findViewById<TextView>(R.id.initials).text = ""
            }
        }


        /**
         * Runs only for non-empty comments and writes the title, initials and date, while bindTo
         * handles colour and avatar.
         */
        private fun fillControls(context: Context, comment: Comment) {

            // Legacy HTML mode. Author names and comment text go into the markup unescaped.
            titleView.text = HtmlCompat.fromHtml(
                    if (comment.isDeleted)
                        context.getString(R.string.comment_deleted)
                    else
                        "<b>" + comment.author.fio + " : </b> " + comment.text, HtmlCompat.FROM_HTML_MODE_LEGACY)

            itemView.findViewById<TextView>(R.id.initials).text = comment.author.initials

            // Today and yesterday reuse the today_at and yesterday_at strings with only the HH:mm
            // time inserted; anything older uses the full HUMAN_FORMAT_1 pattern with day, month
            // and time.
            adsDateView.text =
                    if (DateFormat.isToday(comment.createdDateTime))
                        context.getString(
                                R.string.today_at,

                                DateFormat.dateFromTimestamp(
                                        timestamp = comment.createdDateTime,
                                        format = FORMAT_HHMM
                                )
                        )
                    else if (DateFormat.isYesterday(comment.createdDateTime))
                        context.getString(
                                R.string.yesterday_at,

                                DateFormat.dateFromTimestamp(
                                        timestamp = comment.createdDateTime,
                                        format = FORMAT_HHMM
                                )
                        )
                    else
                        DateFormat.dateFromTimestamp(
                                timestamp = comment.createdDateTime,
                                format = HUMAN_FORMAT_1
                        )
        }


        //==========================================================================================

        private fun loadAvatar(comment: Comment, image: ImageView) {
            // Glide ties the request to this ImageView, so a later load or clear on the same view
            // replaces it.
            Glide.with(image.context)
                    .load(comment.author.avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(image)
        }
    }

    // ––––––––––––––––––––––––––––––––––––––––––
    // ShowPrewViewHolder
    // ––––––––––––––––––––––––––––––––––––––––––
    inner class ShowPrewViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView), Bind {

        /**
         * This tap area is disabled while loading, so repeated taps cannot fire another
         * showPrewClick.
         */
        private val prewItems: View = itemView.findViewById(R.id.prewCommentsView)
        private val loadingProgress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.loadingProgress)

        private var comment: Comment? = null

        /*
         * Bind interface
         */

        override fun bindTo(comment: Comment, position: Int) {
            this.comment = comment


            // The listener is replaced on each bind, so a recycled row reports the comment it
            // currently shows.
            prewItems.setOnClickListener {
                clickListener.showPrewClick(this, comment)
            }
        }

        /**
         * Neither this nor stopProgress is called inside the adapter, so the click listener
         * decides when the spinner shows and the tap area is disabled.
         */
        fun startProgress() {
            loadingProgress.visibility = View.VISIBLE
            prewItems.isEnabled = false
        }

        fun stopProgress() {
            loadingProgress.visibility = View.GONE
            prewItems.isEnabled = true
        }

    }



    /**
     * Both checks use Comment's equals, so an item counts as the same only if its content is also
     * equal; a changed comment is therefore reported as removed and reinserted rather than
     * updated.
     */
    inner class CommentsDiffCallback(
            private val oldData: List<Comment>,
            private val newData: List<Comment>
    ) : DiffUtil.Callback() {


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldData[oldItemPosition] == newData[newItemPosition])
        }

        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldData[oldItemPosition] == newData[newItemPosition])
        }
    }
}
