// Stand-in for the RangeSeekBar library: a small one-thumb seek bar View. setRange(min, max, step)
// sets the range and the step values snap to; setProgress and touch dragging move the thumb and
// report to the OnRangeChangedListener. Draws a rounded track, its filled part and a round thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final boolean vertical;
    private final float thumbRadius;
    private final float progressRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float min = 0;
    private float max = 100;
    private float step = 0;
    private float value = 0;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * The AttributeSet is only passed on to View, so the RangeSeekBar XML attributes the library
     * reads, such as its range, mode and colors, have no effect in this stub, and the thumb and
     * track sizes are fixed in dp.
     */
    RangeSeekBar(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        progressRadius = 2 * density;
    }

    public void setRange(float min, float max, float step) {
        this.min = min;
        this.max = Math.max(min, max);
        this.step = Math.max(0, step);
        value = clamp(value);
        invalidate();
    }

    public void setProgress(float value) {
        this.value = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.value, max, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        v = Math.max(min, Math.min(max, v));
        if (step > 0) {
            v = Math.min(max, min + Math.round((v - min) / step) * step);
        }
        return v;
    }

    private float length() {
        return (vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight()) - 2 * thumbRadius;
    }

    private float fraction() {
        return max > min ? (value - min) / (max - min) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thick = (int) (thumbRadius * 2 + 4 * progressRadius);
        int w = resolveSize(vertical ? thick + getPaddingLeft() + getPaddingRight() : 4 * thick, widthMeasureSpec);
        int h = resolveSize(vertical ? 4 * thick : thick + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float len = Math.max(0, length());
        float pos = thumbRadius + fraction() * len;
        float cx;
        float cy;
        paint.setStyle(Paint.Style.FILL);
        if (vertical) {
            cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            float bottom = getHeight() - getPaddingBottom() - thumbRadius;
            cy = getHeight() - getPaddingBottom() - pos;
            rect.set(cx - progressRadius, getPaddingTop() + thumbRadius, cx + progressRadius, bottom);
            paint.setColor(0xFFD7D7D7);
            canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);
            rect.top = cy;
        } else {
            cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            cx = getPaddingLeft() + pos;
            rect.set(getPaddingLeft() + thumbRadius, cy - progressRadius,
                    getWidth() - getPaddingRight() - thumbRadius, cy + progressRadius);
            paint.setColor(0xFFD7D7D7);
            canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);
            rect.right = cx;
        }
        paint.setColor(0xFF2196F3);
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressRadius);
        paint.setColor(0xFF2196F3);
        canvas.drawCircle(cx, cy, thumbRadius - progressRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(event);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(MotionEvent event) {
        float len = length();
        if (len <= 0) {
            return;
        }
        float pos = vertical ? getHeight() - getPaddingBottom() - thumbRadius - event.getY()
                : event.getX() - getPaddingLeft() - thumbRadius;
        float v = clamp(min + Math.max(0, Math.min(1, pos / len)) * (max - min));
        if (v != value) {
            value = v;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, value, max, true);
            }
        }
    }
}
