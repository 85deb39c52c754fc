/*
 * Sends form POSTs on one shared OkHttp client, parses each JSON answer with Gson into a bean of
 * the caller's class, and hands the outcome to the callback on the main thread. post turns the map
 * into a form body and enqueues the call. OkHttp's dispatcher thread then reads the body, checks
 * the status and parses it. Success is posted to mainHandler directly, and every failure goes
 * through deliverFailure, which logs it first. The lazily made singleton holds all state: the
 * client, the Gson instance and the handler.
 */
package com.dalridex.lib_common.http;

import android.os.Handler;
import android.os.Looper;

import com.dalridex.lib_common.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs with OkHttp; the JSON answer is parsed with Gson into the caller's bean class and
 * handed back on the main thread.
 */
public class HttpHelper {

    /**
     * Created by the first getInstance call and reused by every caller after that.
     */
    private static HttpHelper instance;

    /**
     * Both limits are 15 s, and a slower server ends in onFailure with the timeout's message. The
     * test support code reads this field by reflection under the name "client" to count running
     * calls.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so callbacks can touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads racing on first use cannot build two instances, each with
     * its own client.
     */
    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * params must not be null because its entries are iterated. Values are sent as String.valueOf
     * text, so Integer 5 goes out as "5".
     */
    public <T> void post(String url, Map<String, Object> params, final Class<T> clazz, final ICallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value has no form representation, so the field is left out.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The logged map still includes null-valued entries that the form left out.
        LogUtils.log("post " + url + " " + params);
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once; both callbacks below run on an OkHttp thread, not the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, and String.valueOf turns that into the text "null", so
                // onFailed gets a string either way.
                deliverFailure(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, so on a non-2xx answer the error
                    // body is read and then dropped.
                    String json = response.body().string();
                    if (!response.isSuccessful()) {
                        // A 500 answer, for example, reaches the caller as "HTTP 500".
                        deliverFailure(callBack, "HTTP " + response.code());
                        return;
                    }
                    // Malformed JSON makes Gson throw, which lands in the catch below. An empty
                    // body makes fromJson return null, which the next check reports instead.
                    final T bean = gson.fromJson(json, clazz);
                    if (bean == null) {
                        deliverFailure(callBack, "empty answer");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(bean);
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(callBack, String.valueOf(e.getMessage()));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early returns above.
                    response.close();
                }
            }
        });
    }

    private <T> void deliverFailure(final ICallBack<T> callBack, final String error) {
        // The error is logged on the OkHttp thread, and only the callback is moved to the main
        // thread.
        LogUtils.log("request failed: " + error);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(error);
            }
        });
    }
}
