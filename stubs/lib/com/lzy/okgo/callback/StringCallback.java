// Stand-in for OkGo's StringCallback: the body as UTF-8 text.
package com.lzy.okgo.callback;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(HttpURLConnection connection, Handler mainHandler) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        // Always decodes as UTF-8, ignoring any Content-Type charset, which OkGo honours.
        return body.toString(StandardCharsets.UTF_8.name());
    }
}
