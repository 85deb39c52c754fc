/*
 * Groups unrelated static helpers: string checks for phone numbers and user names, hiding the soft
 * keyboard, and reading the last network location fix. It also has a haversine distance in metres
 * with a kilometre formatter, a synchronous download of a URL into a file, a zodiac sign lookup
 * from a date string, and an empty-field check that shows a toast. Only downloadFile combines
 * members: it prepares the app folder through DirectoriesUtils, then streams data from
 * getInputStreamFromUrl.
 */
package com.dalridex.flash.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalridex.flash.MyApplication;
import com.dalridex.lib_common.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

public class Helper {

    /**
     * True for null or ""; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String s) {
        return "".equals(s) || null == s;
    }

    //判断手机号是否合法
    public static boolean isValidPhone(String phone) {
        // Requires exactly 11 ASCII digits with no "+", country code or separators. A null phone
        // throws NullPointerException from matcher.
        return Pattern.compile("^[0-9]{11}$").matcher(phone).matches();
    }

    //匹配字母，数字，下划线，首字符必须是字母
    public static boolean isUsernameVaild(String name) {
        // Total length is 4 to 12: one letter followed by 3 to 11 letters, digits or underscores.
        // Example: "ab_1" passes and "1abc" fails.
        return name.matches("^[a-zA-Z][a-zA-Z0-9_]{3,11}$");
    }

    //验证中文
    public static boolean isCHUsernameVaild(String name) {
        // Accepts 3 to 11 letters, digits or CJK ideographs U+4E00–U+9FA5; underscores and spaces
        // are rejected. The possessive "+" does not change the result of a fully anchored match.
        return name.matches("^[a-zA-Z0-9\u4E00-\u9FA5]{3,11}+$");
    }

    /**
     * Hides the keyboard for the window that v is attached to, so v must be non-null and attached.
     */
    public static void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Only the network provider is consulted; GPS is ignored even when enabled. A cached fix
        // may not exist, so null is possible on this branch too.
        String locationProvider = LocationManager.NETWORK_PROVIDER;
        if (providers.contains(locationProvider)) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(locationProvider);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return location;
        } else {
            return null;
        }
    }

    /**
     * 计算两个点的距离
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return
     */
    public static double Distance(double lon1, double lat1, double lon2,
                                  double lat2) {
        // R is the WGS84 equatorial radius in metres, so the result is in metres. Arguments are
        // longitude first. Example: (0,0) to (1,0) gives sb2 ≈ 0.0087265 and a distance of ≈
        // 111,319.5 m.
        double R = 6378137;
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        double sa2 = Math.sin((lat1 - lat2) / 2.0);
        // The longitudes were not converted above, so they are converted to radians inline here.
        double sb2 = Math.sin((lon1 - lon2) * Math.PI / 180.0 / 2.0);
        return 2
                * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)
                * sb2 * sb2));
    }

    public static String distanceToString(double distance) {
        // Converts metres to kilometres rounded half up to two places. Example: 1234.5 → 1.2345 →
        // "1.23". The double-to-string conversion drops trailing zeros, so 1500 gives "1.5".
        double d = distance / 1000;
        d = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return d + "";
    }


    /**
     * 从服务器下载文件到本地
     *
     * @return false when the download or the write failed, so the file may be missing or partial
     */
    public static boolean downloadFile(String urlStr, final String filePath) {
        OutputStream output = null;
        InputStream input = null;
        try {
            // This only creates the app root folder; it does not create the parent folders of a
            // filePath that lies elsewhere.
            DirectoriesUtils.iniDir();
            input = getInputStreamFromUrl(urlStr);
            File resultFile = new File(filePath);
            output = new FileOutputStream(resultFile);
            byte[] buffer = new byte[4 * 1024];
            int bytesRead;
            // read returns -1 at end of stream; writing only bytesRead bytes keeps the last
            // partial buffer from adding stale data.
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an HTTP error status that makes getInputStream throw, ends
            // here. A partially written file can remain at filePath.
            return false;
        } finally {
            try {
                // input is null only when output is too.
                input.close();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param urlStr
     */
    private static InputStream getInputStreamFromUrl(String urlStr) throws MalformedURLException, IOException {
        // Uses the connection's default settings; the request is actually sent when getInputStream
        // is called.
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        return urlConn.getInputStream();
    }


    /**
     * 根据天获取对应的星座
     *
     * @param birthday
     * @return constellation
     */
    public static String getConstellation(String birthday) {
        if(isEmpty(birthday)){
            return "";
        }
        // Expects a "year-month-day" shape; the year is ignored. Non-numeric parts throw
        // NumberFormatException. Example: "1990-03-21" gives month 3, day 21, which returns 白羊座.
        String parts[] = birthday.split("-");
        if (parts.length!=3){
            return "";
        }

        int month = Integer.valueOf(parts[1]);
        int day = Integer.valueOf(parts[2]);
        // Each month is split at one boundary day. A day outside the listed ranges, such as 0, 32
        // or February 30, breaks out and yields "".
        switch (month) {
            case 1:
                if (day >= 1 && day <= 20) {
                    return "摩羯座";
                }
                if (day >= 21 && day <= 31) {
                    return "水瓶座";
                }
                break;
            case 2:
                if (day >= 1 && day <= 19) {
                    return "水瓶座";
                }
                if (day >= 20 && day <= 29) {
                    return "双鱼座";
                }
                break;
            case 3:
                if (day >= 1 && day <= 20) {
                    return "双鱼座";
                }
                if (day >= 21 && day <= 31) {
                    return "白羊座";
                }
                break;
            case 4:
                if (day >= 1 && day <= 20) {
                    return "白羊座";
                }
                if (day >= 21 && day <= 30) {
                    return "金牛座";
                }
                break;
            case 5:
                if (day >= 1 && day <= 21) {
                    return "金牛座";
                }
                if (day >= 22 && day <= 31) {
                    return "双子座";
                }
                break;
            case 6:
                if (day >= 1 && day <= 21) {
                    return "双子座";
                }
                if (day >= 22 && day <= 30) {
                    return "巨蟹座";
                }
                break;
            case 7:
                if (day >= 1 && day <= 22) {
                    return "巨蟹座";
                }
                if (day >= 23 && day <= 31) {
                    return "狮子座";
                }
                break;
            case 8:
                if (day >= 1 && day <= 22) {
                    return "狮子座";
                }
                if (day >= 23 && day <= 31) {
                    return "处女座";
                }
                break;
            case 9:
                if (day >= 1 && day <= 22) {
                    return "处女座";
                }
                if (day >= 23 && day <= 30) {
                    return "天秤座";
                }
                break;
            case 10:
                if (day >= 1 && day <= 23) {
                    return "天秤座";
                }
                if (day >= 24 && day <= 31) {
                    return "天蝎座";
                }
                break;
            case 11:
                if (day >= 1 && day <= 22) {
                    return "天蝎座";
                }
                if (day >= 23 && day <= 30) {
                    return "射手座";
                }
                break;
            case 12:
                if (day >= 1 && day <= 21) {
                    return "射手座";
                }
                if (day >= 22 && day <= 31) {
                    return "摩羯座";
                }
                break;
        }
        // Also reached for months outside 1 to 12.
        return "";
    }


    public static boolean inputContentIsEmpty(String text, String message) {
        // A true result means a toast with message was already shown; the toast helper is
        // initialised with the application each time before showing.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.init(MyApplication.getInstance());
            ToastUtil.showToast(message);
            return true;
        }
        return false;
    }
}
