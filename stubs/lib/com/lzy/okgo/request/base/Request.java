// Stand-in for OkGo's request: runs the call over HttpURLConnection on a background thread and gives every
// callback on the main thread, as OkGo does; a cancelled request gives no more callbacks.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Set<Request<?, ?>> RUNNING = ConcurrentHashMap.newKeySet();
    private volatile boolean canceled;
    private Object tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return !canceled && super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
    private final String url;
    private final String method;
    private final StringBuilder form = new StringBuilder();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R params(String key, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Cancels the running requests with this tag: their queued and later callbacks are dropped. */
    public static void cancelTag(Object tag) {
        for (Request<?, ?> request : RUNNING) {
            // Tags match by identity, so an equal but distinct tag object cancels nothing here,
            // unlike OkGo, which compares tags with equals.
            if (request.tag == tag) {
                request.canceled = true;
                RUNNING.remove(request);
                request.mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        RUNNING.add(this);
        EXECUTOR.execute(() -> {
            Response<T> response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // The form is written only for POST, so params given to a GET request are never
                // sent, unlike OkGo, which appends them to the URL's query.
                if ("POST".equals(method)) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                response = Response.success(callback.convertResponse(connection, mainHandler));
            } catch (Exception e) {
                response = Response.error(e);
            }
            Response<T> result = response;
            mainHandler.post(() -> {
                RUNNING.remove(this);
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            });
        });
    }
}
