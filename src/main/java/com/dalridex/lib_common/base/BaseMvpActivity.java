/*
 * Base activity for the MVP screens. onCreate wraps the subclass layout inside a shared shell that
 * holds a content area and a no-network panel, binds views, builds the loading dialog and attaches
 * the presenter from createPresenter. With a connection it shows the content and runs initView,
 * setListener and requestServer in that order; without one it shows the offline panel, whose retry
 * text repeats the same check and calls. A connectivity receiver, registered in onCreate and
 * unregistered in onDestroy, shows or hides the tv_net text as the connection changes.
 * attachBaseContext swaps in a context carrying the saved locale on Android O and newer.
 */
package com.dalridex.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalridex.lib_common.R;
import com.dalridex.lib_common.util.LanguageUtil;
import com.dalridex.lib_common.util.LogUtils;
import com.dalridex.lib_common.util.NetUtil;

import java.util.Locale;

public abstract class BaseMvpActivity<V, P extends BasePresenter<V>>
        extends AppCompatActivity
        implements View.OnClickListener, BaseView {

    protected P mPresenter;
    LoadingDailog dialog;
    public Configuration config;
    public Resources resources;
    public DisplayMetrics dm;
    private View activityLayout;
    private LinearLayout ll_net, ll_base;
    private TextView tv_net, tv_reset_net;
    NetBroadcastReceiver netBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait is requested before any content is set, so the first layout pass already uses
        // that orientation.
        setActivityState(this);

        setContentView(R.layout.activity_base);

        // The listener set inside reads tv_net, which is assigned a few lines below; broadcasts
        // are handled on the main thread, so they run only after onCreate returns.
        registerNetReceiver();

        tv_net = findViewById(R.id.tv_net);
        tv_reset_net = findViewById(R.id.tv_reset_net);

        ll_net = findViewById(R.id.ll_net);
        ll_base = findViewById(R.id.ll_base);

        // Inflating against ll_base gives the subclass root the right layout params, but
        // attachToRoot is false, so the next line adds it explicitly.
        activityLayout = getLayoutInflater().inflate(getLayoutId(), ll_base, false);
        ll_base.addView(activityLayout);
        // Binding happens after the subclass layout is in the hierarchy, so ButterKnife can find
        // its views.
        ButterKnife.bind(this);

        dialog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

        // createPresenter must return a non-null presenter, since attach here and detach in
        // onDestroy are called on it without a check.
        mPresenter = createPresenter();
        mPresenter.attach(this);

        // When offline at start, none of the three subclass hooks run until the retry text is
        // tapped with the network back.
        if (isNetConnect()) {

            ll_base.setVisibility(View.VISIBLE);
            ll_net.setVisibility(View.GONE);

            initView();

            setListener();

            requestServer();

        } else {
            ll_base.setVisibility(View.GONE);
            ll_net.setVisibility(View.VISIBLE);
        }

        tv_reset_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.log("onClick  tv_reset_net");

                // Every tap with the network available runs initView, setListener and
                // requestServer again, even if they already ran in onCreate.
                if (isNetConnect()) {
                    ll_base.setVisibility(View.VISIBLE);
                    ll_net.setVisibility(View.GONE);
                    initView();
                    setListener();
                    requestServer();

                } else {
                    ll_base.setVisibility(View.GONE);
                    ll_net.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen through the generic settings action.
                startActivity(new Intent("android.settings.SETTINGS"));
            }
        });

    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void requestServer();

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    protected void showTtoast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show();
    }

    protected void goActivity(Class<?> c) {
        // A null bundle is skipped by the overload, so the intent carries no extras.
        goActivity(c, null);
    }

    protected void goActivity(Class<?> c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> c, int requestCode) {
        goActivityForResult(c, null, requestCode);
    }

    protected void goActivityForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected Bundle getIntentExtra() {
        Intent intent = getIntent();
        // Null when there is no intent or the intent carries no extras.
        return (intent != null) ? intent.getExtras() : null;
    }

    public <T extends View> T findView(int id) {
        // T is inferred at the call site, so callers get a typed view without a cast.
        return findViewById(id);
    }

    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //获取网络状态
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(this);
    }

    //注册广播接收者
    private void registerNetReceiver() {

        // CONNECTIVITY_ACTION is broadcast on each connectivity change.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver is created once and kept so onDestroy unregisters the same object.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
        }

        registerReceiver(netBroadcastReceiver, filter);

        //接口回调传过来的网络状态
        netBroadcastReceiver.setNetContentListener(new NetBroadcastReceiver.NetContentListener() {

            @Override
            public void netContent(boolean isConnected) {
                LogUtils.log("isConnected  " + isConnected);
                // Only tv_net is toggled here; the ll_base and ll_net panels switch only on the
                // retry tap.
                if (isConnected) {
                    tv_net.setVisibility(View.GONE);
                } else {
                    tv_net.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with registerNetReceiver in onCreate; the presenter is then detached from this
        // view.
        unregisterReceiver(netBroadcastReceiver);

        mPresenter.detach();
    }

    /**
     * 语言适配封装
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(languageWork(newBase));
    }

    private Context languageWork(Context context) {
        // Below O the base context is used unchanged, so the saved language applies only on O and
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return updateResources(context);
        } else {
            return context;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = LanguageUtil.getLocale(context);
        // Without a stored locale the system language is kept.
        if (locale == null) {
            return context;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        //设置本地化
        configuration.setLocales(new LocaleList(locale));
        // createConfigurationContext returns a new context whose resources resolve strings for the
        // chosen locale.
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void showLoading() {
        // The checks keep repeated showLoading or hideLoading calls from showing or dismissing
        // twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called once in onCreate, before any subclass hook runs.
     */
    protected abstract P createPresenter();
}
