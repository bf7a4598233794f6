/*
 * The contract for the two kinds of call, a multipart upload and a JSON request. Either kind
 * reports its result through a ResponseCallback typed with the class that the reply is parsed
 * into.
 */
package telmeno.bll.net;

import android.content.Context;

import java.util.Map;

public interface RequestClient {
    
    public abstract <T> void upload(Context context, String url, Map<String, Object> params,
                                        String filePathName, final Class<T> t, final ResponseCallback<T> callback);
    
    
    public abstract <T> void request(Context context, String url, Map<String, String> params, final Class<T> t,
                                      final ResponseCallback<T> callback);
    
}
