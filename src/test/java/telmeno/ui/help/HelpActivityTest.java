/*
 * Checks the help menu against a stub server. The device picker starts HelpActivity for one model;
 * the menu asks the server for that model's video address, stores it in preferences, and the next
 * opening reads it so the video row starts WebVideoActivity, which loads it. Opened without a
 * model, the menu shows a fixed menu, hides the oil reset and video rows and sends no request. The
 * manual row passes a whole HTML page to WebActivity.
 */
package telmeno.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import telmeno.R;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;
import telmeno.ui.LiveScreens;

/**
 * The help menu: the device picker opens it for the 3210 (DAS1026), it asks the server for the
 * video address of that model (cmd 400) and keeps it for the next opening, where the video row
 * plays it; the home screens open it without a model and get the DAS1026 menu without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * The address the stub returns for the model; the tests only compare it and never load it.
     */
    private static final String VIDEO = "http://www.vendor.example:8080/video/das1026-guide.mp4";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server per test, so the request lists start empty in each.
        server = StubServer.start();
        LiveScreens.seeded();
    }

    @Test
    public void pickedDeviceFetchesItsVideoAddressAndTheVideoRowPlaysIt() {
        // Registers the answer the stub gives for model 3210 in English before the menu asks for
        // it.
        server.putVideoUrl("3210", "en", VIDEO);
        HelpSelectDeviceAty picker = Robolectric.setupActivity(HelpSelectDeviceAty.class);
        picker.findViewById(R.id.rlayout_3210).performClick();
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), opened.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, opened).setup().get();
        assertEquals("DAS1026", ((TextView) help.findViewById(R.id.txt_name_help)).getText().toString());
        // The address is stored under a key built from the language and the model; waiting on the
        // stored value is the only sign that the request finished.
        TestApp.await(() -> VIDEO.equals(PrefsUtil.getPref(help, "envideoaddress3210", "")), 10000);
        // The request carries the model and the language as parameters of command 400.
        assertEquals("3210", server.requests(400).get(0).params.get("oemname").getAsString());
        assertEquals("en", server.requests(400).get(0).params.get("language").getAsString());

        // the address is read when the menu opens: the next opening plays the stored one
        HelpActivity again = Robolectric.buildActivity(HelpActivity.class, opened).setup().get();
        // The video row is visible only because an address was stored at this second opening.
        again.findViewById(R.id.layout_video).performClick();
        Intent video = shadowOf(again).getNextStartedActivity();
        assertEquals(WebVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(VIDEO, video.getStringExtra("Url"));

        WebVideoActivity player = Robolectric.buildActivity(WebVideoActivity.class, video).setup().get();
        // The shadow WebView records the last loaded URL, which shows the player loaded exactly
        // the address it was given.
        ShadowWebView web = shadowOf((android.webkit.WebView) player.findViewById(R.id.wvVideoMessage));
        assertEquals(VIDEO, web.getLastLoadedUrl());
    }

    @Test
    public void openedWithoutModelShowsTheDas1026MenuAndAsksNothing() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Gives any request the menu might start time to reach the stub before the request list is
        // checked as empty.
        TestApp.settle(300);

        assertEquals("DAS1026", ((TextView) help.findViewById(R.id.txt_name_help)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.layout_oilreset).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.layout_video).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.layout_feedback).getVisibility());
        assertTrue(server.requests(400).isEmpty());

        help.findViewById(R.id.layout_message).performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HelpMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theManualRowOpensTheWholeConnectionGuide() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.layout_manual).performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(telmeno.ui.WebActivity.class.getName(), opened.getComponent().getClassName());

        // the guide's text runs straight into the closing tags, with nothing padded after it
        String page = opened.getStringExtra("Url");
        // The pattern allows line breaks with (?s) and only whitespace between the last paragraph
        // and the closing tags.
        assertTrue(page.matches("(?s).*<h2>Connection guide</h2>.*placeholder text\\.</p>\\s*</body></html>"));
    }
}
