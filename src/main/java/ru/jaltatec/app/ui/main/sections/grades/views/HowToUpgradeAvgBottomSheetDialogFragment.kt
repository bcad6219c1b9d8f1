/*
 * Builds the sheet's whole layout in code from three values that newInstance stores in plain
 * fields. onCreateView reads them once and stacks a title, the average in a mark badge, the advice
 * text, and then either a button or a row of required mark badges. onViewCreated closes the sheet
 * when the listener is missing. The listener is missing for an instance the system recreates
 * without newInstance, because these fields are not kept in the arguments.
 */
package ru.jaltatec.app.ui.main.sections.grades.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.gradesScreen.AverageMark
import ru.jaltatec.app.core.networking.gradesScreen.MarksCorrection
import ru.jaltatec.app.core.utils.MarkBackgroundFactory

/**
 * How the subject's average can be raised: the current average, the advice text and the marks
 * still required. When the server restricts the required marks (unpaid user) a button offers to
 * find them out instead, which leads to the payment screen.
 */
class HowToUpgradeAvgBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface ClickListener {
        fun onFindOutRequiredMarksCountClick()
    }

    private var averageMark: AverageMark? = null
    private var marksCorrection: MarksCorrection? = null
    private var clickListener: ClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels. For example, at density 2.0 this is 32 px, and badges get half of that
        // (16 px) above and below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // Local copies of the nullable fields let averageMark be smart-cast inside the apply
        // blocks below.
        val averageMark = averageMark
        val marksCorrection = marksCorrection
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = marksCorrection?.title
                textSize = 18f
            })
            addView(TextView(context).apply {
                // The weighted average is used when hasWeightedMark is true, otherwise the plain
                // one. A null AverageMark leaves the badge text empty.
                text = if (averageMark?.hasWeightedMark() == true) averageMark.weightedAvgMark else averageMark?.avgMark
                background = MarkBackgroundFactory.getMarkBackground(context, null)
                setPadding(padding, padding / 2, padding, padding / 2)
            })
            addView(TextView(context).apply {
                text = marksCorrection?.text
                setPadding(0, padding, 0, padding)
            })
            // The button appears only when contentRestricted() returns true. False or a null
            // correction goes to the marks row, which stays empty when requiredMarks is null.
            if (marksCorrection?.contentRestricted() == true) {
                addView(MaterialButton(context).apply {
                    text = getString(R.string.how_to_upgrade_find_out)
                    setOnClickListener { clickListener?.onFindOutRequiredMarksCountClick() }
                })
            } else {
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    marksCorrection?.requiredMarks?.forEach { mark ->
                        addView(TextView(context).apply {
                            text = mark.value
                            // Each required mark gets a badge coloured from its own Mark.
                            background = MarkBackgroundFactory.getMarkBackground(context, mark)
                            setPadding(padding, padding / 2, padding, padding / 2)
                        })
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An instance built without newInstance has null fields, so it is closed rather than
        // showing empty views and a button with no listener.
        if (clickListener == null) dismiss()
    }

    companion object {
        /**
         * Values are set on the instance, not in arguments, so they survive only as long as this
         * object does.
         */
        fun newInstance(averageMark: AverageMark, marksCorrection: MarksCorrection, clickListener: ClickListener) =
            HowToUpgradeAvgBottomSheetDialogFragment().apply {
                this.averageMark = averageMark
                this.marksCorrection = marksCorrection
                this.clickListener = clickListener
            }
    }
}
