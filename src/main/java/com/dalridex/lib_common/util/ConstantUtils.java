/*
 * Static holder for the Application given to init; null until init runs.
 */
package com.dalridex.lib_common.util;

import android.app.Application;

public class ConstantUtils {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
