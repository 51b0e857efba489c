// Stand-in for OkGo 2.x's com.lzy.okgo.callback.FileCallback: saves the response body to a file,
// reporting downloadProgress(currentSize, totalSize, progress, networkSpeed) on the main thread, and
// hands the file to onSuccess(File, Call, Response).
// The file goes to the app's external files dir "Download" (the context given to OkGo.init, which the
// app's Application calls), named after the last segment of the URL's path.
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    @Override
    public File convertSuccess(final Call call, Response response) throws Exception {
        File dir = downloadDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        File file = new File(dir, fileName(response));
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        final long total = body.contentLength();
        long done = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buf, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    report(call, done, total, now - start);
                }
            }
        }
        report(call, done, total <= 0 ? done : total, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void report(final Call call, final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        OkGo.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    downloadProgress(current, total, progress, speed);
                }
            }
        });
    }

    private static File downloadDir() {
        Context context = OkGo.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), "download");
    }

    /** The last segment of the URL's path ("download" when it has none). */
    private static String fileName(Response response) {
        List<String> segments = response.request().url().pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? "download" : last;
    }
}
