package com.dalridex.flash.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The shown time of an article, comment or reply, from its create_time in seconds.
     */
    public static String getTimeFormat(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The date as whole seconds since the epoch, as text.
     */
    public static String getSecondTimestamp(Date date) {
        return String.valueOf(date.getTime() / 1000);
    }
}
