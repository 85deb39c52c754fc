package com.dalridex.lib_common.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    public static final String PREFS_NAME = "language";
    /**
     * The saved locale as a BCP 47 language tag, e.g. "en" or "zh-CN".
     */
    public static final String KEY_LOCALE = "locale";

    /**
     * The locale saved in SharedPreferences, or null when none is saved.
     */
    public static Locale getLocale(Context context) {
        String tag = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LOCALE, null);
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }
}
