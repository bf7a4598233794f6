package telmeno.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import telmeno.R;
import telmeno.dal.HelpMessageL;
import telmeno.dal.HelpMessageTool;
import telmeno.logic.DataInitializer;
import telmeno.server.PayloadCodec;
import telmeno.server.StubServer;
import telmeno.server.TestApp;

/**
 * The message centre: an unread feedback message opens its chat (cmd 206) and counts as read, a
 * reply goes to the server (cmd 207), and a feedback the after-sales side has answered is marked
 * resolved (cmd 209).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpMessageActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestApp.resetSingletons();
        Activity host = Robolectric.setupActivity(Activity.class);
        new DataInitializer().initAll(host);
        // a feedback the user sent, answered by the after-sales side (status 3: waiting for the
        // user to confirm it is resolved)
        send("www.obd-feedback.example", 201, "{\"content\":\"The adapter drops the link\",\"contact\":\"driver@mail.example\","
                + "\"type\":10,\"photos\":\"\",\"vehicleModel\":\"Golf\",\"vehicleYear\":2015,\"hardwareModel\":\"DAS1026\"}");
        send("www.obd-service.example", 207, "{\"feedbackId\":1,\"content\":\"Please update the firmware\",\"direction\":1,\"files\":\"\"}");
        server.feedbacks().get(0).addProperty("status", 3);
        // the inbox row of that feedback, unread
        HelpMessageL row = new HelpMessageL();
        row.setId(null).setMessageId(1).setTime(System.currentTimeMillis()).setTitleOne("The adapter drops the link")
                .setCountOne(1).setCountTwo(1).setBolOne(true);
        HelpMessageTool.getOutInstance().insertBean(row);
    }

    @Test
    public void feedbackMessageOpensTakesAReplyAndIsResolved() {
        HelpMessageActivity screen = Robolectric.buildActivity(HelpMessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.all_messages_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", ((TextView) screen.findViewById(R.id.all_count_text)).getText().toString());

        list.performItemClick(null, 0, 0);
        Dialog chat = awaitDialogWith(R.id.resolve_layout);
        assertEquals(0, HelpMessageTool.getOutInstance().getByMessageId(1).getCountTwo());
        assertEquals(View.GONE, screen.findViewById(R.id.all_badge_layout).getVisibility());
        ListView chats = chat.findViewById(R.id.chat_slv);
        assertEquals(1, chats.getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.reply_input)).setText("Done, still drops");
        chat.findViewById(R.id.send_button).performClick();
        TestApp.await(() -> chats.getAdapter().getCount() == 2, 10000);
        assertEquals("Done, still drops", server.requests(207).get(1).params.get("content").getAsString());

        chat.findViewById(R.id.resolve_layout).performClick();
        awaitDialogWith(R.id.dialog_confirm_button).findViewById(R.id.dialog_confirm_button).performClick();
        TestApp.await(() -> server.feedbacks().get(0).get("status").getAsInt() != 3, 10000);
        assertEquals(1, server.requests(209).get(0).params.get("feedbackId").getAsInt());
        TestApp.settle(300);
        assertEquals(screen.getString(R.string.help_message_feedback_dialog_text_three),
                ((TextView) chat.findViewById(R.id.chat_resolve_text)).getText().toString());
    }

    private void send(String host, int cmd, String json) throws Exception {
        URL url = new URL("http://" + host + ":8080/ocbs/app.do?v=2&cmd=" + cmd + "&params=" + PayloadCodec.encode(json));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // the answer is not needed
            }
        }
        connection.disconnect();
    }

    private static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    private static Dialog awaitDialogWith(int viewId) {
        TestApp.await(() -> dialogWith(viewId) != null, 10000);
        Dialog dialog = dialogWith(viewId);
        assertNotNull(dialog);
        return dialog;
    }
}
