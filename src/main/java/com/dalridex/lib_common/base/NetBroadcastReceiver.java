/*
 * On each connectivity broadcast, checks whether the mobile or Wi-Fi network is connected and
 * reports the result as a boolean to the one registered listener.
 */
package com.dalridex.lib_common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络监听广播
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetContentListener netContentListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only mobile and Wi-Fi are consulted; either being connected counts as online, and other
        // network types are not checked.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // 设备不支持某种网络类型时 getNetworkInfo 返回 null
        if ((mobNetInfo == null || !mobNetInfo.isConnected())
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {

            // setNetContentListener must be called before the first broadcast arrives, since the
            // listener is invoked without a null check.
            netContentListener.netContent(false);

        } else {

            netContentListener.netContent(true);
        }

    }

    //设置接口
    public void setNetContentListener(NetContentListener netContentListener) {
        // One listener is held; a later call replaces the earlier one.
        this.netContentListener = netContentListener;
    }

    //接口设置网络状态
    public interface NetContentListener {

        void netContent(boolean isConnected);

    }
}
