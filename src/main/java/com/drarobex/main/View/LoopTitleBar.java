/*
 * Title bar that inflates its own layout and binds the title, subtitle text, subtitle icon and
 * action container views; its back button finishes the top activity. The attribute constructors
 * read an optional title resource and apply it only after the views are bound, because setTitle
 * needs titleView. setActionButton reveals the action container and fills in only the parts whose
 * resource id is non-zero.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarobex.main.R;

import unnamed.AppGlobals;

public class LoopTitleBar extends RelativeLayout {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ViewGroup actionContainer;

    public LoopTitleBar(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Must run before any setter, because every setter uses the bound views.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.loop_title_bar, this);
        titleView = this.findViewById(R.id.title);
        subtitleView = this.findViewById(R.id.subtitle_text);
        iconView = this.findViewById(R.id.subtitle_icon);
        actionContainer = this.findViewById(R.id.action_container);
        findViewById(R.id.back_button).setOnClickListener(LoopTitleBar::finishActivity);
    }

    public LoopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray parsedAttrs = context.obtainStyledAttributes(attrs, R.styleable.LoopTitleBar);
        // A missing loopTitle attribute gives 0, which leaves the title as the layout defines it.
        final int titleResId = parsedAttrs.getResourceId(R.styleable.LoopTitleBar_loopTitle, 0);
        parsedAttrs.recycle();
        initViews(context);
        if (titleResId != 0) {
            this.setTitle(titleResId);
        }
    }

    public LoopTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray parsedAttrs = context.obtainStyledAttributes(attrs, R.styleable.LoopTitleBar);
        final int titleResId = parsedAttrs.getResourceId(R.styleable.LoopTitleBar_loopTitle, 0);
        parsedAttrs.recycle();
        initViews(context);
        if (titleResId != 0) {
            this.setTitle(titleResId);
        }
    }

    /**
     * Finishes whichever activity AppGlobals reports as on top, which need not be the one that
     * contains this bar.
     */
    public static void finishActivity(View v) {
        AppGlobals.getTopActivity().finish();
    }

    public void setTitle(CharSequence title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(titleResId);
    }

    /**
     * Zero ids are skipped, keeping the layout's icon, text or description. The listener is always
     * set, even when it is null.
     */
    public void setActionButton(int iconResId, int textResId, int contentDescriptionResId, View.OnClickListener listener) {
        actionContainer.setVisibility(VISIBLE);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }

        if (textResId != 0) {
            subtitleView.setText(textResId);
        }

        if (contentDescriptionResId != 0) {
            actionContainer.setContentDescription(AppGlobals.getString(contentDescriptionResId));
        }

        actionContainer.setOnClickListener(listener);
    }

    /**
     * Same as setActionButton without a content description.
     */
    public void setActionButtonNoDescription(int iconResId, int textResId, View.OnClickListener listener) {
        this.setActionButton(iconResId, textResId, 0, listener);
    }

}
