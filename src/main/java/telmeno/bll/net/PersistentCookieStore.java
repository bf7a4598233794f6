/*
 * Keeps OkHttp cookies across restarts by mirroring an in-memory map into SharedPreferences. Two
 * kinds of entries are written: one per host, holding a comma-joined list of cookie tokens, and
 * one per token under "cookie_" plus the token, holding the encoded cookie. The constructor
 * rebuilds the map from both kinds, add updates memory and prefs together, and get reads memory
 * only, so prefs are touched only when the store is created or changed.
 */
package telmeno.bll.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store kept in SharedPreferences, one entry per host and cookie, each cookie written as a
 * SerializableOkHttpCookies in Base64. PersistentCookieJar reads and writes through it.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";

    /**
     * Maps host to token to cookie; after construction the outer map is changed only inside the
     * synchronized add.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Loads every host listed in the prefs, each host's entry naming its cookie keys.
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Token entries and any non-string value are skipped, so only the host lists drive the
            // load.
            if (entry.getKey().startsWith("cookie_") || !(entry.getValue() instanceof String)) {
                continue;
            }
            String[] cookieNames = ((String) entry.getValue()).split(",");
            for (String name : cookieNames) {
                String encodedCookie = cookiePrefs.getString("cookie_" + name, null);
                // A token whose cookie entry is missing or cannot be decoded is dropped from
                // memory only; the host's list in prefs stays as it is until the next add for that
                // host rewrites it.
                if (encodedCookie == null) {
                    continue;
                }
                Cookie decodedCookie = decodeCookie(encodedCookie);
                if (decodedCookie == null) {
                    continue;
                }
                if (!cookies.containsKey(entry.getKey())) {
                    cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                }
                cookies.get(entry.getKey()).put(name, decodedCookie);
            }
        }
    }

    private String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * An expired cookie removes the stored one of the same name; any other replaces it.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String name = getCookieToken(cookie);
        if (!cookies.containsKey(host)) {
            cookies.put(host, new ConcurrentHashMap<String, Cookie>());
        }
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // expiresAt and currentTimeMillis are both epoch milliseconds, and a cookie that arrives
        // already expired is how a server deletes one.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.get(host).remove(name);
            editor.remove("cookie_" + name);
        } else {
            cookies.get(host).put(name, cookie);
            editor.putString("cookie_" + name, encodeCookie(new SerializableOkHttpCookies(cookie)));
        }
        // The host list is rebuilt from the live key set after every change, so prefs list exactly
        // the tokens held in memory.
        editor.putString(host, join(cookies.get(host).keySet()));
        editor.apply();
    }

    /**
     * The unexpired cookies stored for the url's host.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            Iterator<Cookie> iterator = hostCookies.values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Expired cookies are filtered out here but stay in memory and prefs;
                // cookie.matches applies OkHttp's domain, path and secure checks.
                if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private static String join(Iterable<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(name);
        }
        return sb.toString();
    }

    private String encodeCookie(SerializableOkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
            outputStream.close();
        } catch (Exception e) {
            return null;
        }
        // NO_WRAP keeps the value on one line, and decodeCookie decodes with the same flag.
        return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }

    private Cookie decodeCookie(String cookieString) {
        try {
            byte[] bytes = Base64.decode(cookieString, Base64.NO_WRAP);
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableOkHttpCookies) objectInputStream.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
