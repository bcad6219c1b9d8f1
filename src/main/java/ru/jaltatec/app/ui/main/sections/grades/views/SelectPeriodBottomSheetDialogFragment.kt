package ru.jaltatec.app.ui.main.sections.grades.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.jaltatec.app.core.networking.responses.Period

/**
 * Lists the reporting periods of the person; a tap reports the period and closes the sheet. The
 * listener is held by the instance, so a sheet recreated by the system after process death shows
 * no list and is closed.
 */
class SelectPeriodBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface PeriodSelectListener {
        fun onPeriodSelected(period: Period)
    }

    private var periods: List<Period> = emptyList()
    private var listener: PeriodSelectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding / 2, 0, padding / 2)
            periods.forEach { period ->
                addView(TextView(context).apply {
                    text = period.getLocalizedNameWithNumber(context)
                    textSize = 16f
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        listener?.onPeriodSelected(period)
                        dismiss()
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listener == null) dismiss()
    }

    companion object {
        fun newInstance(periods: List<Period>, listener: PeriodSelectListener) =
            SelectPeriodBottomSheetDialogFragment().apply {
                this.periods = periods
                this.listener = listener
            }
    }
}
