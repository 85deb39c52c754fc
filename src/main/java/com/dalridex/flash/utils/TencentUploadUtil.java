/*
 * Sends a picture as a multipart form to HttpUtil.UPLOAD and hands the outcome back on the main
 * thread. uploading builds the form from the saved token, a type and the file, then enqueues it on
 * a shared OkHttp client. The callback reads code and data.url from the JSON answer and either
 * posts an UploadPhoto on EventBus's default bus or, through fail, shows a toast.
 */
package com.dalridex.flash.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.core.edit_data.UploadPhoto;
import com.dalridex.flash.http.HttpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture to the cloud object storage and posts an UploadPhoto with the URL it is
 * served at. The storage here is the API server's upload endpoint (the stubs/ stand-in in tests).
 */
public class TencentUploadUtil {

    /**
     * One client serves every upload, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploading(final Context context, String localPath, String type) {
        File file = new File(localPath);
        // The file is read when the request is sent, not here; a path that does not exist fails at
        // that point and ends in the failure toast.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", MyApplication.getInstance().getToken())
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // OkHttp runs its callbacks off the main thread, so both outcomes are posted through this
        // handler before they reach EventBus subscribers or Toast.
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(HttpUtil.UPLOAD).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    // Any code other than 200 leaves url null and ends in the failure toast.
                    if (json.get("code").getAsInt() == 200) {
                        url = json.getAsJsonObject("data").get("url").getAsString();
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON, an answer that is not an object, or a missing code, data or
                    // url key all throw here and count as failure.
                    url = null;
                } finally {
                    // Closes the response on every path, whether parsing succeeded or not.
                    response.close();
                }
                if (url == null) {
                    fail(main, context);
                } else {
                    final UploadPhoto event = new UploadPhoto(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(event);
                        }
                    });
                }
            }
        });
    }

    private static void fail(Handler main, final Context context) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(context, "图片上传失败");
            }
        });
    }
}
