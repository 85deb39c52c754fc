/*
 * Settings screen with a working day/night toggle, driven by static flags on MyApplication rather
 * than by an MVP base class. onCreate sets the layout, binds the views and labels the toggle from
 * MyApplication.isMoon. Clicking the toggle flips isMoon, applies the mode through MyApplication
 * and recreates the activity so the screen is rebuilt with the new label. The flag
 * isClickNightMode records that a change happened. onBackPressed, used by both the back key and
 * the title bar icon, reads it to decide whether to restart MainActivity in a cleared task.
 */
package com.dalridex.flash.core.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.core.edit_data.EditDataActivity;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.TitleBar;

public class SetNightActivity extends AppCompatActivity {

    @BindView(R.id.article_set_title_bar)
    TitleBar articleSetTitleBar;
    @BindView(R.id.tv_edit_data)
    TextView tvEditData;
    @BindView(R.id.rl_edit_data)
    RelativeLayout rlEditData;
    @BindView(R.id.tv_account_privacy_set)
    TextView tvAccountPrivacySet;
    @BindView(R.id.rl_account_privacy_set)
    RelativeLayout rlAccountPrivacySet;
    @BindView(R.id.tv_blacklist)
    TextView tvBlacklist;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    @BindView(R.id.tv_night_mode)
    TextView tvNightMode;
    @BindView(R.id.rl_night_mode)
    RelativeLayout rlNightMode;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_logout)
    TextView tvLogout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding must follow setContentView, since the views are searched for in the window's
        // content.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // The label names the mode a click would switch to: when isMoon is true the row offers day
        // mode, otherwise night mode.
        if (MyApplication.isMoon){
            tvNightMode.setText("白天模式");
        }else{
            tvNightMode.setText("夜间模式");
        }
        articleSetTitleBar.setTitle(R.string.set);
        articleSetTitleBar.setLeftIcon(R.mipmap.back);
        articleSetTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves as the back key does, so a mode change restarts MainActivity.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.rl_edit_data, R.id.rl_account_privacy_set, R.id.rl_blacklist, R.id.rl_night_mode, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_data:
                gotoActivity(EditDataActivity.class);
                break;
            case R.id.rl_account_privacy_set:
                gotoActivity(null);
                break;
            case R.id.rl_blacklist:
                gotoActivity(null);
                break;
            case R.id.rl_night_mode:
                // Set before recreate because the field is static and survives the rebuild;
                // onBackPressed later reads and resets it.
                MyApplication.isClickNightMode = true;
                // Toggle between day and night mode, then rebuild the screen
                if (MyApplication.isMoon){
                    MyApplication.isMoon = false;
                    MyApplication.getInstance().setNightMode(false);
                    // recreate destroys and rebuilds this activity, so onCreate and initView run
                    // again and read the new isMoon.
                    recreate();
                }else {
                    MyApplication.isMoon = true;
                    MyApplication.getInstance().setNightMode(true);
                    recreate();
                }
                break;
            case R.id.tv_logout:
                gotoActivity(null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Without a mode change, back only finishes this screen through super. With one, every
        // screen in the task is replaced by a fresh MainActivity, and the flag is reset so later
        // exits do not restart it again.
        if (MyApplication.isClickNightMode){
            MyApplication.isClickNightMode = false;
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 页面跳转
     * @param cls
     */
    private void gotoActivity(Class<?> cls){
        // A null class marks a row with no screen behind it; the user sees a toast and nothing is
        // started.
        if (cls != null){
            startActivity(new Intent(this, cls));
        }else{
            ToastUtils.showToast(this, "努力开发中,敬请期待...");
        }
    }
}
