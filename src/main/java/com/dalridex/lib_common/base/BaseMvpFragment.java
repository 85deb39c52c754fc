/*
 * Base fragment counterpart of the MVP activity. onCreate builds the loading dialog and creates
 * the presenter once per fragment; each onCreateView inflates the layout, binds views, attaches
 * the presenter and runs initView and setListener, then requestServer only with a connection.
 * onDestroyView unbinds and detaches, so the presenter outlives views while its attachment follows
 * the current view. setUserVisibleHint keeps isVisible and calls onVisible, which triggers
 * lazyLoad, or onInvisible, which is empty by default.
 */
package com.dalridex.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalridex.lib_common.util.NetUtil;

public abstract class BaseMvpFragment<V, P extends BasePresenter<V>>
        extends Fragment
        implements View.OnClickListener, BaseView {

    protected View mRootView;

    protected P mPresenter;

    protected Unbinder unbinder;

    public Context context;

    protected boolean isVisible;

    LoadingDailog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built with the host activity as context and kept across view recreation.
        dialog = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

        mPresenter = createPresenter();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false; the fragment manager adds the returned view to container.
        mRootView = inflater.inflate(getLayoutId(), container, false);

        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, mRootView);

        // context is set only here, so showToast, goActivity, isNetConnect and the other helpers
        // need onCreateView to have run first.
        context = getActivity();

        // Attached with each new view, as onDestroyView detaches it.
        if (mPresenter != null) {
            mPresenter.attach(this);
        }

        initView();

        setListener();

        // Offline, only the first request is skipped; the views and listeners are set up anyway.
        if (isNetConnect()) {

            requestServer();

        }

        return mRootView;
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void requestServer();

    protected void showToast(CharSequence text) {
        // Toasts here are short, while the activity shows long ones.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    protected void showTtoast(int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    protected void goActivity(Class<?> c) {
        goActivity(c, null);
    }

    protected void goActivity(Class<?> c, Bundle bundle) {
        Intent intent = new Intent(context, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> c, int requestCode) {
        goActivityForResult(c, null, requestCode);
    }

    protected void goActivityForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected Bundle getIntentExtra() {
        // Reads the host activity's intent, not the fragment's arguments.
        Intent intent = ((Activity) context).getIntent();
        return (null != intent) ? intent.getExtras() : null;
    }

    public <T extends View> T findView(int id) {
        // Searches the host activity's whole hierarchy rather than mRootView.
        return ((Activity) context).findViewById(id);
    }

    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //获取网络状态
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The hint can be delivered before onCreateView, when context and bound views are still
        // null.
        super.setUserVisibleHint(isVisibleToUser);

        if (this.getUserVisibleHint()) {

            isVisible = true;

            onVisible();

        } else {

            isVisible = false;

            onInvisible();

        }
    }

    protected void onVisible() {

        // lazyLoad runs on every switch to visible, not only the first.
        lazyLoad();

    }

    protected abstract void lazyLoad();

    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // unbinder is set by onCreateView, which runs before this.
        this.unbinder.unbind();

        // Detached together with the view; onCreateView attaches it again.
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void showLoading() {
        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * May return null; attach and detach are then skipped.
     */
    protected abstract P createPresenter();
}
