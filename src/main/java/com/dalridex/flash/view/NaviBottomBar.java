/*
 * Implements a five-tab bottom navigation bar that keeps one tab in the selected state and reports
 * taps to an optional listener. During inflation every tab is wired to this view's own click
 * handler, which moves the selection and then calls the matching listener method. The public
 * select methods move the selection the same way but do not call the listener, so the bar can be
 * synced when the page changes by some other route. The selectedView field is the shared state
 * that both paths read and update, and it starts on the first tab.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalridex.flash.R;

/**
 * 底部导航栏
 */
public class NaviBottomBar extends LinearLayout implements View.OnClickListener {
    private View mFresh; // 鲜
    private View mOtherLeft;
    private View mOtherCentre; // 摄像
    private View mOtherRight; // 发现
    private View mMine; // 我的

    /**
     * Optional; while it is null, taps still move the selection but nothing is notified.
     */
    private OnTabClickListener mListener;

    /**
     * Tab currently marked selected. Every move clears this view and then replaces it with the new
     * tab, so after init it always refers to exactly one tab.
     */
    private View selectedView;

    public NaviBottomBar(Context context) {
        super(context);
        init();
    }

    public NaviBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.navi_bottom_bar, this, true);
        mFresh = rootView.findViewById(R.id.tab_fresh);
        mOtherLeft = rootView.findViewById(R.id.tab_video);
        mOtherCentre = rootView.findViewById(R.id.tab_camera);
        mOtherRight = rootView.findViewById(R.id.tab_discover);
        mMine = rootView.findViewById(R.id.tab_mine);
        mFresh.setOnClickListener(this);
        mOtherLeft.setOnClickListener(this);
        mOtherCentre.setOnClickListener(this);
        mOtherRight.setOnClickListener(this);
        mMine.setOnClickListener(this);
        // Starting on the first tab gives the first move a previous tab to clear.
        selectedView = mFresh;
        mFresh.setSelected(true);
    }

    public interface OnTabClickListener {
        void onFreshClick();

        void onOtherLeftClick();

        void onOtherCentreClick();

        void onOtherRightClick();

        void onMeClick();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        // 给这个控件对象设置一个对外暴露的监听者对象
        this.mListener = listener;
    }

    /**
     * Moves only the highlight and does not call the listener, unlike a tap on the tab.
     */
    public void setFreshSelected() {
        selectedView.setSelected(false);
        mFresh.setSelected(true);
        selectedView = mFresh;
    }

    public void setOtherLeftSelcted() {
        selectedView.setSelected(false);
        mOtherLeft.setSelected(true);
        selectedView = mOtherLeft;
    }

    public void setOtherCentreSelcted() {
        selectedView.setSelected(false);
        mOtherCentre.setSelected(true);
        selectedView = mOtherCentre;
    }

    public void setOtherRightSelcted() {
        selectedView.setSelected(false);
        mOtherRight.setSelected(true);
        selectedView = mOtherRight;
    }

    public void setMeSelcted() {
        selectedView.setSelected(false);
        mMine.setSelected(true);
        selectedView = mMine;
    }

    @Override
    public void onClick(View v) {
        // Each case clears the previous tab before selecting the tapped one. Tapping the tab that
        // is already selected clears and re-selects the same view, so it stays selected and the
        // listener is still called.
        switch (v.getId()) {
            case R.id.tab_fresh:
                selectedView.setSelected(false);
                mFresh.setSelected(true);
                selectedView = mFresh;
                // The highlight has already moved when the listener is called.
                if (mListener != null) {
                    mListener.onFreshClick();
                }
                break;
            case R.id.tab_video:
                selectedView.setSelected(false);
                mOtherLeft.setSelected(true);
                selectedView = mOtherLeft;
                if (mListener != null) {
                    mListener.onOtherLeftClick();
                }
                break;
            case R.id.tab_camera:
                selectedView.setSelected(false);
                mOtherCentre.setSelected(true);
                selectedView = mOtherCentre;
                if (mListener != null) {
                    mListener.onOtherCentreClick();
                }
                break;
            case R.id.tab_discover:
                selectedView.setSelected(false);
                mOtherRight.setSelected(true);
                selectedView = mOtherRight;
                if (mListener != null) {
                    mListener.onOtherRightClick();
                }
                break;
            case R.id.tab_mine:
                selectedView.setSelected(false);
                mMine.setSelected(true);
                selectedView = mMine;
                if (mListener != null) {
                    mListener.onMeClick();
                }
                break;
            // Taps from any other view id change nothing.
            default:
                break;
        }
    }
}
