/*
 * Runs HTTP requests asynchronously on one shared OkHttpClient and delivers each result on the
 * main thread. request calls onBeforeRequest on the caller's thread. After the call completes it
 * posts one of two paths: onFailure for a transport error, or onResponse followed by either
 * onError or onSuccess with the body parsed into the callback's type.
 */
package com.selvitia.transapp.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：异步执行，结果用Gson解析，回调在主线程
 */
public class OkHttpHelper {
    private static OkHttpHelper instance;
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
        // WsManager opens its socket through this same client.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public <T> void get(Context context, String url, BaseCallback<T> callback) {
        // The context becomes the request tag.
        request(new Request.Builder().url(url).tag(context).build(), callback);
    }

    public <T> void request(final Request request, final BaseCallback<T> callback) {
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    // The body is read here, on OkHttp's background thread, because reading does
                    // network I/O. string() consumes the body, so it can be read only once.
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String text = body;
                final Exception readError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                        // A non-2xx status or a failed read goes to onError with the HTTP status
                        // code; for a plain non-2xx reply the exception is null.
                        if (!response.isSuccessful() || readError != null) {
                            callback.onError(response, response.code(), readError);
                            return;
                        }
                        T result;
                        try {
                            // A String type argument returns the raw body unparsed. Any other type
                            // goes through Gson, and a parse exception becomes onError.
                            result = callback.mType == String.class ? (T) text : (T) gson.fromJson(text, callback.mType);
                        } catch (Exception e) {
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        callback.onSuccess(response, result);
                    }
                });
            }
        });
    }
}
