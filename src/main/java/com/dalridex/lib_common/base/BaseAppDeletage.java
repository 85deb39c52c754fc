/*
 * Holds the Application and, in onCreate, passes it to ConstantUtils and ToastUtil so they can
 * initialize; BaseApplication calls this at startup.
 */
package com.dalridex.lib_common.base;

import android.app.Application;

import com.dalridex.lib_common.util.ConstantUtils;
import com.dalridex.lib_common.util.ToastUtil;

public class BaseAppDeletage {
    private Application mApplication;

    public BaseAppDeletage(Application application) {
        this.mApplication = application;
    }

    public void onCreate() {
        ConstantUtils.init(mApplication);
        ToastUtil.init(mApplication);

    }
}
