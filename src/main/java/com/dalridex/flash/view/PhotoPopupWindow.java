/*
 * Shows a full-width popup menu for choosing a photo source, with a take-photo button, a
 * pick-from-album button, a cancel button and a title. The constructor sets the button and title
 * text from the type and the avatar flag, hands both source buttons to the caller's single
 * listener, and closes the window on cancel or when a touch ends above the menu panel.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dalridex.flash.R;

public class PhotoPopupWindow extends PopupWindow {
    public Button mTakePhotoBtn;// 拍照
    public Button mTitleBtn;// 标题
    private Button mPickPhotoBtn; // 相册选择
    private Button mCancelBtn;// 取消
    private View mMenuView;

    public PhotoPopupWindow(Context context, boolean isAvatar, String type, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.photo_popup_layout, null);
        mTitleBtn = mMenuView.findViewById(R.id.btn_title);
        mTakePhotoBtn = mMenuView.findViewById(R.id.btn_take_photo);
        mPickPhotoBtn = mMenuView.findViewById(R.id.btn_pick_photo);
        mCancelBtn = mMenuView.findViewById(R.id.btn_cancel);
        // For "image" and "video" only the capture button text changes and the title keeps its
        // layout text. Any other type, null included, also sets the title from isAvatar.
        if ("image".equals(type)) {
            mTakePhotoBtn.setText("拍照");
        } else if ("video".equals(type)) {
            mTakePhotoBtn.setText("拍摄");
        } else {
            mTakePhotoBtn.setText("拍照");
            if (isAvatar) {
                mTitleBtn.setText("修改头像照片");
            } else {
                mTitleBtn.setText("修改封面照片");
            }
        }
        // 取消按钮
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置按钮监听
        mPickPhotoBtn.setOnClickListener(onClickListener);
        // Both source buttons share one listener, so the caller has to tell them apart by the view
        // it receives.
        mTakePhotoBtn.setOnClickListener(onClickListener);
        // 设置PhotoPopupWindow的View
        this.setContentView(mMenuView);
        // 设置PhotoPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PhotoPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PhotoPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明 透明背景图片, 0xb0000000是半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PhotoPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch that ends above the panel's top edge, as getTop reports it, closes the
                // menu. For example, with a top of 600, a release at y 400 dismisses the menu and
                // a release at y 700 does not.
                int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, including down
                // and move events that do not decide anything.
                return true;
            }
        });

    }
}
