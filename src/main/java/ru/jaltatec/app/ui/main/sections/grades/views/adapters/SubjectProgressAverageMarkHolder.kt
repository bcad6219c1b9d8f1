/*
 * Fills a period summary card from a SubjectProgressAverageMarksWrapper. It sets the period name,
 * a container background keyed on the average mark's mood, two labelled mark columns, a subject
 * mood image and a trend icon beside each column. What the two columns hold depends on whether a
 * weighted average exists.
 */
package ru.jaltatec.app.ui.main.sections.grades.views.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.responses.Mark
import ru.jaltatec.app.core.networking.responses.SubjectProgressAverageMarksWrapper
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.core.utils.MoodImageFactory
import ru.jaltatec.app.core.utils.TrendImageFactory
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

class SubjectProgressAverageMarkHolder(val view: View) : FeedItemHolder<SubjectProgressAverageMarksWrapper>(view) {

    override fun applyData(data: SubjectProgressAverageMarksWrapper?, paid: Boolean) {
        val context = view.context
        view.findViewById<TextView>(R.id.periodNameView).text = data?.periodName
        // A Mark is built only to carry the mood, because the background factory takes a Mark.
        view.findViewById<FrameLayout>(R.id.averageMarkContainer).background = MarkBackgroundFactory.getAverageMarkBackground(view.findViewById<FrameLayout>(R.id.averageMarkContainer).context, Mark(mood = data?.averageMark?.averageMarkMood))
        // With a weighted average, the left column shows it and the right shows the plain average.
        // Otherwise the left shows the plain average as general and the right the average by
        // important works.
        if (data?.averageMark?.weightedMarkExists() == true) {
            view.findViewById<TextView>(R.id.leftMark).text = data.averageMark?.weightedAverageMark_2
            // Titles come from string resources and are lowercased with the default locale.
            view.findViewById<TextView>(R.id.leftMarkTitle).text = context.getString(R.string.weighted).toLowerCase()
            view.findViewById<TextView>(R.id.rightMark).text = data.averageMark?.averageMark_2
            view.findViewById<TextView>(R.id.rightMarkTitle).text = context.getString(R.string.average).toLowerCase()
        } else {
            view.findViewById<TextView>(R.id.leftMark).text = data?.averageMark?.averageMark_2
            view.findViewById<TextView>(R.id.leftMarkTitle).text = context.getString(R.string.general).toLowerCase()
            view.findViewById<TextView>(R.id.rightMark).text = data?.averageMark?.getaverageMarkByImportantWork()
            view.findViewById<TextView>(R.id.rightMarkTitle).text = context.getString(R.string.by_important_works).toLowerCase()
        }
        // Once final marks exist, a neutral mood replaces the one derived from the subject.
        view.findViewById<ImageView>(R.id.subjectMoodImage).setImageDrawable(if (data?.hasFinalMarks == true) MoodImageFactory.getNeutralSubjectMoodImage(context) else MoodImageFactory.getSubjectMoodImage(context, data?.subject))
        // Trend icons sit at the right of each mark. The left icon always comes from the overall
        // average trend and the right from the important-works trend, whichever branch filled the
        // text.
        view.findViewById<TextView>(R.id.leftMark).setCompoundDrawablesWithIntrinsicBounds(null, null, TrendImageFactory.getAverageMarkTrendImage(context, data?.averageMark), null)
        view.findViewById<TextView>(R.id.rightMark).setCompoundDrawablesWithIntrinsicBounds(null, null, TrendImageFactory.getImportantAverageMarkTrendImage(context, data?.averageMark), null)
    }
}
