/*
 * Shows a blocking screen over a parent screen, with a title, description and pay button taken
 * from fragment arguments, and a countdown before the user may close it. After injection and view
 * setup, onViewCreated starts a CountDownTimer from currentMillisUntilFinished. Each tick updates
 * that field, the seconds label and a ValueAnimator that slides the progress bar down by one
 * interval. When the timer finishes, the countdown views are replaced by the close icon. Closing,
 * paying and the first view are each reported through Log.logBlockScreen with the parent screen
 * name. The remaining time survives recreation through the saved instance state.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import javax.inject.Named
import ru.jaltatec.app.R
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.utils.Log
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.payments.view.PaymentActivity

//Экран-блокировщик (с прогрессбаром-обратным-отсчетом)
class BlockerFragment : Fragment(R.layout.fragment_blocker) {
    /**
     * Set by DnevnikApp.appComponent.inject, so it is only usable after the inject call in
     * onViewCreated; initViews reads it.
     */
    @Inject
    @Named("AnimatedButton")
    lateinit var paidButtonTouchListener: View.OnTouchListener
    /**
     * Remaining countdown in milliseconds; 3000 is the starting length, and it also sets the
     * progress bar maximum in initViews.
     */
    var currentMillisUntilFinished: Long = 3000
    /**
     * Tick period of the timer and duration of each progress bar animation step.
     */
    var interval: Long = 1000
    /**
     * Called after the fragment removes itself, whether the user closes it or goes to payment.
     */
    var onBlockerClosedListener: OnBlockerClosedListener? = null
    var parentScreenName: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentScreenName = arguments?.getString(EXTRA_PARENT_SCREEN) ?: ""

        // Must run before initViews, because initViews attaches paidButtonTouchListener and the
        // lateinit field would throw if read first.
        DnevnikApp.appComponent.inject(this)
        initViews()
        // On recreation the timer resumes from the saved remaining time instead of the 3000 ms
        // default.
        if (savedInstanceState != null)
            currentMillisUntilFinished = savedInstanceState.getLong(MILLIS_UNTIL_FINISHED)
        startTimeCounter(currentMillisUntilFinished)

        context?.let {
            Log.logBlockScreen(it, parentScreenName, EXTRA_ACTION_VIEW)
        }
    }


    interface OnBlockerClosedListener {
        fun onBlockerClosed()
    }

    companion object {
        const val MILLIS_UNTIL_FINISHED = "millis"
        const val TAG = "BlockerFragment"
        const val EXTRA_TITTLE = "tittle"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_BUTTON = "button"

        const val EXTRA_PARENT_SCREEN = "parent_screen"
        const val EXTRA_ACTION_VIEW = "view"
        const val EXTRA_ACTION_PAY = "pay_button"
        const val EXTRA_ACTION_CLOSE = "close_blocker"
    }

    private fun startTimeCounter(millisUntilFinished: Long) {
        val timer: CountDownTimer =
            object : CountDownTimer(millisUntilFinished, interval) {
                override fun onTick(millisUntilFinished: Long) {
                    //если view не пуста, то идет отсчет
                    if (view != null) {
                        currentMillisUntilFinished = millisUntilFinished
                        requireView().findViewById<TextView>(R.id.countTimer)?.let {
                            // Rounds up to whole seconds: 2999 ms shows 3, 1500 ms shows 2, 200 ms
                            // shows 1.
                            it.text = (millisUntilFinished / 1000 + 1).toString()
                        }

                        // Targets one interval below the current remaining time, so with 3000 ms
                        // left and a 1000 ms interval the bar slides to 2000 over the next second.
                        animateProgressBar((millisUntilFinished - interval).toInt())

                    }
                }

                // Hides the countdown and reveals the close icon, which is the only way to close
                // the blocker apart from paying.
                override fun onFinish() {
                    view?.findViewById<TextView>(R.id.countTimer)?.setVisibility(false)
                    view?.findViewById<ProgressBar>(R.id.blockerProgressBar)?.setVisibility(false)
                    view?.findViewById<ImageView>(R.id.close)?.setVisibility(true)
                }
            }
        timer.start()
    }

    fun initViews() {
        requireView().findViewById<TextView>(R.id.blockerTittle).apply {
            text = arguments?.getString(EXTRA_TITTLE)
        }

        requireView().findViewById<TextView>(R.id.blockerText).apply {
            text = arguments?.getString(EXTRA_DESCRIPTION)
        }

        requireView().findViewById<MaterialButton>(R.id.button).apply {
            text = arguments?.getString(EXTRA_BUTTON)
        }


        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            close()
            context?.let {
                Log.logBlockScreen(it, parentScreenName, EXTRA_ACTION_CLOSE)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.button).setOnTouchListener(paidButtonTouchListener)
        requireView().findViewById<MaterialButton>(R.id.button).setOnClickListener {
            openPaymentScreen()
        }

        requireView().findViewById<ProgressBar>(R.id.blockerProgressBar).apply {
            max = currentMillisUntilFinished.toInt() //делаем макимальный максимум прогресс бара, равный длительности анимации прогресс бара
            progress = currentMillisUntilFinished.toInt() //стартуем с макимального максимума прогресс бара
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the state was saved, and the
     * listener is notified only after the removal is queued.
     */
    private fun close() {
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()

        onBlockerClosedListener?.onBlockerClosed()
    }

    /**
     * Logging happens while the context is still available, before close removes the fragment.
     */
    private fun openPaymentScreen() {
        context?.apply {
            PaymentActivity.show(this)
            Log.logBlockScreen(this, parentScreenName, EXTRA_ACTION_PAY)
        }
        close()
    }

    //создание и настройка анимаций для прогресс бара обратного отсчета
    private fun animateProgressBar(to: Int) {
        // Starts from the bar's current progress, so consecutive one-interval animations join
        // without a jump.
        val animation: ValueAnimator = ValueAnimator.ofInt(
            requireView().findViewById<ProgressBar>(R.id.blockerProgressBar)?.progress ?: 0,
            to
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = interval
        animation.addUpdateListener {
            view?.findViewById<ProgressBar>(R.id.blockerProgressBar)?.progress =
                it.animatedValue as Int
        }
        animation.start()
    }

    /**
     * Stores the last remaining time for the restore step in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(MILLIS_UNTIL_FINISHED, currentMillisUntilFinished)
    }
}
