/*
 * Base fragment that inflates the subclass layout and binds ButterKnife to it. In onCreateView it
 * runs initView, setListener and requestServer once, but only when the network is up; unlike
 * BaseActivity there is no offline panel or retry. Visibility hints from the host drive lazyLoad
 * and onInvisible. The unbinder from onCreateView is released in onDestroyView, and context holds
 * the host activity for the toast, navigation and lookup helpers.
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

import com.dalridex.lib_common.util.NetUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Context context;

    protected View mRootView;
    protected Unbinder unbinder;
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attach false means the container only supplies layout params; the fragment manager
        // attaches the returned view.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // context must be set before isNetConnect below, which passes it to NetUtil.
        context = getActivity();

        // When offline nothing else runs, and the view is returned without any of the hooks
        // applied.
        if (isNetConnect()) {
            initView();
            setListener();
            requestServer();
        }

        return mRootView;
    }


    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void requestServer();

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    protected void showToast(CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showTtoast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    protected void goActivity(Class<?> cls) {
        goActivity(cls, null);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected Bundle getIntentExtra() {
        // Casts context to Activity, so this works only after onCreateView has set it. It reads
        // the host activity's intent, not the fragment's arguments.
        Intent intent = ((Activity) context).getIntent();
        return intent != null ? intent.getExtras() : null;
    }

    public <T extends View> T findView(int viewId) {
        // Searches the host activity's whole view tree, not only mRootView.
        return ((Activity) context).findViewById(viewId);
    }

    /**
     * 适配Activity横竖屏切换
     *
     * @param activity
     */
    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    public boolean isNetConnect() {
        if (NetUtil.isNetworkAvailable(context)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, then mirrors it into isVisible.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            // This can run before onCreateView if the host sets the hint first, so lazyLoad must
            // not assume the views or context exist yet.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView for the view being destroyed.
        unbinder.unbind();
    }
}
