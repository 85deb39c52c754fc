/*
 * Defines the app's root folder under external storage, named after the app_name string resource.
 * The folder is created when the class loads and again whenever iniDir is called. Loading this
 * class requires MyApplication.getInstance() to be ready.
 */
package com.dalridex.flash.utils;

import android.os.Environment;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;

import java.io.File;

public class DirectoriesUtils {
    public static final String ROOT = Environment.getExternalStorageDirectory() + "/"
            + MyApplication.getInstance().getString(R.string.app_name) + "/";


    static {
        File file = new File(ROOT);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Repeats the static block's check so callers can recreate the folder if it was removed after
     * the class loaded.
     */
    public static void iniDir() {
        File file = new File(ROOT);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

}
