/*
 * A span for the read-more label that is drawn in the view's default-state link color, or red as
 * the fallback. A click lifts maxLines to Integer.MAX_VALUE, and ReadMoreTextView.setMaxLines
 * responds by restoring the full text.
 */
package ru.jaltatec.app.core.views.readmoretextview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class ReadMoreSpan(private val textView: TextView) : URLSpan("app://read-more") {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = textView.linkTextColors.getColorForState(
                intArrayOf(),
                Color.RED)
    }

    override fun onClick(widget: View) {
        textView.maxLines = Integer.MAX_VALUE
    }
}
