/*
 * Settings screen built on the shared MVP base activity. It shows a title bar with a back icon and
 * a list of setting rows, and clicking a row either opens another screen or shows a toast.
 * ButterKnife binds the views and routes clicks from the edit-data, privacy, blacklist, logout and
 * night-mode ids into onClick. The system back key restarts MainActivity as the only activity in a
 * fresh task, while the title bar's back icon only finishes this screen.
 */
package com.dalridex.flash.core.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.R;
import com.dalridex.flash.core.edit_data.EditDataActivity;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.lib_common.base.BaseMvpActivity;

public class SetActivity extends BaseMvpActivity<SetContract.IView, SetPresenter> implements SetContract.IView {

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
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_night_mode)
    TextView tvNightMode;
    @BindView(R.id.rl_night_mode)
    RelativeLayout rlNightMode;

    @Override
    protected void initView() {
        articleSetTitleBar.setTitle(R.string.set);
        articleSetTitleBar.setLeftIcon(R.mipmap.back);
    }

    @Override
    protected void setListener() {
        // The back icon only finishes this screen; it skips the task reset that onBackPressed
        // performs.
        articleSetTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the ids up in the window's decor view, so super.onCreate must already have
        // put the layout in place, or the required lookups throw.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    @OnClick({R.id.rl_edit_data, R.id.rl_account_privacy_set, R.id.rl_blacklist, R.id.tv_logout, R.id.rl_night_mode})
    public void onClick(View view) {
        // Rows with no target screen pass null to gotoActivity, which shows a toast instead of
        // starting anything.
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
            case R.id.tv_logout:
                gotoActivity(null);
                break;
        }
    }

    @Override
    public void getSetSuccess(SetBean bean) {

    }

    @Override
    public void onRefreshSuccess(SetBean bean) {

    }

    @Override
    public void onLoadMoreSuccess(SetBean bean) {

    }

    @Override
    public String getPublishId() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this screen. NEW_TASK with CLEAR_TASK then
        // discards every activity in the task and makes a new MainActivity its root, so back from
        // MainActivity does not return to earlier screens.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 页面跳转
     * @param cls
     */
    private void gotoActivity(Class<?> cls){
        // A null class marks a row with no screen behind it; the user gets a toast and the
        // activity stack is unchanged.
        if (cls != null){
            startActivity(new Intent(this, cls));
        }else{
            ToastUtils.showToast(this, "努力开发中,敬请期待...");
        }
    }
}
