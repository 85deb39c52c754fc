/*
 * Shows the personal-center page and routes its entries to other screens. initView picks between
 * the signed-in header and the login prompt from the token held by MyApplication, and runs again
 * on every resume. Clicks from two handlers pass a target class to gotoActivity, which either
 * starts that screen or shows a toast for null. While the view exists, the fragment is subscribed
 * on EventBus and applies avatar and nickname changes from EventInfo. Of the MineContract
 * callbacks, only onFailed acts, by opening the login screen.
 */
package com.dalridex.flash.core.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.core.edit_data.EditDataActivity;
import com.dalridex.flash.core.edit_data.EventInfo;
import com.dalridex.flash.core.list.collect.MyCollectListActivity;
import com.dalridex.flash.core.list.comment.MyCommentListActivity;
import com.dalridex.flash.core.list.history.BrowsingHistoryActivity;
import com.dalridex.flash.core.list.like.MyLikeListActivity;
import com.dalridex.flash.core.login.LoginActivity;
import com.dalridex.flash.core.set.SetNightActivity;
import com.dalridex.flash.utils.Helper;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.lib_common.base.BaseMvpFragment;
import com.dalridex.lib_common.img.ShowImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MineContract.IView, MinePresenter> implements MineContract.IView {

    @BindView(R.id.mine_title_bar)
    TitleBar mineTitleBar;
    @BindView(R.id.riv_head_portrait)
    RoundImageView rivHeadPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_all_num)
    LinearLayout llAllNum;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.ll_browse_num)
    LinearLayout llBrowseNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.ll_praise_num)
    LinearLayout llPraiseNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_comment_num)
    LinearLayout llCommentNum;
    @BindView(R.id.tv_history_num)
    TextView tvHistoryNum;
    @BindView(R.id.ll_history_num)
    LinearLayout llHistoryNum;
    @BindView(R.id.rl_all_head_portrait)
    RelativeLayout rlAllHeadPortrait;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.tv_my_attention)
    TextView tvMyAttention;
    @BindView(R.id.rl_my_attention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.tv_message_notification)
    TextView tvMessageNotification;
    @BindView(R.id.rl_message_notification)
    RelativeLayout rlMessageNotification;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_user_feedback)
    TextView tvUserFeedback;
    @BindView(R.id.rl_user_feedback)
    RelativeLayout rlUserFeedback;
    @BindView(R.id.ll_my_like)
    LinearLayout llMyLike;
    @BindView(R.id.ll_my_comment)
    LinearLayout llMyComment;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.ll_browsing_history)
    LinearLayout llBrowsingHistory;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    protected MinePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mineTitleBar.setTitle(R.string.personal_center);
        // A token that Helper.isEmpty finds non-empty counts as signed in. The header block shows
        // with avatar and nickname from MyApplication, and the login prompt hides; otherwise the
        // reverse applies.
        if (!Helper.isEmpty(MyApplication.getInstance().getToken())) {
            rlAllHeadPortrait.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            ShowImageUtils.showImageView(getActivity(), R.mipmap.empty_photo,
                    MyApplication.getInstance().getHeadPortrait(), rivHeadPortrait);
            tvNickname.setText(MyApplication.getInstance().getNickName());
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            rlAllHeadPortrait.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initView on every resume picks up a token stored while away, such as after
        // LoginActivity's success path, without recreating the fragment.
        initView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onFailed(MineBean bean) {
        gotoActivity(LoginActivity.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view inflated by the base class makes the @BindView fields and both @OnClick
        // handlers live.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once;
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null; the unregister that follows stops onEventInfo
        // from reaching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.tv_login, R.id.ll_browsing_history, R.id.ll_my_collection, R.id.ll_my_comment, R.id.ll_my_like,
            R.id.riv_head_portrait, R.id.rl_wallet, R.id.rl_my_attention, R.id.rl_message_notification,
            R.id.rl_set, R.id.rl_user_feedback})
    public void onClick(View view) {
        // Every branch goes through gotoActivity, so a null class yields the toast instead of an
        // Intent.
        switch (view.getId()) {
            case R.id.tv_login:
                gotoActivity(LoginActivity.class);
                break;
            case R.id.ll_browsing_history:
                gotoActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.ll_my_collection:
                gotoActivity(MyCollectListActivity.class);
                break;
            case R.id.ll_my_comment:
                gotoActivity(MyCommentListActivity.class);
                break;
            case R.id.ll_my_like:
                gotoActivity(MyLikeListActivity.class);
                break;
            // This entry and the ones below that pass null only show the toast when tapped.
            case R.id.riv_head_portrait:
                gotoActivity(null);
                break;
            case R.id.rl_wallet:
                gotoActivity(null);
                break;
            case R.id.rl_my_attention:
                gotoActivity(null);
                break;
            case R.id.rl_message_notification:
                gotoActivity(null);
                break;
            case R.id.rl_set:
                gotoActivity(SetNightActivity.class);
                break;
            case R.id.rl_user_feedback:
                gotoActivity(null);
                break;
        }
    }

    /**
     * A second handler covers the header's edit icon and counter rows. Only iv_right opens a
     * screen; the counters pass null.
     */
    @OnClick({R.id.iv_right, R.id.ll_browse_num, R.id.ll_praise_num, R.id.ll_comment_num,
            R.id.ll_history_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                gotoActivity(EditDataActivity.class);
                break;
            case R.id.ll_browse_num:
                gotoActivity(null);
                break;
            case R.id.ll_praise_num:
                gotoActivity(null);
                break;
            case R.id.ll_comment_num:
                gotoActivity(null);
                break;
            case R.id.ll_history_num:
                gotoActivity(null);
                break;
        }
    }

    /**
     * MAIN delivers on the main thread, so views are touched directly. Each field is applied
     * independently: an event with only a nickname updates tvNickname and keeps the current
     * avatar, and an event with both empty changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo info) {
        if (!Helper.isEmpty(info.getHeadPortrait()) || !Helper.isEmpty(info.getNickName())) {
            if (!Helper.isEmpty(info.getHeadPortrait())) {
                ShowImageUtils.showImageView(getActivity(), R.mipmap.empty_photo, info.getHeadPortrait(), rivHeadPortrait);
            }
            if (!Helper.isEmpty(info.getNickName())) {
                tvNickname.setText(info.getNickName());
            }
        }
    }

    // A null target means the screen isn't available yet; a "coming soon" toast is shown instead
    private void gotoActivity(Class<?> clazz) {
        if (null != clazz) {
            // getActivity() supplies the Intent's context, so this works only while the fragment
            // is attached.
            startActivity(new Intent(getActivity(), clazz));
        } else {
            ToastUtils.showToast(getContext(), "努力开发中,敬请期待...");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void getMineSuccess(MineBean bean) {

    }

    @Override
    public String getPublishId() {
        return null;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void onRefreshSuccess(MineBean bean) {

    }

    @Override
    public void onLoadMoreSuccess(MineBean bean) {

    }
}
