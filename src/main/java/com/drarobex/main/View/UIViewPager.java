/*
 * Extends ViewPager to set two AppGlobals flags from the horizontal drag direction, while passing
 * every event on to ViewPager's own handling. A down event clears both flags. On a move,
 * setServiceEnabled gets true only when the pager cannot scroll further right and the finger moves
 * left. setProxyEnabled gets true only when the pager cannot scroll further left and the finger
 * moves right.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.AppGlobals;

public class UIViewPager extends ViewPager {

    public float lastTouchX;

    public UIViewPager(@NonNull Context context) {
        super(context);
    }

    public UIViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float touchX = ev.getX();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppGlobals.setServiceEnabled(false);
                AppGlobals.setProxyEnabled(false);
                lastTouchX = touchX;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean service = !canScrollHorizontally(1) && touchX - lastTouchX < 0;
                boolean proxy = !canScrollHorizontally(-1) && touchX - lastTouchX > 0;
                AppGlobals.setServiceEnabled(service);
                AppGlobals.setProxyEnabled(proxy);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float touchX = ev.getX();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppGlobals.setServiceEnabled(false);
                AppGlobals.setProxyEnabled(false);
                lastTouchX = touchX;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean service = !canScrollHorizontally(1) && touchX - lastTouchX < 0;
                boolean proxy = !canScrollHorizontally(-1) && touchX - lastTouchX > 0;
                AppGlobals.setServiceEnabled(service);
                AppGlobals.setProxyEnabled(proxy);
                break;
            default:
                break;
        }
        // Updating after every event makes the next delta relative to the previous event; for
        // example, moving from x 200 to 180 gives -20, which counts as a leftward move.
        lastTouchX = touchX;
        return super.onTouchEvent(ev);
    }
}
