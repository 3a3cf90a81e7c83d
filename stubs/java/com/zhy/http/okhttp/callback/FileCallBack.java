// Stand-in for okhttputils' FileCallBack (com.zhy.http.okhttp.callback), which no registry serves:
// saves a download into destFileDir/destFileName, reporting progress (0 to 1 of total bytes) and
// then the file or the error, all on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /** progress is the share of total bytes saved so far, from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Writes the body to the file (on the calling thread), posting progress to main. */
    public File saveFile(Response response, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        byte[] buffer = new byte[8192];
        long done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? done * 1f / total : 0f;
                main.post(() -> inProgress(progress, total, 0));
            }
        }
        return file;
    }
}
