/*
 * Full-screen popup for editing one profile field at a time: name, intro or sex. The constructor
 * inflates the layout and sends cancel and confirm clicks to one listener and sex radio changes to
 * another. It also sets the content, size, focus and backdrop, so the popup can be shown straight
 * after construction. Before showing it, callers pick a mode with one of the three set…Visible
 * methods, which shows one input and sets the title. getName and getIntro then read the typed
 * text. Releasing a touch above the panel's top edge closes the popup.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.R;

public class UploadTypePopupWindow extends PopupWindow {

    private View mMenuView;
    private RelativeLayout mNameRl;
    private EditText mNameEt;
    private EditText mIntroEt;
    private RelativeLayout mSexRl;
    private RadioGroup mSexRg;
    private RadioButton mManRb;
    private RadioButton mWumanRb;
    private TextView mTitleTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private TextView mNumberTv;


    /**
     * Delegates all setup to init, so the window is fully configured when the constructor returns.
     */
    public UploadTypePopupWindow(Context context, View.OnClickListener itemsOnClick, RadioGroup.OnCheckedChangeListener listener) {
        super(context);
        init(context, itemsOnClick, listener);
    }

    private void init(Context context, final View.OnClickListener itemsOnClick, RadioGroup.OnCheckedChangeListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.upload_type_popup_layout, null);
        mTitleTv = mMenuView.findViewById(R.id.tv_upload_type_title);
        mCancelTv = mMenuView.findViewById(R.id.tv_cancel);
        mConfirmTv = mMenuView.findViewById(R.id.tv_confirm);
        mNameRl = mMenuView.findViewById(R.id.rl_name);
        mNameEt = mMenuView.findViewById(R.id.et_name);
        mIntroEt = mMenuView.findViewById(R.id.et_intro);
        mSexRl = mMenuView.findViewById(R.id.sexLayout);
        mSexRg = mMenuView.findViewById(R.id.radioGroup_sex_id);
        mManRb = mMenuView.findViewById(R.id.radioMan);
        mWumanRb = mMenuView.findViewById(R.id.radioWuman);
        mNumberTv = mMenuView.findViewById(R.id.tv_number);

        // Cancel and confirm share one listener, so that listener must tell them apart by view id.
        mCancelTv.setOnClickListener(itemsOnClick);
        mConfirmTv.setOnClickListener(itemsOnClick);
        mSexRg.setOnCheckedChangeListener(listener);

        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup's EditTexts take keyboard input.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = mMenuView.findViewById(R.id.pub_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the area above pub_layout dismisses: with top at 900, a release at y
                    // 400 closes the popup, while a release at y 1200, on or below the panel,
                    // leaves it open. Unlike the report popup, touches below the panel's bottom do
                    // not dismiss.
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * The counter text is a fixed string set on each call, not computed from the field's content.
     */
    public void setNameVisible(String title) {
        mNameEt.setVisibility(View.VISIBLE);
        mIntroEt.setVisibility(View.GONE);
        mSexRl.setVisibility(View.GONE);
        mNumberTv.setVisibility(View.VISIBLE);
        mNumberTv.setText("4/12");
        mTitleTv.setText(title);
    }

    public void setIntroVisible(String title) {
        mNameEt.setVisibility(View.GONE);
        mIntroEt.setVisibility(View.VISIBLE);
        mSexRl.setVisibility(View.GONE);
        mNumberTv.setVisibility(View.VISIBLE);
        mNumberTv.setText("8/80");
        mTitleTv.setText(title);
    }

    public void setSexVisible(String title) {
        mNameEt.setVisibility(View.GONE);
        mIntroEt.setVisibility(View.GONE);
        mSexRl.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the counter's space in the layout, whereas the hidden inputs are GONE
        // and take no space.
        mNumberTv.setVisibility(View.INVISIBLE);
        mTitleTv.setText(title);
        // setBottom moves the name row's bottom edge directly to the pixel size of dp_20, relative
        // to its parent; the next layout pass sets the edge again.
        mNameRl.setBottom(mNameRl.getResources().getDimensionPixelSize(R.dimen.dp_20));
    }

    /**
     * The text is trimmed, so whitespace-only input gives an empty string. It reads the field
     * whatever the current mode, and switching modes does not clear earlier text.
     */
    public String getName() {
        return mNameEt.getText().toString().trim();
    }


    public String getIntro() {
        return mIntroEt.getText().toString().trim();
    }

}
