/*
 * Base activity that locks the screen to portrait, applies a saved locale to its context, and
 * wraps each subclass layout in a shared frame that also holds an offline panel. onCreate inflates
 * getLayoutId() into ll_base and binds ButterKnife. It runs initView, setListener and
 * requestServer only when the network is available; otherwise it shows ll_net, whose retry button
 * repeats the check and runs the three hooks once the check passes. A connectivity broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, toggles the tv_net hint as the
 * connection changes. Subclasses also get toast and navigation helpers.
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
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalridex.lib_common.R;
import com.dalridex.lib_common.util.LanguageUtil;
import com.dalridex.lib_common.util.LogUtils;
import com.dalridex.lib_common.util.NetUtil;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    public Resources resources;
    public Configuration config;
    public DisplayMetrics dm;


    public abstract int getLayoutId();

    private View activityLayout;
    private LinearLayout ll_base,ll_net;
    private TextView tv_net,tv_reset_net;
    NetBroadcastReceiver netBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Orientation is locked before any content is set.
        setActivityState(this);

        // The base frame must be set before the lookups below, since ll_base, ll_net, tv_net and
        // tv_reset_net all come from activity_base.
        setContentView(R.layout.activity_base);

        registerNetReceiver();

        tv_net = findViewById(R.id.tv_net);
        tv_reset_net = findViewById(R.id.tv_reset_net);
        ll_net = findViewById(R.id.ll_net);
        ll_base = findViewById(R.id.ll_base);

        // ll_base is passed only to supply layout params, with attach false; the view is then
        // added explicitly on the next line.
        activityLayout = getLayoutInflater().inflate(getLayoutId(), ll_base, false);

        ll_base.addView(activityLayout);

        // Binding runs after the subclass layout is added, so ButterKnife fields resolve to views
        // inside it and initView can rely on them.
        ButterKnife.bind(this);

        // The three hooks run only in this branch; when offline, none of them run until a retry
        // finds a connection.
        if(isNetConnect()){
            ll_base.setVisibility(View.VISIBLE);
            ll_net.setVisibility(View.GONE);
            initView();
            setListener();
            requestServer();
        }else {
            ll_base.setVisibility(View.GONE);
            ll_net.setVisibility(View.VISIBLE);
        }


        tv_reset_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("onClick  tv_reset_net");
                // Each click that finds a connection runs the three hooks, exactly as the online
                // path in onCreate does.
                if(isNetConnect()){
                    ll_base.setVisibility(View.VISIBLE);
                    ll_net.setVisibility(View.GONE);

                    initView();
                    setListener();
                    requestServer();
                }else {
                    ll_base.setVisibility(View.GONE);
                    ll_net.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the general system settings screen.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    /**
     * Called from onCreate and from the retry button, only while connected, in the order initView,
     * setListener, requestServer.
     */
    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void requestServer();


    protected void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes a string resource id rather than text.
     */
    protected void showTtoast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    protected void goActivity(Class<?> cls) {
        goActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    /**
     * The result returns through onActivityResult with this requestCode.
     */
    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when there is no intent, and also when the intent carries no extras.
     */
    protected Bundle getIntentExtra() {
        Intent intent = getIntent();
        return intent != null ? intent.getExtras() : null;
    }

    /**
     * Generic, so the type expected at the call site picks T without a cast.
     */
    public <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }
    /**
     * 适配Activity横竖屏切换
     *
     * @param activity
     */
    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    //判断是否有网络链接
    public boolean isNetConnect() {
        // Delegates to NetUtil; the if/else returns its result unchanged.
        if (NetUtil.isNetworkAvailable(this)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The receiver is created once and reused, and its connection listener is attached after
     * registration.
     */
    private void registerNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册网络变化的监听广播
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
        }
        registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setNetContentListener(new NetBroadcastReceiver.NetContentListener() {
            @Override
            public void netContent(final boolean isConnected) {
                LogUtils.log("isConnected  " + isConnected);
                // Only tv_net's visibility follows the broadcast; ll_base and ll_net keep whatever
                // the last check or retry set.
                if (isConnected) {
                    // 有网络
                    tv_net.setVisibility(View.GONE);
                } else {
                    // 无网络
                    tv_net.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected  void onDestroy(){
        super.onDestroy();
        // Pairs with the registerReceiver call made from onCreate, releasing the receiver created
        // there.
        unregisterReceiver(netBroadcastReceiver);
    }

    /**
     * 切换语言
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup in the activity resolves through the
        // replaced context.
        newBase = languageWork(newBase);
        super.attachBaseContext(newBase);
    }

    private Context languageWork(Context context) {
        // Below API 26 the context passes through unchanged, so the saved locale is not applied
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context = updateResources(context);
        }
        return context;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = LanguageUtil.getLocale(context);
        // When LanguageUtil returns no locale, the incoming context and its locale are kept.
        if (locale == null) {
            return context;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);

        // A one-entry LocaleList makes this the only locale used for resource resolution, and
        // createConfigurationContext returns a new context that carries it.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}
