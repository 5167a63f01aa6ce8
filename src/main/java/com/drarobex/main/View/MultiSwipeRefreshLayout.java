package com.drarobex.main.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/**
 * A {@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout} which supports multiple children scrolled independently
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    public List swipeableChildren = new ArrayList<>();
    public boolean refreshEnabled = true;

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupProgressOffset();
    }

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
        setupProgressOffset();
    }

    @Override
    public boolean canChildScrollUp() {
        if (!refreshEnabled) {
            return true;
        }
        if (swipeableChildren == null || swipeableChildren.size() <= 0) { // without registered children the layout never refreshes
            return true;
        }

        for (Object object : swipeableChildren) { // a visible child already at its top lets the refresh start
            View view = (View) object;
            if (view != null && view.isShown() && !canViewScrollUp(view)) {
                return false;
            }
        }
        return true;
    }

    public static boolean canViewScrollUp(View view) {
        return ViewCompat.canScrollVertically(view, -1);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Pass on only half of the vertical distances
        super.onNestedScroll(target, dxConsumed, dyConsumed >> 1, dxUnconsumed, dyUnconsumed >> 1);
    }

    /**
     * Set whether this view support swipe to refresh or not. If not support, {@link #canChildScrollUp()} will always return true
     *
     * @param refreshEnabled true if the view support swipe to refresh.
     */
    public void setSwipeRefreshEnable(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Add the views which are capable of swipe into children list
     * Only the children in the list will contribute the swipe action.
     * If no children specified, {@link #canChildScrollUp()} returns true.
     */
    public void setSwipeableChildren(int... viewIds) {
        for (int i = 0; i < viewIds.length; i++) {
            swipeableChildren.add(this.findViewById(viewIds[i]));
        }
    }

    /**
     * Add a child view whose scroll position decides whether a swipe refreshes. Null and duplicates are ignored.
     */
    public void setSwipeableChildren(View view) {
        if (view != null && !swipeableChildren.contains(view)) {
            swipeableChildren.add(view);
        }
    }

    private void setupProgressOffset() {
        // The indicator starts above the top edge and ends slightly below it.
        setProgressViewOffset(false,
                -AppUtils.dpToPx(getContext(), 50),
                AppUtils.dpToPx(getContext(), 20));
    }
}
