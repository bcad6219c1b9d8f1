/*
 * Cuts the text to the lines that fit the view's height and ends the last line with a shared
 * ellipsis label that carries a ReadMoreSpan. Text changes, size changes and setMaxLines only
 * raise needResizeText. The next onLayout then runs resizeText on the content area. It measures
 * with StaticLayout and swaps in a truncated SpannableStringBuilder. originalString keeps the
 * untruncated text so that setMaxLines and detaching can put it back for a fresh measurement.
 */
package ru.jaltatec.app.core.views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import ru.jaltatec.app.R
import ru.jaltatec.app.core.views.readmoretextview.ReadMoreSpan

class ReadMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    private var linesForReadMore: Int = 0
    private var originalString: CharSequence? = null
    private var needResizeText: Boolean = false

    init {
        // The companion field is filled once, from the first instance's resources, and every later
        // instance reuses that string.
        if (ReadMoreTextView.ellipsis == null) {
            ReadMoreTextView.ellipsis = "... " + resources.getString(R.string.feedNotificationShowMore)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Restoring the full text on detach raises needResizeText, so the view measures again from
        // the whole content.
        if (originalString != null) {
            text = originalString
        }
        originalString = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing here makes the next resizeText take whatever text is current as the original.
        originalString = null
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        needResizeText = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            needResizeText = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed || needResizeText) {
            // Only the content box is passed, so the compound paddings are taken off both the
            // width and the height.
            resizeText(right - left - compoundPaddingLeft - compoundPaddingRight,
                    bottom - top - compoundPaddingBottom - compoundPaddingTop)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        linesForReadMore = maxLines
        needResizeText = true

        // Setting the full text again makes the next layout cut it for the new limit; with
        // Integer.MAX_VALUE it is shown whole.
        if (originalString != null) {
            text = originalString
        }
    }

    fun setOriginalString(originalString: CharSequence) {
        this.originalString = originalString
    }

    private fun resizeText(maxWidth: Int, maxHeight: Int) {
        val text = text
        if (text.length == 0) {
            return
        }
        // The original is captured only once, so the truncated text set below never replaces it.
        if (originalString == null) {
            originalString = text
        }

        val transformationMethod = transformationMethod
        var newTextStr: CharSequence = text

        if (transformationMethod != null) {
            newTextStr = transformationMethod.getTransformation(newTextStr, this)
        }

        val workingPaint = this.paint

        // Counts the lines of the full text at the content width to decide whether truncating is
        // needed at all.
        val originalLineCount = getTextLines(newTextStr, workingPaint, maxWidth, textSize)

        if (originalLineCount > linesForReadMore) {
            val layout = StaticLayout(newTextStr, TextPaint(workingPaint), maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
            val lastLine = layout.getLineForVertical(maxHeight) - 1

            // Less than one line of height leaves the view empty.
            if (lastLine < 0) {
                setText("")
            } else {
                val start = layout.getLineStart(lastLine)
                var end = layout.getLineEnd(lastLine)
                var lineWidth = layout.getLineWidth(lastLine)
                val ellipseWidth = workingPaint.measureText(ReadMoreTextView.ellipsis)

                // shorten the last visible line until the ellipsis fits next to it
                while (maxWidth < lineWidth + ellipseWidth) {
                    --end
                    lineWidth = workingPaint.measureText(newTextStr.subSequence(start, end + 1).toString())
                }

                newTextStr = newTextStr.subSequence(0, end)
                // Two more characters are dropped so there is room before the ellipsis.
                var stringAfterEndLastLine = newTextStr.subSequence(0, newTextStr.length - 2).toString()
                stringAfterEndLastLine = stringAfterEndLastLine + ReadMoreTextView.ellipsis!!

                val ssb = SpannableStringBuilder(stringAfterEndLastLine)
                // The span skips the first three dots. With an ellipsis of 8 characters ending a
                // 20-character string, it covers 15..20, which is the space and the label.
                ssb.setSpan(ReadMoreSpan(this),
                        ssb.length - ReadMoreTextView.ellipsis!!.length + 3, ssb.length, 17)// 17 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE

                setText(ssb)
            }
        } else {
            // Text that fits is shown as the full original.
            setText(originalString)
        }

        // The setText calls above fire onTextChanged and raise the flag, so it is cleared last;
        // otherwise every layout would cut the text again.
        needResizeText = false
    }

    private fun getTextLines(source: CharSequence, paint: TextPaint, width: Int, textSize: Float): Int {
        // The paint is copied so that setting textSize does not change the view's own paint.
        val newPaint = TextPaint(paint)
        newPaint.textSize = textSize

        val boundedLayout = StaticLayout(source, newPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)
        return boundedLayout.lineCount
    }

    companion object {
        private var ellipsis: String? = null
    }
}
