/*
 * Binds a custom-question row, which has a title and a collapsible container holding a text field
 * and a send button. Tapping the row expands or collapses the container, rotates the collapse icon
 * with the holder's single animator and reports to ClickListener. Focus on the field is reported
 * the same way, and the send button passes the typed text up. Every bind sets all the listeners
 * again, so a recycled holder acts on its current row.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ru.jaltatec.app.R
import ru.jaltatec.app.ui.main.sections.menu.faq.data.CustomQuestion

class CustomQuestionItemHolder(
    override val view: View,
    val clickListener: ClickListener
) : FaqItemHolder<CustomQuestion>(view) {

    /**
     * One animator per holder runs from 0 to 1, and its fraction times 90 gives the icon angle.
     */
    private val animator = ValueAnimator.ofFloat(0F, 1F)

    interface ClickListener {
        fun onEditTextInFocus()
        fun sendToSupportClick(text: String)
    }

    override fun bindTo(data: CustomQuestion) {
        view.setOnClickListener {
            // The container's visibility is read before the toggle flips it, so the animation
            // direction follows the state being left.
            toggleAnswerVisibility(view, view.findViewById<LinearLayout>(R.id.answerContainer).visibility)
            clickListener.onEditTextInFocus()
        }

        view.findViewById<MaterialButton>(R.id.sendButton).setOnClickListener {
            // Whatever is in the field is sent, including an empty string.
            view.findViewById<EditText>(R.id.questionText).text?.let {
                clickListener.sendToSupportClick(it.toString())
            }
        }

        view.findViewById<EditText>(R.id.questionText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clickListener.onEditTextInFocus()
            }
        }

        view.findViewById<TextView>(R.id.question)
            .text = data.question
    }

    private fun toggleAnswerVisibility(view: View, currentAnswerVisibility: Int) {

        // Old update listeners are cleared so repeated taps don't stack several listeners on one
        // animator.
        animator.removeAllUpdateListeners()

        animator.addUpdateListener(object :
            Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationStart(animation: Animator) { }

            override fun onAnimationEnd(animation: Animator) { }

            override fun onAnimationCancel(animation: Animator) { }

            override fun onAnimationRepeat(animation: Animator) { }

            override fun onAnimationUpdate(animation: ValueAnimator) {
                view.findViewById<ImageView>(R.id.collapseIcon).rotation =
                    animation.animatedFraction * 90
            }
        })

        animator.duration = 200

        // Hidden container: start plays 0 to 1 and turns the icon to 90 degrees; visible
        // container: reverse plays back to 0 degrees.
        if (currentAnswerVisibility != View.VISIBLE) {
            animator.start()
        } else {
            animator.reverse()
        }

        // The container itself is not animated; it switches at once, while only the icon rotates.
        view.findViewById<LinearLayout>(R.id.answerContainer).visibility = when (currentAnswerVisibility != View.VISIBLE) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
