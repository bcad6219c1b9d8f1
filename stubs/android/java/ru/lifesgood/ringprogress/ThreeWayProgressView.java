/*
 * Stand-in for ThreeWayProgressView of the ring-progress library (ru.lifesgood.ringprogress),
 * which Maven Central does not serve. Only the setters the app calls exist. It draws a plain ring
 * with three arcs: each starts at its start percent and spans its percent of the circle.
 */
package ru.lifesgood.ringprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ThreeWayProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private final float[] startPercents = new float[3];
    private final float[] percents = new float[3];
    private final int[] colors = {Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xFF, 0xC1, 0x07), Color.rgb(0xF4, 0x43, 0x36)};

    public ThreeWayProgressView(Context context) {
        this(context, null);
    }

    public ThreeWayProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeWayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setFirstWayStartPercent(float percent) { startPercents[0] = percent; invalidate(); }

    public void setSecondWayStartPercent(float percent) { startPercents[1] = percent; invalidate(); }

    public void setThirdWayStartPercent(float percent) { startPercents[2] = percent; invalidate(); }

    public void setFirstWayPercent(float percent) { percents[0] = percent; invalidate(); }

    public void setSecondWayPercent(float percent) { percents[1] = percent; invalidate(); }

    public void setThirdWayPercent(float percent) { percents[2] = percent; invalidate(); }

    /** The stand-in draws the first arc in one colour, so start and end colour are the same. */
    public void setFirstWayColorStart(int color) { colors[0] = color; invalidate(); }

    public void setFirstWayColorEnd(int color) { colors[0] = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        for (int i = 0; i < 3; i++) {
            if (percents[i] <= 0f) continue;
            paint.setColor(colors[i]);
            canvas.drawArc(bounds, -90f + startPercents[i] * 3.6f, percents[i] * 3.6f, false, paint);
        }
    }
}
