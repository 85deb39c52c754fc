package com.dalridex.flash;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

import com.dalridex.lib_common.base.BaseApplication;

/**
 * The app: keeps the logged-in user (token, id, nickname, head portrait) and the night mode in
 * SharedPreferences, so they survive a restart.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    /**
     * Night mode is on.
     */
    public static boolean isMoon;
    /**
     * The night mode was switched since the settings screen opened.
     */
    public static boolean isClickNightMode;

    private static final String PREFS = "user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_PORTRAIT = "head_portrait";
    private static final String KEY_NIGHT_MODE = "night_mode";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        isMoon = prefs().getBoolean(KEY_NIGHT_MODE, false);
        applyNightMode(isMoon);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public int getUserId() {
        return prefs().getInt(KEY_USER_ID, 0);
    }

    public void setUserId(int userId) {
        prefs().edit().putInt(KEY_USER_ID, userId).apply();
    }

    public String getNickName() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    public void setNickName(String nickName) {
        prefs().edit().putString(KEY_NICKNAME, nickName).apply();
    }

    public String getHeadPortrait() {
        return prefs().getString(KEY_HEAD_PORTRAIT, "");
    }

    public void setHeadPortrait(String headPortrait) {
        prefs().edit().putString(KEY_HEAD_PORTRAIT, headPortrait).apply();
    }

    /**
     * Keeps the choice for the next start and switches the app's theme now.
     */
    public void setNightMode(boolean night) {
        prefs().edit().putBoolean(KEY_NIGHT_MODE, night).apply();
        applyNightMode(night);
    }

    private void applyNightMode(boolean night) {
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
