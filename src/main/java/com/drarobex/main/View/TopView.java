/*
 * Builds an image carousel from a list of CircleItem objects: setData stores the items, and
 * populate creates one ImageView per item (four when there are exactly two), a row of dot
 * indicators, and an ImagePagerAdapter. Pages map to views by position modulo the view count. Once
 * the pager reaches the trailing wrap page, finishUpdate snaps it back to page 1, which shows the
 * same item. onPageSelected clears every pending handler message and posts a fresh one, so each
 * page change restarts the three-second countdown. Taps report the item index to an optional
 * OnItemClickListener.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarobex.main.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.CircleItem;
import com.bumptech.glide.Glide;

public class TopView extends FrameLayout implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;

    public List<ImageView> imageViews;

    public LinearLayout indicatorLayout;

    /**
     * The handler advances from this index; onPageSelected sets it to the selected page modulo the
     * item count.
     */
    public int currentIndex = 0;

    // Advances the banner every 3 seconds while there are at least two images
    public Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With fewer than two views the handler returns without reposting, which ends the
            // automatic loop.
            if (imageViews.size() < 2) return;
            currentIndex++;
            // Wraps to zero past the last view; for example, with three views, index 2 becomes 3
            // and then 0.
            currentIndex = currentIndex % imageViews.size();
            viewPager.setCurrentItem(currentIndex, true);
            if (autoScrollHandler != null) {
                // Reposting from inside the handler keeps the advance repeating every 3000 ms
                // until the messages are removed.
                autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    /**
     * Must be set through setData before populate or the adapter runs, since both read its size.
     */
    public List<CircleItem> items;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_topview, this, true);
        bindViews();
    }

    public final void bindViews() {
        viewPager = findViewById(R.id.vp_top_pager);
        indicatorLayout = findViewById(R.id.layout_indicator);
    }

    public void setData(List<CircleItem> items) {
        this.items = items;
        populate();
    }

    public final void populate() {
        imageViews = new ArrayList<>();
        indicatorLayout.removeAllViews();
        // With two items the wrap pages sit next to their twins, so they get views of their own
        for (int i = 0; i < (items.size() == 2 ? 4 : items.size()); i++) {
            // For two items, i runs from 0 to 3 and i % 2 gives items 0, 1, 0, 1, so each item has
            // two separate views.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext())
                    .load(items.get(i % items.size()).getIconUrl())
                    .placeholder(R.drawable.default_topview_image)
                    .into(imageView);
            // The tag holds the item index, not the view index, so a tap on a duplicate view
            // reports the same item as its twin.
            imageView.setTag(i % items.size());
            imageView.setContentDescription(AppGlobals.getString(R.string.service_running_message));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = TopView.this.clickListener;
                    if (listener != null) {
                        listener.onItemClick((Integer) v.getTag());
                    }
                }
            });
            imageViews.add(imageView);
            // Views past the item count are wrap duplicates and get no dot, which keeps exactly
            // one dot per item.
            if (i >= items.size()) {
                continue;
            }
            ImageView indicator = new ImageView(getContext());
            indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            indicator.setImageResource(R.drawable.ic_banner_point);
            // The first dot starts fully opaque to match page 0; the rest are dimmed to 0.6.
            if (i == 0) {
                indicator.setAlpha(1f);
            } else {
                indicator.setAlpha(0.6f);
            }
            indicator.setTag(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 10;
            params.width = 20;
            params.height = 20;
            indicator.setLayoutParams(params);
            indicatorLayout.addView(indicator);
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        // With zero or one item no message is posted, so a single image never scrolls by itself.
        if (autoScrollHandler != null && items.size() > 1) {
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces a wrap page to its item index; for example, with three items page 4 lights dot
        // 1.
        position = position % items.size();
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        currentIndex = position;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
            indicator.setImageResource(R.drawable.ic_banner_point);
            if (i == position) {
                indicator.setAlpha(1f);
            } else {
                indicator.setAlpha(0.6f);
            }
        }
        if (autoScrollHandler != null && items.size() > 1) {
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Three items give five pages, which instantiateItem maps to views 0, 1, 2, 0, 1.
         */
        @Override
        public int getCount() {
            if (items.size() <= 1) {
                return items.size();
            }
            // Two extra pages let the pager wrap around
            return items.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // Jump back to the first real page after reaching the trailing extra page
            if (viewPager.getCurrentItem() == items.size() + 1) {
                // Page size+1 shows the same item as page 1, so switching without animation hides
                // the jump.
                currentIndex = 1;
                if (autoScrollHandler != null) {
                    autoScrollHandler.removeCallbacksAndMessages(null);
                    // The timer is restarted so the next automatic advance comes a full three
                    // seconds after the jump.
                    autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                }
                viewPager.setCurrentItem(1, false);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int imagePosition = position % imageViews.size();
            ImageView imageView = imageViews.get(imagePosition);
            // One ImageView can serve several positions, such as pages 0 and 3 with three items. A
            // view may have only one parent, so it is detached from wherever it sits before being
            // added here.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending advance so the handler stops reposting once the view leaves the
        // window.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Optional; while it is null, taps on images do nothing.
     */
    public OnItemClickListener clickListener;

    public void setTopViewClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the item index from the tapped view's tag, from 0 to the item count minus one.
         */
        void onItemClick(int position);
    }
}
