// Stand-in for OkGo's callback base: see com.lzy.okgo.OkGo. Every method but convertResponse runs on the
// main thread.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.net.HttpURLConnection;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Runs on the background thread; posts progress through mainHandler. */
    public abstract T convertResponse(HttpURLConnection connection, Handler mainHandler) throws Exception;
}
