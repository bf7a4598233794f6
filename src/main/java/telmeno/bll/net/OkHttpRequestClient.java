/*
 * Sends the app's network calls through OkHttp and turns each reply into one ResponseCallback call
 * on the main thread. request posts a map as a JSON body, decrypts the reply and parses it, while
 * upload posts form fields plus one file as multipart and parses the reply as received. Both read
 * an integer "status" from the reply JSON, convert the whole reply into T with Gson, and choose a
 * callback from the status. Both check the network first and may report onNetworkUnavailable at
 * once, then still enqueue the call. Later transport failures are reported only if a network was
 * seen.
 */
package telmeno.bll.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import telmeno.library.APLibrary;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Holds two OkHttp clients: client serves request and longTimeoutClient serves upload. Every
 * callback is posted to the main looper.
 */
public class OkHttpRequestClient implements RequestClient {
    
    /**
     * Connect timeout of 20 seconds; used only by request.
     */
    private OkHttpClient client;
    
    /**
     * Connect timeout of 60 seconds, for multipart uploads whose bodies may be large; used only by
     * upload.
     */
    private OkHttpClient longTimeoutClient;
    
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever OkHttp thread
     * delivers the response.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Content type of the JSON body that request sends.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType
        .parse("application/json; charset=utf-8");
    
    /**
     * One Gson instance serves both directions: serializing request params and parsing replies
     * into T.
     */
    private Gson gson = new Gson();
    
    /**
     * Package-private, so only code in telmeno.bll.net can construct it. Both clients are fully
     * built here, and after that neither field is reassigned.
     */
    OkHttpRequestClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // Each client gets its own PersistentCookieJar instance, so cookies pass through two
        // separate jar objects.
        builder.cookieJar(new PersistentCookieJar());
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB response cache kept in the LogUtils cache
        // directory.
        builder.cache(new Cache(new File(LogUtils.getCacheDir()), 10 * 1024 * 1024));
        // The socket factory and its trust manager come from SslUtils as a pair, so OkHttp checks
        // certificates with the same platform trust store the factory uses.
        builder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.defaultTrustManager());
        builder.hostnameVerifier(SslUtils.defaultHostnameVerifier());
        this.client = builder.build();
        
        
        OkHttpClient.Builder longTimeoutbuilder = new OkHttpClient.Builder();
        longTimeoutbuilder.retryOnConnectionFailure(true);
        longTimeoutbuilder.cookieJar(new PersistentCookieJar());
        longTimeoutbuilder.connectTimeout(60L, TimeUnit.SECONDS);
        // The upload client's cache lives in its own directory beside the LogUtils cache
        // directory.
        longTimeoutbuilder.cache(new Cache(new File(LogUtils.getCacheDir() + "-upload"), 10 * 1024 * 1024));
        longTimeoutbuilder.sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.defaultTrustManager());
        longTimeoutbuilder.hostnameVerifier(SslUtils.defaultHostnameVerifier());
        this.longTimeoutClient = longTimeoutbuilder.build();
    }
    
    
    /**
     * Sends params and the file at filePathName as one multipart POST to url. The call returns at
     * once, and every outcome later arrives on the main thread through callback.
     */
    @Override
    public <T> void upload(final Context context,
                               String url, Map<String, Object> params, String filePathName,
                               final Class<T> t, final ResponseCallback<T> callback) {
        // The result is captured as a final local so the asynchronous onFailure can decide later
        // whether a failure still needs reporting.
        final boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
        if (!networkAvailable) {
            LogUtils.logDebug("检测到没开网络");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkUnavailable();
                }
            });
        }
        
        // The body only refers to the file. OkHttp opens it when it writes the request, so a
        // missing file surfaces later as a transport failure.
        File file = new File(filePathName);
        RequestBody fileBody = RequestBody.create(MediaType
                .parse("application/octet-stream"), file);
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
        multiBuilder.setType(MultipartBody.FORM);
        Set<Map.Entry<String, Object>> set = params.entrySet();
        // Each entry becomes a plain text form field. String.valueOf turns a null value into the
        // text "null" instead of throwing.
        for (final Map.Entry<String, Object> entry : set) {
            multiBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry
                    .getValue()));
        }
        // The file part is always named "file" with the filename "logs.txt", whatever name the
        // file at filePathName has.
        multiBuilder.addFormDataPart("file", "logs.txt", fileBody);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(multiBuilder.build());
        Request request = builder.build();
        // enqueue runs the call on an OkHttp worker thread, which is why each callback is wrapped
        // in mainHandler.post.
        longTimeoutClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtils.logDebug("请求失败");
                LogUtils.writeLogToFile("请求失败:" + e.toString());
                // When no network was detected, onNetworkUnavailable has already been posted, so
                // the failure is only logged and not reported a second time.
                if (networkAvailable) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.writeLogToFile("请求固定失败0010:");
                            callback.onRequestFailed();
                        }
                    });
                }
            }
            
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading happens inside the try, so an exception here reaches onRequestFailed.
                try {
                    String result = response.body().string();
                    LogUtils.logDebug("请求成功:"+result);
                    // The reply must be a JSON object holding an integer "status". A non-JSON
                    // reply or a missing status throws here and ends in onRequestFailed.
                    JSONObject jsonObject = new JSONObject(result);


                    int status = jsonObject.getInt("status");
                    // The whole reply is parsed into T before the status is looked at. For
                    // example, {"status":0,...} gives data, and case 0 then posts onSuccess(data).
                    // For other statuses data is parsed but not used.
                    final T data = gson.fromJson(result, t);
                    // Dispatch the server status code to the matching callback on the main thread.
                    switch (status) {
                        case 0:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(data);
                                }
                            });
                            break;
                        case 1:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.writeLogToFile("请求固定失败0001:");
                                    callback.onRequestFailed();
                                }
                            });
                            break;
                        case 2:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onNetworkUnavailable();
                                }
                            });
                            break;
                        case 3:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus3();
                                }
                            });
                            break;
                        case 4:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus4();
                                }
                            });
                            break;
                        case 6:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus6();
                                }
                            });
                            break;
                        case 100:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus100();
                                }
                            });
                            break;
                        case 101:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus101();
                                }
                            });
                            break;
                        case 102:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus102();
                                }
                            });
                            break;
                        case 103:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus103();
                                }
                            });
                            break;
                        case 104:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus104();
                                }
                            });
                            break;
                        case 105:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus105();
                                }
                            });
                            break;
                        // Any status without a case, for example 5 or 117, is logged to file and
                        // passed on as onUnhandledStatus(status).
                        default:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.writeLogToFile("请求固定失败0002:");
                                    callback.onUnhandledStatus(status);
                                }
                            });
                            break;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logDebug("固定失败000");
                            LogUtils.writeLogToFile("请求固定失败0003:"
                                    + e.toString());
                            callback.onRequestFailed();
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Posts params as JSON to urlConfig and reports through callback on the main thread. The call
     * returns at once.
     */
    @Override
    public <T> void request(final Context context, String urlConfig, Map<String, String> params,
                             final Class<T> t, final ResponseCallback<T> callback) {
        final boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
        // As in upload, the request is still sent when no network is found; only onFailure
        // reporting is switched off.
        if (!networkAvailable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetworkUnavailable();
                }
            });
        }
        
        // Gson writes the map as a flat JSON object: {"id":"7"} for a map holding id=7. An empty
        // map gives {}.
        String json = gson.toJson(params);
        final String url = urlConfig;
        final RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
        
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(requestBody);
        
        Request req = builder.build();
        
        // The short-timeout client carries every request; long uploads use the other one.
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                e.printStackTrace();
                // A failure is reported only if a network was seen at the start; otherwise
                // onNetworkUnavailable has already gone out.
                if (networkAvailable) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.writeLogToFile("请求固定失败0004:" + e.toString());
                            callback.onRequestFailed();
                        }
                    });
                }
            }
            
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Unlike upload, the response text passes through APLibrary.decryptV2 before
                // parsing. Reading and decrypting sit inside the try, so their exceptions reach
                // onRequestFailed.
                try {
                    // The whole body is read as one string and decrypted before anything else. The
                    // parsing below works on the decrypted text.
                    String result = APLibrary.decryptV2(response.body().string());
                    LogUtils.logDebug("请求成功:" + result);
                    final JSONObject jsonObject = new JSONObject(result);
                    
                    // Declared final so the Runnables in the default and 117 cases can pass it to
                    // onUnhandledStatus.
                    final int status = jsonObject.getInt("status");
                    // As in upload, data is parsed for every status, and a parse failure falls
                    // to the catch.
                    final T data = gson.fromJson(result, t);
                    // Dispatch the server status code to the matching callback on the main thread.
                    switch (status) {
                        // Only status 0 delivers data. Every other status calls a method that
                        // takes no payload or only the status number.
                        case 0:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(data);
                                }
                            });
                            break;
                        case 1:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.writeLogToFile("请求固定失败0005:");
                                    callback.onRequestFailed();
                                }
                            });
                            break;
                        // Here both 2 and 3 call onStatus3, whereas upload maps 2 to
                        // onNetworkUnavailable.
                        case 2:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus3();
                                }
                            });
                            break;
                        case 3:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus3();
                                }
                            });
                            break;
                        case 4:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus4();
                                }
                            });
                            
                            break;
                        case 6:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus6();
                                }
                            });
                            break;
                        case 100:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus100();
                                }
                            });
                            break;
                        case 101:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus101();
                                }
                            });
                            break;
                        case 102:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus102();
                                }
                            });
                            break;
                        case 103:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus103();
                                }
                            });
                            break;
                        case 104:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus104();
                                }
                            });
                            break;
                        case 105:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onStatus105();
                                }
                            });
                            break;
                        // Before reporting, the reply's "account" value is saved under the
                        // preference key "tempsaveAccount" with the request's Context. If the
                        // field is missing, the exception is swallowed and onUnhandledStatus(117)
                        // is still posted.
                        case 117:
                            try {
                                PrefsUtil.putPref(context, "tempsaveAccount", jsonObject.getString("account"));
                            } catch (Exception e) {
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.writeLogToFile("请求固定失败0002:");
                                    callback.onUnhandledStatus(status);
                                }
                            });
                            break;
                        // Unlike upload's default branch, nothing is written to the log file here
                        // before onUnhandledStatus.
                        default:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUnhandledStatus(status);
                                }
                            });
                            break;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logDebug("固定失败000");
                            LogUtils.writeLogToFile("请求固定失败0006:");
                            callback.onRequestFailed();
                        }
                    });
                }
            }
        });
    }
}
