/*
 * Shows a blocker overlay whose title, text and button label come from its arguments, and runs a
 * three-second countdown before the close icon is revealed. When the view is created, the fragment
 * injects its touch listener, wires the views and restores any saved remaining time. It then
 * starts a CountDownTimer that updates the number and animates the progress bar once per interval.
 * Both closing and the pay button remove the fragment and call onBlockerClosedListener; each path
 * also logs the action with parentScreenName.
 */
package ru.jaltatec.app.ui.main.sections.feed.views

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import javax.inject.Named
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.payments.view.PaymentActivity
import androidx.fragment.app.Fragment

class BlockerFragment : Fragment(R.layout.fragment_blocker) {

    var parentScreenName: String = ""

    @Inject
    @Named("AnimatedButton")
    lateinit var paidButtonTouchListener: View.OnTouchListener

    var onBlockerClosedListener: OnBlockerClosedListener? = null

    var interval: Long = 1000
    /**
     * Remaining countdown time, written on every tick and saved in onSaveInstanceState so a
     * recreated fragment resumes from it. With the default interval it is 3000 ms.
     */
    var currentMillisUntilFinished: Long = interval * 3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentScreenName = arguments?.getString(EXTRA_PARENT_SCREEN) ?: ""
        // Injection has to happen before initViews, which attaches paidButtonTouchListener to the
        // button.
        DnevnikApp.appComponent.inject(this)
        initViews()
        if (savedInstanceState != null) {
            currentMillisUntilFinished =
                savedInstanceState.getLong(MILLIS_UNTIL_FINISHED)
        }
        // Starts from the restored value when there is saved state, otherwise from the full three
        // intervals.
        startTimeCounter(currentMillisUntilFinished)
        context?.let { Log.logBlockScreen(it, parentScreenName, EXTRA_ACTION_VIEW) }
    }

    fun initViews() {
        requireView().findViewById<TextView>(R.id.blockerTittle).text =
            arguments?.getString(EXTRA_TITTLE)
        requireView().findViewById<TextView>(R.id.blockerText).text =
            arguments?.getString(EXTRA_DESCRIPTION)
        requireView().findViewById<MaterialButton>(R.id.button).text =
            arguments?.getString(EXTRA_BUTTON)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            close()
            context?.let {
                Log.logBlockScreen(
                    it,
                    parentScreenName,
                    EXTRA_ACTION_CLOSE
                )
            }
        }
        requireView().findViewById<MaterialButton>(R.id.button)
            .setOnTouchListener(paidButtonTouchListener)
        requireView().findViewById<MaterialButton>(R.id.button).setOnClickListener {
            openPaymentScreen()
        }
        // Max and progress both take the field's value as it stands here, which is before the
        // saved time is read in onViewCreated.
        requireView().findViewById<ProgressBar>(R.id.blockerProgressBar).max =
            currentMillisUntilFinished.toInt()
        requireView().findViewById<ProgressBar>(R.id.blockerProgressBar).progress =
            currentMillisUntilFinished.toInt()
    }

    private fun startTimeCounter(millisUntilFinished: Long) {
        object : CountDownTimer(millisUntilFinished, interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (view != null) {
                    currentMillisUntilFinished = millisUntilFinished
                    // The shown number rounds up, so 2999 ms shows 3 and 999 ms shows 1.
                    requireView().findViewById<TextView>(R.id.countTimer)?.text =
                        (millisUntilFinished / 1000 + 1).toString()
                    // Aims the bar at the value expected on the next tick. For example, a tick at
                    // 3000 animates toward 2000 over one interval.
                    animateProgressBar((millisUntilFinished - interval).toInt())
                }
            }

            override fun onFinish() {
                // The blocker may already have been removed before the countdown ends
                val root = view ?: return
                root.findViewById<TextView>(R.id.countTimer)?.setVisibility(false)
                root.findViewById<ProgressBar>(R.id.blockerProgressBar)
                    ?.setVisibility(false)
                root.findViewById<ImageView>(R.id.close)?.setVisibility(true)
            }
        }.start()
    }

    private fun animateProgressBar(to: Int) {
        // Starts from the bar's current progress so each animation continues from where the
        // previous one stopped.
        ValueAnimator.ofInt(
            requireView().findViewById<ProgressBar>(R.id.blockerProgressBar)?.progress
                ?: 0, to
        ).apply {
            interpolator = LinearInterpolator()
            duration = interval
            addUpdateListener { animation ->
                view?.findViewById<ProgressBar>(R.id.blockerProgressBar)?.progress =
                    animation.animatedValue as Int
            }
            start()
        }
    }

    private fun openPaymentScreen() {
        context?.let {
            PaymentActivity.show(it)
            Log.logBlockScreen(it, parentScreenName, EXTRA_ACTION_PAY)
        }
        // Closes after the payment screen is launched, so the blocker is already removed when the
        // user returns.
        close()
    }

    private fun close() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()

        onBlockerClosedListener?.onBlockerClosed()
    }

    interface OnBlockerClosedListener {
        fun onBlockerClosed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(MILLIS_UNTIL_FINISHED, currentMillisUntilFinished)
    }

    companion object {
        const val TAG: String = "BlockerFragment"

        const val MILLIS_UNTIL_FINISHED = "millis"

        const val EXTRA_PARENT_SCREEN = "parent_screen"
        const val EXTRA_TITTLE = "tittle"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_BUTTON = "button"

        const val EXTRA_ACTION_VIEW = "view"
        const val EXTRA_ACTION_CLOSE = "close_blocker"
        const val EXTRA_ACTION_PAY = "pay_button"
    }
}
