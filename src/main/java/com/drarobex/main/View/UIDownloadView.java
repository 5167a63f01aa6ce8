/*
 * A circular download indicator. The constructor sets up two stroke paints, setProgress and
 * setStatus store values and request a redraw, and onDraw always draws the full track ring. It
 * adds a clockwise arc from the top only when status is 1.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载按钮：下载中（status 1）画出进度圆环，其它状态只画底环
 */
public class UIDownloadView extends View {

    /**
     * A fraction from 0 to 1 once it is set through setProgress.
     */
    public double progress;
    public int status = -1;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public UIDownloadView(Context context) {
        this(context, null);
    }

    public UIDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 density-independent pixels. For example, at density 2.0 it is 6 px wide.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFDDDDDD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFF2196F3);
    }

    public void setProgress(double progress) {
        // The value is clamped, so 1.4 becomes 1 and -0.2 becomes 0, and the arc never sweeps past
        // a full circle.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke to keep it from
        // being clipped at the view edges. A 6 px stroke gives a 3 px inset.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        if (status == 1) {
            // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. Progress
            // 0.25 gives a 90-degree arc that ends at 3 o'clock.
            canvas.drawArc(bounds, -90, (float) (progress * 360), false, progressPaint);
        }
    }
}
