/*
 * Swipe-refresh layout that takes over a touch gesture only when the base layout would intercept
 * it and the gesture is steeper than slopeThreshold. The steepness is vertical over horizontal
 * distance between two points taken from the first two ACTION_MOVE events. Until both are in,
 * slope stays -1 and nothing is intercepted. Both touch methods reset the slope and the point
 * counter on up or cancel, so each gesture is measured afresh.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import unnamed.StringDecoder;

public class NumbSwipeRefreshLayout extends MultiSwipeRefreshLayout {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * Compared with the slope as a ratio: 1 means the gesture must be steeper than 45 degrees to
     * be intercepted.
     */
    public float                slopeThreshold = 1.f;
    public float[][]            touchPoints    = new float[][] { { -1, -1 }, { -1, -1 } };
    /**
     * Counts down from 2 as move events arrive; 0 means the slope has been computed for this
     * gesture.
     */
    public int                  pendingPoints  = touchPoints.length;
    /**
     * -1 marks no slope yet; it is below any non-negative threshold, so interception is refused.
     */
    public float                slope          = -1;

    public NumbSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumbSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int historySize = ev.getHistorySize();

        // The base class is called first so it sees every event and keeps its own drag state, even
        // when the result is then refused.
        boolean consumed = super.onInterceptTouchEvent(ev);

        switch (action) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            slope = -1;
            pendingPoints = touchPoints.length;
            break;

        case MotionEvent.ACTION_MOVE:
            if (pendingPoints == 0) {
                break;
            }

            // The first two move events give the points for the gesture's slope
            if (--pendingPoints == 1) {
                // A first move event with no batched history uses its own position; otherwise the
                // oldest historical point of pointer 0 gives the earliest start.
                if (historySize == 0) {
                    touchPoints[0][0] = ev.getX();
                    touchPoints[0][1] = ev.getY();
                } else {
                    touchPoints[0][0] = ev.getHistoricalX(0, 0);
                    touchPoints[0][1] = ev.getHistoricalY(0, 0);
                }
            } else if (pendingPoints == 0) {
                touchPoints[1][0] = ev.getX();
                touchPoints[1][1] = ev.getY();

                // Example: (100,200) then (110,230) gives 30/10 = 3, above 1, so intercept. Equal
                // x values give float infinity (always intercepts); identical points give NaN
                // (never intercepts).
                slope = Math.abs(touchPoints[0][1] - touchPoints[1][1]) / Math.abs(touchPoints[0][0] - touchPoints[1][0]);
            }

            break;
        }

        // Intercept only gestures steeper than the threshold
        return consumed && slope > slopeThreshold;
    }

    /**
     * Resets the slope tracking when the gesture ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Resetting here too covers gestures already intercepted, whose later events come to
        // onTouchEvent instead of onInterceptTouchEvent.
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            slope = -1;
            pendingPoints = touchPoints.length;
            break;
        }

        return super.onTouchEvent(ev);
    }
}
