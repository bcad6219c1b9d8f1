/*
 * Binds the header of a mark details screen from a MarkDetailsHeaderItem: a date line, the
 * subject, the work type, a background chosen by the mark, a knowledge-area image and an optional
 * widget promoting push notifications. applyData is the entry point. It passes response fields to
 * bindSubject, bindWorkType and showSellingPush, and routes taps to the ClickListener. When the
 * response carries a push widget, showSellingPush reports it to the listener, builds styled texts,
 * and then either animates the widget in or sets its final state at once. It then sizes the push
 * container after layout. Null response fields skip most bindings, leaving those views as they
 * were.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import ru.jaltatec.app.R
import ru.jaltatec.app.core.doOnApplyWindowInsets
import ru.jaltatec.app.core.setVisibility
import ru.jaltatec.app.core.toPx
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsPushWidget
import ru.jaltatec.app.core.networking.markDetailsScreen.MarkDetailsResponse
import ru.jaltatec.app.core.networking.models.Subject
import ru.jaltatec.app.core.utils.DateFormat
import ru.jaltatec.app.core.utils.KnowledgeAreaImageFactory
import ru.jaltatec.app.core.utils.MarkBackgroundFactory
import ru.jaltatec.app.databinding.ItemMarkDetailsHeaderBinding
import ru.jaltatec.app.ui.main.sections.feed.markDetails.data.MarkDetailsHeaderItem
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemClickListener
import ru.jaltatec.app.ui.main.sections.feed.views.FeedItemHolder

/**
 * The binding and listener are fixed at construction, while applyData can run many times on the
 * same holder; each run sets the insets callback and click listeners again.
 */
class MarkDetailsHeaderViewHolder(
    val viewBinding: ItemMarkDetailsHeaderBinding,
    val clickListener: ClickListener,
) : FeedItemHolder<MarkDetailsHeaderItem>(viewBinding.root) {

    override fun applyData(data: MarkDetailsHeaderItem?, paid: Boolean) {
        // Top padding becomes the padding value handed to the callback plus the status bar inset,
        // so the header content sits below the system bar.
        viewBinding.markDetailsHeaderRoot.doOnApplyWindowInsets { view, insets, padding ->
            view.updatePadding(top = padding.top + insets.systemWindowInsetTop)
        }

        viewBinding.closeIcon.setOnClickListener {
            clickListener.onCloseIconClick()
        }

        // The date line is set only when the response has a date. A final mark shows a fixed
        // string instead of the date. Otherwise the date, formatted as day number, short month and
        // full weekday, is inserted into a format string. Both results are uppercased.
        data?.response?.date?.let {
            viewBinding.dateTextView.text =
                if (data.response?.markDetails?.isFinal == true) {
                    viewBinding.root.context.getString(R.string.mark_details_date_text__format_for_final_mark)
                        .uppercase()
                } else {
                    viewBinding.root.context.getString(
                        R.string.mark_details_date_text__format_for_usual_mark,
                        DateFormat.format(it, "d MMM, EEEE")
                    ).uppercase()
                }
        }

        // bindSubject runs only when both subject and lesson are non-null; if either is missing,
        // the subject text, icons and click listener keep their previous values.
        data?.response?.subject?.let { subject ->
            data.response?.lesson?.let { lesson ->
                bindSubject(
                    subject,
                    lesson,
                    data.response?.markDetails?.isFinal == true
                )
            }
        }
        data?.response?.let { markDetails ->
            bindWorkType(markDetails)
        }

        // Unlike the bindings above, this one always runs: null data or a missing mark passes null
        // as the mark to the factory.
        viewBinding.markDetailsHeaderRoot.background = MarkBackgroundFactory.getMarkBackground(
            viewBinding.root.context,
            data?.response?.markDetails?.firstMark,
            false
        )

        viewBinding.knowledgeAreaImage.setImageResource(
            KnowledgeAreaImageFactory.getKnowledgeAreaRes(data?.response?.subject)
        )
        viewBinding.wantPushButton.setOnClickListener {
            clickListener.onWantPushButtonClick()
        }
        viewBinding.plugPushTextView.setOnClickListener {
            clickListener.onPlugPushClick()
        }

        // The widget appears only when the response has one, and animatePushWidget decides between
        // the animated and the immediate path.
        data?.response?.pushWidget?.let { pushVidget ->
            showSellingPush(pushVidget, data.animatePushWidget)
        }
    }

    private fun bindWorkType(markDetails: MarkDetailsResponse) {
        // For a final mark, the text is a format string filled with the mark type text and the
        // localized period name with its number; periodName is null when the response has no
        // period. For other marks, the text is the mark type text itself, which may be null.
        viewBinding.workType.text = if (markDetails.markDetails?.isFinal == true) {
            val periodName = viewBinding.root.context?.let { markDetails.period?.getLocalizedNameWithNumber(it) }
            viewBinding.root.context.getString(
                R.string.mark_details_final_worktype_text,
                (markDetails.markDetails?.markTypeText),
                periodName
            )
        } else {
            (markDetails.markDetails?.markTypeText)
        }
    }

    private fun bindSubject(
        subject: Subject,
        lesson: MarkDetailsResponse.Lesson,
        isFinalMark: Boolean,
    ) {
        viewBinding.subjectTextView.setOnClickListener {
            clickListener.onLessonClick(lesson, viewBinding.subjectTextView)
        }
        // A restricted subject shows a placeholder instead of its name, but the lesson click
        // listener set above stays active either way.
        viewBinding.subjectTextView.text = if (subject.contentRestricted()) {
            viewBinding.root.context.getString(R.string.subject_available_in_pro_or_site)
        } else {
            subject.name
        }

        // Only restricted subjects get a lock icon, tinted with a constant white.
        val leftDrawable =
            if (subject.contentRestricted()) ContextCompat.getDrawable(viewBinding.root.context, R.drawable.ic_lock_18dp)
                ?.apply {
                    setTint(ContextCompat.getColor(viewBinding.root.context, R.color.dk_white_const))
                } else null

        // стрелка только для обычного предмета и не итоговой оценки
        val rightDrawable = if (subject.contentRestricted() || isFinalMark) {
            null
        } else ContextCompat.getDrawable(viewBinding.root.context, R.drawable.ic_arrow_right_16)

        // Passing null for a side removes any drawable left there by an earlier bind of this
        // holder.
        viewBinding.subjectTextView.setCompoundDrawablesWithIntrinsicBounds(
            leftDrawable, null, rightDrawable, null
        )
    }

    private fun showSellingPush(pushWidget: MarkDetailsPushWidget, animate: Boolean) {
        // Fires on every bind that carries a widget, on both the animated and the immediate path.
        clickListener.onSellingPushShow()
        // Only the exact, case-sensitive value "Female" picks the female string; any other value,
        // a null sex or a null personInfo picks the male one. firstName is passed as the format
        // argument even when null.
        viewBinding.personNewMarkTextView.text = if (
            pushWidget.personInfo?.sex == "Female"
        ) {
            viewBinding.root.context.getString(
                R.string.female_got_new_mark,
                pushWidget.personInfo?.firstName
            )
        } else {
            viewBinding.root.context.getString(
                R.string.male_got_new_mark,
                pushWidget.personInfo?.firstName
            )
        }
        // The text is built in three parts: connect, then the_push_notifications, then
        // to_getting_about_mark. Both span starts are taken at the same length, so the bold and
        // the blue spans cover exactly the middle part. Because the spans are INCLUSIVE_EXCLUSIVE,
        // the text appended after their end stays plain.
        val plugPushSpannableStringBuilder = SpannableStringBuilder()
        plugPushSpannableStringBuilder.append(viewBinding.root.context.getString(R.string.connect))
        val styleSpan = StyleSpan(Typeface.BOLD)
        val styleSpanStart = plugPushSpannableStringBuilder.length
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(viewBinding.root.context, R.color.dk_default_blue)
        )
        val colorSpanStart = plugPushSpannableStringBuilder.length
        plugPushSpannableStringBuilder.append(
            viewBinding.root.context.getString(R.string.the_push_notifications)
        )
        plugPushSpannableStringBuilder.setSpan(
            colorSpan,
            colorSpanStart,
            plugPushSpannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        plugPushSpannableStringBuilder.setSpan(
            styleSpan,
            styleSpanStart,
            plugPushSpannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        plugPushSpannableStringBuilder.append(viewBinding.root.context.getString(R.string.to_getting_about_mark))
        viewBinding.plugPushTextView.text = plugPushSpannableStringBuilder

        // The title is the app name plus a space in the default blue, followed by "now" in the
        // light text color; each span starts at the length measured just before its piece is
        // appended.
        val titleTextSpannableStringBuilder = SpannableStringBuilder()
        val appNameSpan = ForegroundColorSpan(
            ContextCompat.getColor(viewBinding.root.context, R.color.dk_default_blue)
        )
        val appNameStart = titleTextSpannableStringBuilder.length
        titleTextSpannableStringBuilder.append(viewBinding.root.context.getString(R.string.app_name) + " ")
        titleTextSpannableStringBuilder.setSpan(
            appNameSpan,
            appNameStart,
            titleTextSpannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val nowSpan = ForegroundColorSpan(
            ContextCompat.getColor(viewBinding.root.context, R.color.dk_light_text)
        )
        val nowStart = titleTextSpannableStringBuilder.length
        titleTextSpannableStringBuilder.append(viewBinding.root.context.getString(R.string.now))
        titleTextSpannableStringBuilder.setSpan(
            nowSpan,
            nowStart,
            titleTextSpannableStringBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        viewBinding.titleTextView.text = titleTextSpannableStringBuilder
        if (animate) {
            val container = viewBinding.pushContentContainer
            // With a single value, the animator treats 0f as the end, so the container slides from
            // whatever translationY it has when the animation starts back to zero.
            val pushContentContainerYAnimator = ObjectAnimator.ofFloat(
                container,
                "translationY",
                0f
            )
            val pushContentContainerXAnimator = ObjectAnimator.ofFloat(
                viewBinding.pushContentContainer,
                "scaleX",
                0.75f,
                1f,
            )
            val pushContentContainerAnimatorSet = AnimatorSet().apply {
                playTogether(
                    pushContentContainerYAnimator,
                    pushContentContainerXAnimator,
                )
            }
            // Visibility switches on only when this set actually starts, which is after the outer
            // 500 ms delay, not when the animation is scheduled.
            pushContentContainerAnimatorSet.doOnStart {
                container.isVisible = true
                viewBinding.pushContainer.isVisible = true
            }
            pushContentContainerAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Posting defers the read of the heights until after layout. The minimum
                    // height is the content height plus the header root height plus 8.toPx(); for
                    // example, 200 + 300 + 16 gives 516 if 8.toPx() is 16.
                    viewBinding.pushContainer.post {
                        viewBinding.pushContainer.minimumHeight = viewBinding.pushContentContainer.height +
                                viewBinding.markDetailsHeaderRoot.height + 8.toPx()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // The slide and widen run together for 500 ms, speeding up toward the end.
            pushContentContainerAnimatorSet.apply {
                duration = 500L
                interpolator = AccelerateInterpolator()
            }

            val upArrowImageViewYAnimator =
                ObjectAnimator.ofFloat(viewBinding.upArrowImageView, "scaleY", 0f, 1f)
            val upArrowImageViewXAnimator =
                ObjectAnimator.ofFloat(viewBinding.upArrowImageView, "scaleX", 0f, 1f)
            val plugPushTextViewAnimator =
                ObjectAnimator.ofFloat(viewBinding.plugPushTextView, "alpha", 0f, 1f)
            val wantPushButtonAnimator =
                ObjectAnimator.ofFloat(viewBinding.wantPushButton, "alpha", 0f, 1f)
            // The arrow grows from zero to full size on both axes while the link text and the
            // button fade in.
            val plugPushGroupAnimatorSet = AnimatorSet().apply {
                playTogether(
                    upArrowImageViewYAnimator,
                    upArrowImageViewXAnimator,
                    plugPushTextViewAnimator,
                    wantPushButtonAnimator
                )
            }
            plugPushGroupAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The group becomes visible as its own set starts, after the container
                    // animation has finished.
                    viewBinding.plugPushGroup.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            // AnticipateOvershootInterpolator dips below the start value and passes the end value
            // before settling, so the arrow briefly grows past full size. Timeline: outer delay
            // 500 ms, container 500 ms, then this set waits 600 ms and runs 300 ms, so it finishes
            // about 1.9 s after start().
            plugPushGroupAnimatorSet.apply {
                duration = 300L
                startDelay = 600L
                interpolator = AnticipateOvershootInterpolator()
            }

            // The inner sets' own durations and delays hold inside the sequence, and the outer
            // startDelay postpones the whole chain.
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(pushContentContainerAnimatorSet, plugPushGroupAnimatorSet)
            animatorSet.startDelay = 500L
            animatorSet.start()
        } else {
            // без анимации сразу показываем виджет пуша в конечном состоянии
            viewBinding.apply {
                pushContentContainer.setVisibility(true)
                pushContainer.setVisibility(true)
                plugPushGroup.setVisibility(true)

                // These are the end values of the animators, so both paths leave the arrow, texts
                // and container offset in the same final state.
                pushContentContainer.translationY = 0f
                upArrowImageView.scaleX = 1F
                upArrowImageView.scaleY = 1F
                plugPushTextView.alpha = 1F
                wantPushButton.alpha = 1F
                // Same posted height rule as in the animated path, applied after the widget is
                // made visible.
                pushContainer.post {
                    pushContainer.minimumHeight = pushContentContainer.height +
                            markDetailsHeaderRoot.height + 8.toPx()
                }
            }

        }
    }

    /**
     * Callbacks the host supplies for header actions; onSellingPushShow is not a tap but a notice
     * that the push widget has just been bound.
     */
    interface ClickListener : FeedItemClickListener {
        fun onSellingPushShow()
        fun onLessonClick(lesson: MarkDetailsResponse.Lesson, view: View)
        fun onPlugPushClick()
        fun onWantPushButtonClick()
        fun onCloseIconClick()
    }
}
