// Stand-in for OkGo's FileCallback: saves the body under the external storage's download folder, named by
// the URL's last path segment, and reports the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(HttpURLConnection connection, Handler mainHandler) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        folder.mkdirs();
        String path = connection.getURL().getPath();
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        long total = connection.getContentLengthLong();
        long done = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0;
                mainHandler.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
