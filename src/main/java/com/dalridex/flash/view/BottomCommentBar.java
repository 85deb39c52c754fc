/*
 * Builds a bottom comment bar by inflating its layout into this RelativeLayout and keeping
 * references to a read-only text box, an editable input and three right-side icons. Callers choose
 * which of the two inputs is shown, make each icon visible by giving it an image, attach click
 * listeners to the icons, and read or fill the editable input.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.R;

/**
 * 底部评论
 */
public class BottomCommentBar extends RelativeLayout {

    private TextView tvCommentInput;
    private EditText etCommentInput;
    private ImageView ivRightThreeIcon;
    private ImageView ivRightTwoIcon;
    private ImageView ivRightIcon;

    public BottomCommentBar(Context context) {
        super(context);
        init();
    }

    public BottomCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this. The layout is attached to this view, so each lookup below finds
     * children of the bar itself, and the fields are ready as soon as construction ends.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_comment_bar, this, true);
        tvCommentInput = rootView.findViewById(R.id.tv_comment_input);
        etCommentInput = rootView.findViewById(R.id.et_comment_input);
        ivRightThreeIcon = rootView.findViewById(R.id.iv_right_three_icon);
        ivRightTwoIcon = rootView.findViewById(R.id.iv_right_two_icon);
        ivRightIcon = rootView.findViewById(R.id.iv_right_icon);
    }

    /**
     * 设置显示 TV或者是 ET
     *
     * @param tvState 如果 tv显示状态为true  second=false
     * @param etState 如果 et显示状态为true  first=false
     */
    public void setTvOrEt(boolean tvState, boolean etState) {
        // tvState wins: if both flags are true only the text view is shown, and if both are false
        // neither visibility changes.
        if (tvState) {
            tvCommentInput.setVisibility(View.VISIBLE);
            etCommentInput.setVisibility(View.GONE);
        } else if (etState) {
            etCommentInput.setVisibility(View.VISIBLE);
            tvCommentInput.setVisibility(View.GONE);
        }
    }

    /**
     * An icon becomes visible only through its setter, and no method here hides it again, so once
     * shown it stays shown and later calls only swap the image.
     */
    public void setRightThreeIcon(int image) {
        ivRightThreeIcon.setVisibility(View.VISIBLE);
        ivRightThreeIcon.setImageResource(image);
    }

    public void setRightTwoIcon(int image) {
        ivRightTwoIcon.setVisibility(View.VISIBLE);
        ivRightTwoIcon.setImageResource(image);
    }

    public void setRightIcon(int image) {
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(image);
    }

    public String getEditText() {
        // Leading and trailing whitespace is trimmed, so input made only of spaces comes back as
        // an empty string.
        return etCommentInput.getText().toString().trim();
    }

    public void setEditText(String content) {
        etCommentInput.setText(content);
    }

    public void setRightThreeIconListener(OnClickListener listener) {
        ivRightThreeIcon.setOnClickListener(listener);
    }

    public void setRightTwoIconListener(OnClickListener listener) {
        ivRightTwoIcon.setOnClickListener(listener);
    }

    public void setRightIconListener(OnClickListener listener) {
        ivRightIcon.setOnClickListener(listener);
    }
}
