/*
 * A process-wide entry point for network calls that hands every request and upload to one
 * OkHttpRequestClient, created with the first getInstance. It holds no other state, so all callers
 * share that client's connection pools, cookie jars and caches.
 */
package telmeno.bll.net;

import android.content.Context;

import java.util.Map;

public class NetworkClient implements RequestClient {
    
    private RequestClient client = new OkHttpRequestClient();
    
    
    
    /**
     * Volatile, so a thread that sees the field non-null also sees a fully built instance; the
     * double check in getInstance relies on this.
     */
    private static volatile NetworkClient instance;
    
    /**
     * Checks once without locking and again inside the lock, so concurrent first calls still build
     * exactly one instance.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }
    
    private NetworkClient() {
    }
    
    
    @Override
    public <T> void upload(Context context, String url, Map<String, Object> params, String filePathName,
                               Class<T> t, ResponseCallback<T> callback) {
        client.upload(context, url, params, filePathName, t, callback);
    }
    
    @Override
    public <T> void request(Context context, String url, Map<String, String> params, Class<T> t,
                             ResponseCallback<T> callback) {
        client.request(context, url, params, t, callback);
    }
}
