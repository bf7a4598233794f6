/*
 * Tests NetworkClient.request against StubServer. Each request gets a Recorder as its callback,
 * the test waits until at least one slot fires, and the recorded slot names show which callback
 * the reply's status selected. Requests to the app endpoint carry a cmd and JSON parameters
 * encrypted with APLibrary.encryptV2; StubServer answers from the accounts added to it, or with a
 * status forced by failNext. With no active network, onNetworkUnavailable is expected first.
 */
package telmeno.bll.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.server.StubServer;
import telmeno.server.TestApp;

/**
 * The app's HTTP client against the server stand-in: the reply's status picks the callback slot
 * and a missing network is reported at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    /**
     * Started anew before every test.
     */
    private StubServer server;
    private Context context;

    /** Records which slot fired, in order, and the bean of onSuccess. */
    static class Recorder implements ResponseCallback<BeanMemberAll> {
        /**
         * Slot names in call order; the list's toString gives forms such as [104], which the tests
         * compare.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by onSuccess; stays null whichever other slot fires.
         */
        BeanMemberAll data;

        @Override public void onSuccess(BeanMemberAll data) { this.data = data; calls.add("success"); }
        @Override public void onRequestFailed() { calls.add("failed"); }
        @Override public void onNetworkUnavailable() { calls.add("noNetwork"); }
        @Override public void onStatus3() { calls.add("3"); }
        @Override public void onStatus4() { calls.add("4"); }
        @Override public void onStatus6() { calls.add("6"); }
        @Override public void onStatus100() { calls.add("100"); }
        @Override public void onStatus101() { calls.add("101"); }
        @Override public void onStatus102() { calls.add("102"); }
        @Override public void onStatus103() { calls.add("103"); }
        @Override public void onStatus104() { calls.add("104"); }
        @Override public void onStatus105() { calls.add("105"); }
        /**
         * Every status without a method of its own lands here as other:<status>, for example
         * other:118.
         */
        @Override public void onUnhandledStatus(int status) { calls.add("other:" + status); }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits up to 10000 ms until at least one slot has fired; calls arriving after that are not
     * waited for.
     */
    private Recorder request(String url) {
        final Recorder r = new Recorder();
        NetworkClient.getInstance().request(context, url, null, BeanMemberAll.class, r);
        TestApp.await(() -> !r.calls.isEmpty(), 10000);
        return r;
    }

    private static String appUrl(int cmd, String json) {
        // Only the JSON parameters are encrypted; cmd stays readable in the query.
        return "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=" + cmd + "&params=" + APLibrary.encryptV2(json);
    }

    @Test
    public void eachServerStatusReachesItsSlot() {
        // The account must exist first, so that a wrong password and a stale token are told apart
        // from an unknown account.
        server.addAccount("driver1", "secret", "13800138000", null, 0);
        // wrong password: status 104
        assertEquals("[104]", request(appUrl(102, "{\"account\":\"driver1\",\"password\":\"nope\"}")).calls.toString());
        // unknown account: status 103
        assertEquals("[103]", request(appUrl(103, "{\"account\":\"nobody\"}")).calls.toString());
        // a stale token: 118 has no slot of its own
        assertEquals("[other:118]", request(appUrl(103, "{\"account\":\"driver1\",\"token\":\"old\"}")).calls.toString());
        // status 2 from app.do is reported like status 3
        server.failNext(106, 2);
        // failNext(106, 2) is set right before the single cmd 106 request it is meant to affect.
        assertEquals("[3]", request(appUrl(106, "{\"account\":\"driver1\"}")).calls.toString());
        // status 1 is the server's plain failure
        server.failNext(103, 1);
        // This account got a normal account reply for cmd 103 above, so the failed slot here comes
        // from the forced status 1, not from the account.
        assertEquals("[failed]", request(appUrl(103, "{\"account\":\"driver1\"}")).calls.toString());
    }

    @Test
    public void withoutNetworkTheCallerHearsAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        final Recorder r = new Recorder();
        NetworkClient.getInstance().request(context, "http://www.vendor.example:8080/ocbs/app.do?v=2&cmd=100", null,
                BeanMemberAll.class, r);
        TestApp.await(() -> !r.calls.isEmpty(), 10000);
        // noNetwork must be the first slot; the size check still allows one more call of any slot
        // after it.
        assertEquals("noNetwork", r.calls.get(0));
        assertTrue(r.calls.size() <= 2);
    }

    @Test
    public void aFailedRequestIsReportedThoughALaterOneFindsNoNetwork() {
        final Recorder failing = new Recorder();
        // nothing listens on port 1, so the connection is refused
        NetworkClient.getInstance().request(context, "http://127.0.0.1:1/ocbs/app.do?v=2&cmd=100", null,
                BeanMemberAll.class, failing);
        // The network is switched off only after the first request was made, so that request
        // started while a network was present and then meets the refused connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        final Recorder offline = new Recorder();
        NetworkClient.getInstance().request(context, appUrl(103, "{\"account\":\"nobody\"}"), null,
                BeanMemberAll.class, offline);
        // Only the first recorder is awaited; [failed] shows the later offline request neither
        // replaces nor suppresses its failure, and offline's own result is not checked.
        TestApp.await(() -> !failing.calls.isEmpty(), 10000);
        assertEquals("[failed]", failing.calls.toString());
    }
}
