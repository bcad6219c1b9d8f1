/*
 * Fills one feed card with a day's homework progress: a motivational phrase, a completed-of-total
 * count, the progress bar, a reward image and a rounded background loaded through Glide. Each
 * applyData call looks its views up by id and overwrites them, so a recycled holder shows only the
 * latest data. The reward image depends on the percent scaled to the bar's maximum. Clicks go to
 * the shared FeedItemClickListener and are also logged when that listener is a Log.MetricsScreen.
 */
package ru.jaltatec.app.ui.main.sections.feed.views.adapters

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.Calendar

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.DayHomeWorksProgress
import ru.jaltatec.app.core.utils.HomeworkProgressBackgroundFactory
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.core.utils.RewardImageFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class FeedHomeworkProgressHolder(val view: View, val feedItemClickListener: FeedItemClickListener) : FeedItemHolder<DayHomeWorksProgress>(view) {

	override fun applyData(data: DayHomeWorksProgress?, paid: Boolean) {
		view.findViewById<TextView>(R.id.motivator).text = makeMotivator(data, view.context)
		view.findViewById<TextView>(R.id.tasksCompleted).text = view.context.getString(R.string.tasks_completed,
			data?.completedLessonsWithHomeworksCount, data?.totalLessonsWithHomeworksCount)
		// Missing data leaves the bar empty.
		view.findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar).progress = data?.completePercent ?: 0

		// Progress scaled to the bar's maximum selects the reward image
		val max = view.findViewById<ProgressBar>(R.id.dayHomeWorkProgressBar).max
		// For example, a max of 200 and 50 percent gives 100.0.
		val homeworks = max.toDouble() * (data?.completePercent ?: 1) / 100;

		view.findViewById<ImageView>(R.id.reward).visibility = if (data?.completePercent ?: 0 < 0 || 99 < data?.completePercent ?: 0) View.VISIBLE else View.GONE
		view.findViewById<ImageView>(R.id.reward).setImageDrawable(RewardImageFactory.getRewadByProgress(itemView.context, homeworks))

		// Set background
		val background = if (data?.completePercent ?: 0 < 0 || 99 < data?.completePercent ?: 0) R.drawable.progress_background else HomeworkProgressBackgroundFactory.getResByProgress();
		// Converts 10dp to pixels with the system display density, so at density 2.0 the corner
		// radius is 20 pixels.
		val radiues = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
		val options = RequestOptions().transforms(RoundedCorners(radiues))
		Glide.with(view.findViewById<ImageView>(R.id.background_image)?.context!!)
			.load(background)
			.apply(options)
			.into(view.findViewById<ImageView>(R.id.background_image))

		// The click listener is attached only when data is present.
		data?.let {
			view.setOnClickListener {
				// The listener receives the progress object; in the logging call below, it is the
				// clicked View and supplies the context.
				feedItemClickListener.feedItemClick(data)
				(feedItemClickListener as? Log.MetricsScreen)?.let { screen -> Log.logViewActionNew(it.context, screen, javaClass.simpleName) }
			}
		}
	}

	private fun makeMotivator(dayHomeworksProgress: DayHomeWorksProgress?, context: Context): String? {
		val startPhrases = context.resources?.getStringArray(R.array.start_phrase)
		val middlePhrases = context.resources?.getStringArray(R.array.middle_phrase)
		val finishPhrases = context.resources?.getStringArray(R.array.finish_phrase)
		val dayOfyear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

		// Zero picks a start phrase, 1 to 99 a middle one, and anything else, null included, a
		// finish one; the index is the day of year modulo the array size, so the phrase holds for
		// a day and changes daily, e.g. day 45 with seven phrases picks index 3.
		return when (dayHomeworksProgress?.completePercent) {
			in 0..0 -> startPhrases?.get(dayOfyear % startPhrases.size)
			in 1..99 -> middlePhrases?.get(dayOfyear % middlePhrases.size)
			else -> finishPhrases?.get(dayOfyear % finishPhrases.size)
		}
	}
}
