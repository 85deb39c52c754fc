/*
 * Shows a full-screen popup listing five report reasons, and the constructor gives every row the
 * caller's single click listener. The caller tells the choices apart by the clicked view's id. The
 * constructor only inflates the layout and wires the rows; the content view, size, focus and
 * backdrop are applied later in initEvent. setIntoData calls initEvent after replacing the stored
 * context, so one of the two must run before the popup is shown. Releasing a touch outside the
 * panel's vertical span closes the popup.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalridex.flash.R;

public class ReportTypePopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    private RelativeLayout mRlErotic;
    private RelativeLayout mRlAdvertising;
    private RelativeLayout mRlFlingAbuses;
    private RelativeLayout mRlIllegal;
    private RelativeLayout mRlNotSee;

    private final View.OnClickListener itemsOnClick;

    /**
     * The same listener object is set on all five rows, so it receives every choice and nothing
     * here records which row was picked.
     */
    public ReportTypePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        this.itemsOnClick = itemsOnClick;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.report_type_popup_layout, null);
        //举报类型
        mRlErotic = mMenuView.findViewById(R.id.rl_erotic);
        mRlAdvertising = mMenuView.findViewById(R.id.rl_advertising);
        mRlFlingAbuses = mMenuView.findViewById(R.id.rl_fling_abuses);
        mRlIllegal = mMenuView.findViewById(R.id.rl_illegal);
        mRlNotSee = mMenuView.findViewById(R.id.rl_not_see);

        mRlErotic.setOnClickListener(itemsOnClick);
        mRlAdvertising.setOnClickListener(itemsOnClick);
        mRlFlingAbuses.setOnClickListener(itemsOnClick);
        mRlIllegal.setOnClickListener(itemsOnClick);
        mRlNotSee.setOnClickListener(itemsOnClick);

    }

    public void setIntoData(Context context) {
        this.mContext = context;
        initEvent();
    }

    /**
     * Each call sets the content view and installs a new touch listener, which replaces the
     * previous one rather than adding to it.
     */
    public void initEvent() {

        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setContentView(mMenuView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // pub_layout is looked up on every touch, so its bounds reflect the latest layout
                // pass.
                int top = mMenuView.findViewById(R.id.pub_layout).getTop();
                int panelHeight = mMenuView.findViewById(R.id.pub_layout).getHeight();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The panel band is kept, and anything above or below it dismisses: with top
                    // 600 and height 400 the band is y 600 to 1000, so a release at y 500 or 1100
                    // closes the popup and a release at 800 leaves it open.
                    if (y < top || y > top + panelHeight) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including touches inside
                // the panel band.
                return true;
            }
        });

    }

}
