/*
 * Sets a text view's compound drawables from four SupportTextView attributes, read by styleable
 * index. On Lollipop and later the TypedArray loads each drawable directly. On older platforms it
 * resolves the resource id through AppCompatResources. The constructor that takes only a Context
 * reads no attributes and sets no drawables.
 */
package ru.jaltatec.app.core.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import android.util.AttributeSet
import ru.jaltatec.app.R

class SupportTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SupportTextView)
            // Index 1 goes to the left, 2 to the right, 0 to the bottom and 3 to the top.
            val leftDrawable: Drawable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typedArray.getDrawable(1)
            } else {
                // -1 marks a missing attribute; a null drawable leaves that side empty.
                val leftResourceId = typedArray.getResourceId(1, -1)
                if (leftResourceId != -1) AppCompatResources.getDrawable(context, leftResourceId) else null
            }

            val rightDrawable: Drawable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typedArray.getDrawable(2)
            } else {
                val rightResourceId = typedArray.getResourceId(2, -1)
                if (rightResourceId != -1) AppCompatResources.getDrawable(context, rightResourceId) else null
            }

            val bottomDrawable: Drawable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typedArray.getDrawable(0)
            } else {
                val bottomResourceId = typedArray.getResourceId(0, -1)
                if (bottomResourceId != -1) AppCompatResources.getDrawable(context, bottomResourceId) else null
            }

            val topDrawable: Drawable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                typedArray.getDrawable(3)
            } else {
                val topResourceId = typedArray.getResourceId(3, -1)
                if (topResourceId != -1) AppCompatResources.getDrawable(context, topResourceId) else null
            }

            // The arguments are ordered left, top, right, bottom, unlike the order in which they
            // were read.
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
            // The TypedArray is recycled only after all four reads and must not be used
            // afterwards.
            typedArray.recycle()
        }
    }
}
