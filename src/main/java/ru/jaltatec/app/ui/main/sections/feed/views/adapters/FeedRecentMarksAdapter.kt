/*
 * Shows recent marks in a RecyclerView list with sticky day headers: getHeaderId gives adjacent
 * rows on the same calendar day one header, and StickyHeaderHolder labels it today, yesterday or a
 * formatted date. Each RecentMarkViewHolder shows the mark text in its mood colour, a new-mark
 * marker and a ring progress built from the mark's category percentages. It then fills the subject
 * and reason labels in one of two ways, chosen by the paid flag. The adapter reads recentMarks and
 * paid only when it binds, so replacing them changes nothing on screen until the rows are bound
 * again.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import java.util.Calendar
import java.util.Locale

import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.sumByFloat
import ru.jaltatec.app.core.networking.gradesScreen.Mark
import ru.jaltatec.app.core.networking.gradesScreen.RecentMark
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.lifesgood.ringprogress.ThreeWayProgressView

class FeedRecentMarksAdapter(
    var recentMarks: List<RecentMark>,
    var paid: Boolean,
    private val feedItemClickListener: FeedItemClickListener
) :
        RecyclerView.Adapter<FeedRecentMarksAdapter.RecentMarkViewHolder>(),
        StickyRecyclerHeadersAdapter<FeedRecentMarksAdapter.StickyHeaderHolder> {

    /**
     * The mark date is in seconds, so it is multiplied by 1000, and a null date falls back to the
     * epoch. The id is the day of the year in the device's default time zone, so every mark from
     * the same day gets the same id and shares one header.
     */
    override fun getHeaderId(position: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = (recentMarks[position].date ?: 0L) * 1000L
        return calendar.get(Calendar.DAY_OF_YEAR).toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): StickyHeaderHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_recent_mark_header, parent, false)
        return StickyHeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: StickyHeaderHolder, position: Int) {
        holder.bindTo(recentMarks[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentMarkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_recent_mark, parent, false)

        return RecentMarkViewHolder(view, feedItemClickListener)
    }

    override fun onBindViewHolder(holder: RecentMarkViewHolder, position: Int) {
        // Any exception thrown while binding is printed and swallowed, so one row with bad data
        // does not crash the whole list.
        try {
            holder.bindTo(recentMarks[position],paid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return recentMarks.size
    }

    class RecentMarkViewHolder(itemView: View, val clickListener: FeedItemClickListener) :
            RecyclerView.ViewHolder(itemView) {
        private lateinit var recentMark:RecentMark
        /**
         * These getters call findViewById on every access rather than caching the views.
         */
        private val progress get() = itemView.findViewById<ThreeWayProgressView>(R.id.progress)
        private val isViewedMarker get() = itemView.findViewById<View>(R.id.isViewedMarker)
        private val markView get() = itemView.findViewById<TextView>(R.id.markView)

        fun bindTo(recentMark: RecentMark, paid: Boolean) = with(itemView) {
            // bindProgress and wasViewed read this field instead of taking a parameter, so it must
            // be set before bindProgress runs.
            this@RecentMarkViewHolder.recentMark = recentMark
            setOnClickListener {
                // The transition name is built when the row is clicked, from the first mark's id,
                // with a prefix that depends on whether the mark is double. It is put on the
                // progress view before the listener gets the row, so a shared-element transition
                // can match it.
                val cardTransitionName = if (recentMark.isDoubleMark()) "firstMarkProgress${recentMark.firstMark?.id}" else "singleMarkProgress${recentMark.firstMark?.id}"
                progress.transitionName = cardTransitionName
                clickListener.feedItemClick(recentMark, this)
            }

            isViewedMarker.setVisibility(recentMark.isNew == true)

            markView.text = recentMark.getMark()
            markView.setTextColor(MarkBackgroundFactory.getMarkMoodColor(context, recentMark.firstMark))
            bindProgress(this)

            if (paid) bindPaid(recentMark, this)
            else bindFree(recentMark, this)
        }

        private fun bindProgress(view: View) {
            // Only categories with markNumber 0 are used. They are grouped by mood name and their
            // percents are summed per mood, with a null percent counted as 0. For example, Good
            // categories of 30 and 20 give 50, and one Average category of 25 gives 25.
            val categoriesByMark = recentMark.categories?.groupBy { it.markNumber }
            val firstMarkCategories = categoriesByMark?.get(0)
            val categoriesByMood = firstMarkCategories?.groupBy { it.mood }
            val firstBarProgress = categoriesByMood?.get(Mark.Mood.Good.name)?.sumByFloat { (it.percent ?: 0).toFloat() }
            val secondBarProgress = categoriesByMood?.get(Mark.Mood.Average.name)?.sumByFloat { (it.percent ?: 0).toFloat() }
            val thirdBarProgress = categoriesByMood?.get(Mark.Mood.Bad.name)?.sumByFloat { (it.percent ?: 0).toFloat() }

            // The segment of the first mark starts after the segments of better moods
            val firstBarStartPercent = if (recentMark.firstMark?.mood == Mark.Mood.Average.name) {
                firstBarProgress ?: 0f
            } else if (recentMark.firstMark?.mood == Mark.Mood.Bad.name) {
                (firstBarProgress ?: 0f) + (secondBarProgress ?: 0f)
            } else {
                0f
            }

            // The segment's length is the sum for the first mark's own mood. With the sums above
            // and an Average first mark, the segment starts at 50 and is 25 long, so it covers 50
            // to 75. A mood that matches none of the three gives a length of 0.
            val realFirstBarProgress = when (recentMark.firstMark?.mood) {
                Mark.Mood.Good.name -> firstBarProgress ?: 0f
                Mark.Mood.Average.name -> secondBarProgress ?: 0f
                Mark.Mood.Bad.name -> thirdBarProgress ?: 0f
                else -> 0f
            }

            val markColor = MarkBackgroundFactory.getMarkMoodColor(view.context, recentMark.firstMark)
            // The start and end colours are the same, so the segment is drawn without a gradient.
            progress.setFirstWayColorStart(markColor)

            progress.setFirstWayColorEnd(markColor)


            progress?.apply {
                this.setFirstWayStartPercent(firstBarStartPercent)
            }
            progress.setFirstWayPercent(realFirstBarProgress)
        }

        private fun bindFree(recentMark:RecentMark, view:View){
            // isFinal is checked before isImportant, so a final mark always shows the by-subject
            // label.
            view.findViewById<TextView>(R.id.subjectName).text =
                when {
                    recentMark.isFinal -> view.context.getString(R.string.by_subject)
                    recentMark.isImportant -> view.context.getString(R.string.important_1)
                    else -> view.context.getString(R.string.current)
                }

            view.findViewById<TextView>(R.id.reason).text =
                if (recentMark.isFinal) recentMark.markTypeText
                else {
                    // A mark that is not final shows its lesson date as the day and short month
                    // name.
                    val dat = DateFormat.dateFromTimestamp(recentMark.lesson?.date, "d MMM")
                    view.context.getString(R.string.by_s, dat)
                }


        }

        private fun bindPaid(recentMark:RecentMark, view:View){
            view.findViewById<TextView>(R.id.subjectName).text = recentMark.subject?.name

            view.findViewById<TextView>(R.id.reason).text =
                if (recentMark.isFinal) recentMark.markTypeText
                else {
                    val dat = DateFormat.dateFromTimestamp(recentMark.lesson?.date, "d MMM")
                    // Unlike the free layout, this text puts the short mark type in front of the
                    // lesson date.
                    view.context.getString(R.string.s_by_s, recentMark.shortMarkTypeText, dat)
                }

        }

        /**
         * Marks are matched by their date alone. This needs bindTo to have run first, because
         * reading the unset lateinit field throws.
         */
        fun wasViewed(m: RecentMark?) {
            if(m?.date == this.recentMark.date){
                isViewedMarker.setVisibility(false)
            }
        }
    }

    class StickyHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindTo(recentMark: RecentMark) = with(itemView) {
            val date_1 = findViewById<TextView>(R.id.date_1)
            val context = date_1.context
            date_1.text =
                when {
                    // A null date counts as 0. Today is checked before yesterday, and the chosen
                    // text is uppercased in the default locale.
                    DateFormat.isToday(recentMark.date ?: 0) -> context.getString(R.string.feed_summary_today)
                    DateFormat.isYesterday(recentMark.date ?: 0) -> context.getString(R.string.feed_summary_yesterday)
                    else -> DateFormat.dateFromTimestamp(recentMark.date ?: 0, "d MMMM")
                }.uppercase(Locale.getDefault())
        }
    }

}
