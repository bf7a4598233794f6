/*
 * Downloads a file from a full URL to local storage while a bound client watches progress. downApk
 * cancels any earlier call, picks the target file, builds a Retrofit call and hands it to a new
 * thread. download streams the body to disk and reports through a DownloadListener whose methods
 * repost each event to the main looper as DownloadCallback calls. cancelDown and onDestroy stop
 * the current download through the shared call field and the cancelled flag.
 */
package telmeno.bll.updata;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import telmeno.bll.updata.listener.DownloadListener;
import telmeno.bll.updata.retrofit.RetrofitApi;
import telmeno.bll.updata.utils.FileUtils;
import telmeno.widget.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Bound service that downloads the update APK for IndexPresenter. The file is streamed through
 * RetrofitApi into the app's download folder on a worker thread; every callback is posted to the
 * main looper.
 */
public class DownloadService extends Service {

    /**
     * Retrofit needs a base address even though downloadFile always receives a full URL.
     */
    private static final String BASE_URL = "http://www.vendor.example:8080/";

    /**
     * One binder per service, so every client that binds gets this same service instance.
     */
    private final DownloadBinder binder = new DownloadBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call<ResponseBody> call;
    /**
     * volatile because it is written on the caller's thread and read by the download thread inside
     * its copy loop.
     */
    private volatile boolean cancelled;

    public interface DownloadCallback {
        void onPrepare();

        void onComplete(File file);

        void onFail(String msg);

        void onProgress(int progess);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts downloading apkUrl. A second call while one download runs cancels the first.
     */
    public void downApk(String apkUrl, final DownloadCallback callback) {
        cancelDown();
        // Cleared after cancelDown so the flag it just set does not stop the download started
        // below.
        cancelled = false;
        // Falls back to internal storage when no external files folder is available.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The last path segment names the file, e.g. ".../app-2.apk" gives "app-2.apk"; a URL
        // ending in "/" or carrying a query falls back to "update.apk".
        String name = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("?")) {
            name = "update.apk";
        }
        final File target = new File(dir, name);
        final DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPrepare();
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress);
                    }
                });
            }

            @Override
            public void onFinish(String path) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hands back the File chosen in downApk; the path string the listener
                        // receives is not used.
                        callback.onComplete(target);
                    }
                });
            }

            @Override
            public void onFailure(final String errorInfo) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(errorInfo);
                    }
                });
            }
        };
        RetrofitApi api = new Retrofit.Builder().baseUrl(BASE_URL).build().create(RetrofitApi.class);
        call = api.downloadFile(apkUrl);
        // The thread gets this call as a local, so a later downApk that replaces the field does
        // not change which call it runs.
        final Call<ResponseBody> current = call;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(current, target, listener);
            }
        }).start();
    }

    private void download(Call<ResponseBody> current, File target, DownloadListener listener) {
        listener.onStart();
        try {
            Response<ResponseBody> response = current.execute();
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body reports "HTTP " plus the code, e.g. "HTTP 404",
            // and writes no file.
            if (!response.isSuccessful() || body == null) {
                listener.onFailure("HTTP " + response.code());
                return;
            }
            FileUtils.createOrExistsDir(target.getParentFile());
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            long total = body.contentLength();
            long read = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        listener.onFailure("cancelled");
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Percent of bytes so far, e.g. 4096 of 8192 bytes gives 50; read is a
                        // long, so read * 100 does not overflow for large files.
                        int progress = (int) (read * 100 / total);
                        // Reports only when the whole percent changes, so the main thread gets one
                        // event per percent instead of one per buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            }
            listener.onFinish(target.getAbsolutePath());
        } catch (IOException e) {
            LogUtils.logDebug("下载失败:" + e);
            listener.onFailure(e.toString());
        }
    }

    public void cancelDown() {
        cancelled = true;
        if (call != null) {
            // Cancelling aborts the HTTP exchange the download thread may be blocked in; the field
            // is then cleared so a later cancelDown has nothing to cancel.
            call.cancel();
            call = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelDown();
        super.onDestroy();
    }
}
