/*
 * Connects OkHttp's cookie hooks to a PersistentCookieStore built from the application context.
 * Cookies from a response are added one at a time under the response url, and each request sends
 * whatever the store returns for its url.
 */
package telmeno.bll.net;

import telmeno.MainApplication;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private final PersistentCookieStore cookieStore = new PersistentCookieStore(MainApplication.getContext());
    
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null or empty list adds nothing.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }
    
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
