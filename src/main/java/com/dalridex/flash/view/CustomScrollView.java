package com.dalridex.flash.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scroll view that reports reaching its top and its bottom; the list screens load their next
 * page from onScrollToEnd. NestedScrollView measures its child without a height limit, so a
 * RecyclerView inside lays out all its rows.
 */
public class CustomScrollView extends NestedScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        if (t == 0) {
            onScrollChangeListener.onScrollToStart();
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            onScrollChangeListener.onScrollToEnd();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();
    }
}
