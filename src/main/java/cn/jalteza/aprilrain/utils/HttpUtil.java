/*
 * Sends one JSON body by HTTP POST and reads the whole answer as a UTF-8 string, turning any
 * thrown exception into null.
 */
package cn.jalteza.aprilrain.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {

    /**
     * Posts the JSON text and returns the answer's body, or null when the request fails or the
     * server does not answer 200.
     */
    public static String doJsonPost(String urlPath, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urlPath).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting may take up to 10 seconds and each read up to 30; a timeout throws and
            // ends in null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The body is written and its stream closed before getResponseCode, which completes
            // the request and waits for the status.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts: a 201 or 204 gives null just like an error status.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads 4096-byte chunks to end of stream and decodes only the complete bytes, so
                // a multi-byte character split across chunks stays whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
