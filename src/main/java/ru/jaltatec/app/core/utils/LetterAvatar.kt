package ru.jaltatec.app.core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.jaltatec.app.R

/**
 * A square avatar with the person's initials drawn in the middle, used where no photo loads.
 * Callers crop it into a circle.
 */
object LetterAvatar {
    private const val SIZE_DP = 96
    private const val TEXT_SIZE_DP = 36

    @JvmStatic
    @JvmOverloads
    fun createAvatar(
        context: Context?,
        letters: String?,
        textColor: Int = Color.WHITE,
        backgroundColor: Int = context?.let { ContextCompat.getColor(it, R.color.dk_default_blue) } ?: Color.GRAY
    ): Drawable {
        val resources = context?.resources ?: Resources.getSystem()
        val density = resources.displayMetrics.density
        val size = (SIZE_DP * density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)

        val text = letters.orEmpty().take(2).uppercase()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = TEXT_SIZE_DP * density
            textAlign = Paint.Align.CENTER
        }
        // The baseline is moved down by half the glyph height so the letters sit in the middle.
        val y = size / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, size / 2f, y, paint)
        return BitmapDrawable(resources, bitmap)
    }
}
