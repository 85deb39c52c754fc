/*
 * getItemOffsets reserves width pixels after each child, and onDraw fills that gap with the
 * paint's colour: below children in vertical lists and to their right otherwise.
 */
package com.dalridex.flash.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of one colour and width (px) after every item of a vertical or horizontal list.
 */
public class ItemDecorationPowerful extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int width;
    private final Paint paint = new Paint();

    public ItemDecorationPowerful(int orientation, int color, int width) {
        this.orientation = orientation;
        this.width = width;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than RecyclerView.VERTICAL gets the horizontal layout.
        if (orientation == RecyclerView.VERTICAL) {
            // The last item gets the gap too, since no position is checked.
            outRect.set(0, 0, 0, width);
        } else {
            outRect.set(0, 0, width, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so the cost follows what is laid out, not the
        // adapter's size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // The bar spans from the parent's left padding to its right padding and starts at
                // the child's bottom edge, so it fills the offset set above.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + width, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + width,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
