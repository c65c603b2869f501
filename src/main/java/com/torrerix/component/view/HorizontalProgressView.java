/*
 * Draws a full-width rounded track with bgPaint and, over it from the left edge, a rounded fill
 * with fgPaint whose width follows progress. setProgress, setBgColor and setFgColor each change
 * state and invalidate, so onDraw runs again.
 */
package com.torrerix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torrerix.component.R;

/**
 * A horizontal bar filled to its progress (0 to 1), in rounded ends. Written in Java so that Kotlin callers
 * can use both {@code progress = x} and {@code setProgress(x)}. Colours: layout attributes bgColor / fgColor.
 */
public class HorizontalProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes the layout leaves out fall back to the two hard-coded ARGB defaults; the
        // TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView);
        bgPaint.setColor(a.getColor(R.styleable.HorizontalProgressView_bgColor, 0xFFFFE0D6));
        fgPaint.setColor(a.getColor(R.styleable.HorizontalProgressView_fgColor, 0xFFFF5A36));
        a.recycle();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 1: 1.4 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setFgColor(int color) {
        fgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, bgPaint);
        // The fill is never narrower than the bar is tall, so a small progress still shows a full
        // round cap: on a 400 by 20 bar, 0.01 gives 4 px, widened to 20.
        if (progress > 0) canvas.drawRoundRect(0, 0, Math.max(getHeight(), getWidth() * progress), getHeight(), r, r, fgPaint);
    }
}
