/*
 * Application that runs BaseAppDeletage's startup setup right after the framework's own onCreate.
 */
package com.dalridex.lib_common.base;

import android.app.Application;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new BaseAppDeletage(this).onCreate();
    }
}
