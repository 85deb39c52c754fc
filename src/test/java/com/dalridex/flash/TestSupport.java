package com.dalridex.flash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalridex.lib_common.http.HttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ApiServer;

/**
 * Shared by the tests: the stubs/ API server (started once, the app pointed at it before HttpUtil
 * is first read), waiting for requests, a logged-in user, and what a screen shows.
 */
public final class TestSupport {

    private static ApiServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    private TestSupport() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("flash.host", server.baseUrl());
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on OkHttp's threads).
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Waits until no request of the app is running and every answer has been delivered.
     */
    public static void settle() {
        waitUntil(() -> running() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> running() == 0);
    }

    private static int running() {
        try {
            Field field = HttpHelper.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpHelper.getInstance());
            Field upload = Class.forName("com.dalridex.flash.utils.TencentUploadUtil").getDeclaredField("client");
            upload.setAccessible(true);
            return client.dispatcher().runningCallsCount()
                    + ((OkHttpClient) upload.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs a new user in through the server's sendCode and login and stores the session as
     * LoginActivity does; returns the mobile.
     */
    public static String loginNewUser() {
        String mobile = "1350000" + String.format("%04d", phones.incrementAndGet());
        post("sendCode", "mobile", mobile);
        String answer = post("login", "mobile", mobile, "code", server().lastCode(mobile));
        com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(answer).getAsJsonObject()
                .getAsJsonObject("data");
        MyApplication.getInstance().setToken(data.get("token").getAsString());
        MyApplication.getInstance().setUserId(data.get("userid").getAsInt());
        return mobile;
    }

    /**
     * A form POST to the server, as the user whose token is stored when "token" is not given.
     */
    public static String post(String endpoint, String... fields) {
        FormBody.Builder body = new FormBody.Builder().add("token", MyApplication.getInstance().getToken());
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server().baseUrl() + "/index/" + endpoint).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts of the visible TextViews under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window into target/screens/name.png. The first draw starts Glide's
     * cross-fades, which end before the second.
     */
    public static File screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
