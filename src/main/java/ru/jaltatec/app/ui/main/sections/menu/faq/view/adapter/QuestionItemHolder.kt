/*
 * Binds a plain FAQ row made of a title, an answer rendered from HTML with tappable links, and a
 * collapse icon. Each bind resets the row to collapsed: the answer is hidden, the animator is
 * cancelled and the icon goes back to 0 degrees. This keeps a recycled holder from showing the
 * previous item's open state. A tap shows or hides the answer and animates the icon between 0 and
 * 90 degrees with the holder's single animator.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import ru.jaltatec.app.R
import ru.jaltatec.app.core.networking.models.Question

class QuestionItemHolder(override val view: View) : FaqItemHolder<Question>(view) {

    private val animator = ValueAnimator.ofFloat(0F, 1F)

    override fun bindTo(data: Question) {
        view.setOnClickListener {
            toggleAnswerVisibility(view, view.findViewById<TextView>(R.id.answer).visibility)
        }

        view.findViewById<TextView>(R.id.question)
            .text = data.title

        view.findViewById<TextView>(R.id.answer).apply {
            // Legacy mode puts block-level HTML elements apart with blank lines;
            // LinkMovementMethod lets taps on links inside the answer open them.
            text = HtmlCompat.fromHtml(data.answer, HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.GONE
        }

        // Cancelling first stops an animation left over from the previous item, which would
        // otherwise keep overwriting the rotation set next.
        animator.cancel()
        view.findViewById<ImageView>(R.id.collapseIcon).rotation = 0F
    }

    private fun toggleAnswerVisibility(view: View, currentAnswerVisibility: Int) {

            // Clearing first keeps exactly one update listener on the animator however many taps
            // occur.
            animator.removeAllUpdateListeners()

            animator.addUpdateListener(object :
                Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.i("123", "123")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.i("123", "123")
                }

                override fun onAnimationCancel(animation: Animator) { }

                override fun onAnimationRepeat(animation: Animator) { }

                override fun onAnimationUpdate(animation: ValueAnimator) {
                    view.findViewById<ImageView>(R.id.collapseIcon).rotation =
                        animation.animatedFraction * 90
                }
            })

            animator.duration = 200

            // Answer hidden: the icon animates from 0 to 90 degrees; answer shown: reverse brings
            // it back to 0.
            if (currentAnswerVisibility != View.VISIBLE) {
                animator.start()
            } else {
                animator.reverse()
            }

            // VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE; the text switches at
            // once while the icon rotates.
            view.findViewById<TextView>(R.id.answer).visibility = when(currentAnswerVisibility == View.VISIBLE) {
                true -> {
                    View.GONE
                }
                else -> {
                    View.VISIBLE
                }
            }
    }
}
