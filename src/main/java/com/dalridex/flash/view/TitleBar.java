/*
 * Reusable header bar with a title, left and right text, and left and right icons, all inflated
 * from top_bar into the bar itself. Each content setter also makes its view visible, while the
 * listener and style setters change only the listener or style.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.R;

/**
 * <p>
 * 公共头部布局
 */

public class TitleBar extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeftIcon;
    private ImageView ivRightIcon;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    /**
     * This is the path used when the bar is inflated from XML; both constructors run init, so the
     * child views exist however the bar is created.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true adds the layout's views under this RelativeLayout and returns the bar
        // itself, so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.top_bar, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        ivLeftIcon = view.findViewById(R.id.iv_left_icon);
        ivRightIcon = view.findViewById(R.id.iv_right_icon);
    }

    public void setTitle(String text) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(text);
    }

    /**
     * res is a string resource id, which TextView resolves into text.
     */
    public void setTitle(int res) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(res);
    }

    public void setLeftText(String text) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
    }

    /**
     * The value goes to TextView.setTextSize, which reads it in scaled pixels (sp).
     */
    public void setRightTextSize(int size) {
        tvRight.setTextSize(size);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setLeftIcon(int res) {
        ivLeftIcon.setVisibility(VISIBLE);
        ivLeftIcon.setImageResource(res);
    }

    public void setRightIcon(int res) {
        ivRightIcon.setVisibility(VISIBLE);
        ivRightIcon.setImageResource(res);
    }

    /**
     * Listener setters leave visibility untouched, so setting a listener does not show a view
     * whose text was never set.
     */
    public void setLeftTextListener(OnClickListener l) {
        tvLeft.setOnClickListener(l);
    }

    public void setRightTextListener(OnClickListener l) {
        tvRight.setOnClickListener(l);
    }

    public void setLeftIconListener(OnClickListener l) {
        ivLeftIcon.setOnClickListener(l);
    }

    public void setRightIconListener(OnClickListener l) {
        ivRightIcon.setOnClickListener(l);
    }
}
