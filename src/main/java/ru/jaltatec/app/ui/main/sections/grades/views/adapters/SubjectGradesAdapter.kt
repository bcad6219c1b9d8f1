/*
 * Chooses a view holder for each row from the ordinal of the item's ViewType and binds it with the
 * adapter's paid flag. ListAdapter compares submitted lists with FeedItemCallback. Three row kinds
 * are built here, and every other kind goes to FeedViewHolderFactory with the same listener. For
 * the grades holders, the listener is cast to the narrower click interfaces they require.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.jaltatec.app.R
import ru.jaltatec.app.databinding.ItemAskTeacherBinding
import ru.jaltatec.app.databinding.ItemSharedRatingBinding
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.AskTeacherViewHolder
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedItemCallback
import ru.jaltatec.app.ui.main.sections.feed.views.adapters.FeedViewHolderFactory
import ru.jaltatec.app.ui.main.sections.grades.rating.RatingWidgetGradesViewHolder

/**
 * Rows of the grades list: rating widget, subjects and the ask-teacher card. The listener must
 * also be a SubjectMarksHolder.ClickListener and a RatingWidgetGradesViewHolder.ClickListener.
 */
class SubjectGradesAdapter(
    private val clickListener: FeedItemClickListener,
    private var paid: Boolean
) : ListAdapter<FeedItem, FeedItemHolder<FeedItem>>(FeedItemCallback()) {

    /**
     * Read on bind by the rating widget row; set it and rebind to apply.
     */
    var ratingEnabled: Boolean = true

    /**
     * Takes effect on the next bind.
     */
    fun setPaid(paid: Boolean) {
        // The adapter is not notified here, so rows already on screen keep the old value until
        // they are rebound.
        this.paid = paid
    }

    /**
     * onCreateViewHolder turns the ordinal back into a ViewType, so both depend on the enum's
     * constant order.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder<FeedItem> {
        val inflater = LayoutInflater.from(parent.context)
        // values()[viewType] reverses getItemViewType, giving the same constant the item reported.
        val holder: FeedItemHolder<*> = when (FeedItem.ViewType.values()[viewType]) {
            // Both subject kinds share one layout, and the holder decides from the data what to
            // show. The cast throws ClassCastException when the holder is created if the listener
            // lacks the interface.
            FeedItem.ViewType.SUBJECT_MARKS, FeedItem.ViewType.SUBJECT_MARKS_EMPTY -> SubjectMarksHolder(
                inflater.inflate(R.layout.item_subject_marks, parent, false),
                clickListener as SubjectMarksHolder.ClickListener
            )
            FeedItem.ViewType.GRADES_RATING_WIDGET -> RatingWidgetGradesViewHolder(
                ItemSharedRatingBinding.inflate(inflater, parent, false),
                clickListener as RatingWidgetGradesViewHolder.ClickListener
            )
            FeedItem.ViewType.ASK_TEACHER -> AskTeacherViewHolder(
                ItemAskTeacherBinding.inflate(inflater, parent, false),
                clickListener
            )
            else -> return FeedViewHolderFactory.getViewHolder(parent.context, FeedItem.ViewType.values()[viewType], parent, clickListener)
        }
        // This unchecked cast lets each typed holder receive FeedItem in applyData. An item that
        // does not match its holder would fail only inside applyData.
        return holder as FeedItemHolder<FeedItem>
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FeedItemHolder<FeedItem>, position: Int) {
        (holder as? RatingWidgetGradesViewHolder)?.ratingEnabled = ratingEnabled
        // ratingEnabled is pushed into the rating holder just before applyData, so each bind reads
        // the current value. paid is passed to every holder.
        holder.applyData(getItem(position), paid)
    }
}
