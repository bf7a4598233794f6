/*
 * Tests of the message centre against a StubServer. setUp starts the server, seeds the app, and
 * posts a feedback (cmd 201) and an after-sales reply (cmd 207) through send. It then sets that
 * feedback's status to 3 and stores a matching unread inbox row through HelpMessageTool. Each test
 * builds a fresh HelpMessageActivity, which lists that row. The test then checks both the screen
 * and what the server or the store recorded. Dialogs and network work are awaited through TestApp
 * with timeouts rather than by idling the looper once.
 */
package telmeno.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import telmeno.R;
import telmeno.dal.HelpMessageL;
import telmeno.dal.HelpMessageTool;
import telmeno.server.PayloadCodec;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.ui.LiveScreens;

/**
 * The message centre: an unread feedback message opens its chat (cmd 206) and counts as read, a
 * text or photo reply goes to the server (upload.do, cmd 207), a feedback the after-sales side has
 * answered is marked resolved (cmd 209); selected messages can be deleted and all marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpMessageActivityTest {

    /**
     * Handle on the stub: requests(cmd) lists the params of each request per command, feedbacks()
     * the stored feedback objects and uploads() the uploaded files by name.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before anything else, because send below talks to it directly and the screens'
        // requests need it running.
        server = StubServer.start();
        LiveScreens.seeded();
        // a feedback the user sent, answered by the after-sales side (status 3: waiting for the
        // user to confirm it is resolved)
        send("www.obd-feedback.example", 201, "{\"content\":\"The adapter drops the link\",\"contact\":\"driver@mail.example\","
                + "\"type\":10,\"photos\":\"\",\"vehicleModel\":\"Golf\",\"vehicleYear\":2015,\"hardwareModel\":\"DAS1026\"}");
        // This reply is entry 0 of requests(207), which is why the user's own reply in the tests
        // is read at index 1. feedbackId 1 points at the feedback posted just above.
        send("www.obd-service.example", 207, "{\"feedbackId\":1,\"content\":\"Please update the firmware\",\"direction\":1,\"files\":\"\"}");
        // Set on the stored object directly, since no request here moves it to 3; the first test
        // then waits for the resolve request to move it to 5.
        server.feedbacks().get(0).addProperty("status", 3);
        // the inbox row of that feedback, unread
        HelpMessageL row = new HelpMessageL();
        // A null id lets the store assign one, and messageId 1 ties the row to the feedback.
        // countOne 1 is the kind that opens a chat (3 is the notice kind in the other tests).
        // countTwo 1 makes it unread and bolOne true keeps it listed.
        row.setId(null).setMessageId(1).setTime(System.currentTimeMillis()).setTitleOne("The adapter drops the link")
                .setCountOne(1).setCountTwo(1).setBolOne(true);
        HelpMessageTool.getOutInstance().insertBean(row);
    }

    @Test
    public void feedbackMessageOpensTakesAReplyAndIsResolved() {
        // setup() runs create, start and resume, so the list is filled from the store before the
        // asserts.
        HelpMessageActivity screen = Robolectric.buildActivity(HelpMessageActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.all_messages_list);
        assertEquals(1, list.getAdapter().getCount());
        // The count text shows the one unread row.
        assertEquals("1", ((TextView) screen.findViewById(R.id.all_count_text)).getText().toString());

        // A null view and id 0 are enough here: the click listener goes by the position, and
        // position 0 is the only row.
        list.performItemClick(null, 0, 0);
        // The chat dialog (fetched with cmd 206) is recognised by the view it contains, and is
        // awaited because it appears only after the server answers.
        Dialog chat = TestApp.awaitDialogWith(R.id.resolve_layout, 10000);
        // Opening the chat marks the row read in the store (countTwo 1 to 0), so with no unread
        // rows left the badge is hidden.
        assertEquals(0, HelpMessageTool.getOutInstance().getByMessageId(1).getCountTwo());
        assertEquals(View.GONE, screen.findViewById(R.id.all_badge_layout).getVisibility());
        ListView chats = chat.findViewById(R.id.chat_slv);
        // One entry: the after-sales reply posted in setUp.
        assertEquals(1, chats.getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.reply_input)).setText("Done, still drops");
        chat.findViewById(R.id.send_button).performClick();
        // The list grows from 1 to 2 only after the reply has gone to the server and been added,
        // so this waits instead of asserting at once.
        TestApp.await(() -> chats.getAdapter().getCount() == 2, 10000);
        // Index 1, because index 0 is the reply sent in setUp.
        assertEquals("Done, still drops", server.requests(207).get(1).params.get("content").getAsString());

        chat.findViewById(R.id.resolve_layout).performClick();
        // The resolve button asks for confirmation first; only the confirm button sends cmd 209.
        TestApp.awaitDialogWith(R.id.dialog_confirm_button, 10000).findViewById(R.id.dialog_confirm_button).performClick();
        // The server's status goes from 3 to 5 once cmd 209 is handled.
        TestApp.await(() -> server.feedbacks().get(0).get("status").getAsInt() == 5, 10000);
        assertEquals(1, server.requests(209).get(0).params.get("feedbackId").getAsInt());
        // Gives the screen time to update the chat after the server has answered, before its text
        // is read.
        TestApp.settle(300);
        assertEquals(screen.getString(R.string.help_message_feedback_dialog_text_three),
                ((TextView) chat.findViewById(R.id.chat_resolve_text)).getText().toString());
    }

    @Test
    public void messageWithoutAddressOpensItsTextInTheWebPage() {
        // Gives the stub a message with id 2, a title and an HTML body, which the screen fetches
        // with cmd 205 when the row is opened.
        server.putMessage(2, "Firmware 1.2", "<p>New firmware is out</p>");
        HelpMessageL row = new HelpMessageL();
        // countOne 3 is the notice kind and countTwo 0 makes it read, so it sorts after the unread
        // feedback and sits at position 1.
        row.setId(null).setMessageId(2).setTime(System.currentTimeMillis()).setTitleOne("Firmware 1.2")
                .setCountOne(3).setCountTwo(0).setBolOne(true);
        HelpMessageTool.getOutInstance().insertBean(row);
        HelpMessageActivity screen = Robolectric.buildActivity(HelpMessageActivity.class).setup().get();

        // unread feedback first, then the read notice (cmd 205)
        ((ListView) screen.findViewById(R.id.all_messages_list)).performItemClick(null, 1, 1);
        // peekNextStartedActivity leaves the recorded start in place, so getNextStartedActivity
        // below still gets it.
        TestApp.await(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000);

        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, server.requests(205).get(0).params.get("id").getAsInt());
        // With no address, the message body itself is handed to the web page in the "Url" extra.
        assertEquals("<p>New firmware is out</p>", page.getStringExtra("Url"));
        assertEquals(4, page.getIntExtra("statestate", 0));
    }

    @Test
    public void photoReplyIsScaledUploadedAndAddedToTheChat() throws Exception {
        // A 1440 x 900 PNG in the cache directory stands in for the picked photo.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wiring.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1440, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted up front so the photo button goes straight to the picker instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpMessageActivity screen = Robolectric.buildActivity(HelpMessageActivity.class).setup().get();
        ((ListView) screen.findViewById(R.id.all_messages_list)).performItemClick(null, 0, 0);
        // In this chat dialog location_button is the button that opens the photo picker.
        Dialog chat = TestApp.awaitDialogWith(R.id.location_button, 10000);
        ListView chats = chat.findViewById(R.id.chat_slv);

        chat.findViewById(R.id.location_button).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for a single photo.
        assertEquals(1, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Feeds the picked path back to the screen as the picker's result, which is what moves it
        // on to the confirm dialog.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        TestApp.awaitDialogWith(R.id.save_change_button, 10000).findViewById(R.id.save_change_button).performClick();
        // A longer timeout than elsewhere, since the photo is scaled and uploaded before the chat
        // grows from 1 to 2.
        TestApp.await(() -> chats.getAdapter().getCount() == 2, 15000);

        // The second 207 request carries the uploaded file's name in "files", which is also the
        // key of the stored bytes.
        String name = server.requests(207).get(1).params.get("files").getAsString();
        byte[] sent = server.uploads().get(name);
        Bitmap scaled = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // scaled to fit 720 x 1280, the side ratio kept
        assertEquals(720, scaled.getWidth());
        // Traced: 1440 x 900 is scaled by 720 / 1440 = 0.5, which gives 720 x 450; 450 fits within
        // 1280, so the width is the limiting side.
        assertEquals(450, scaled.getHeight());
    }

    @Test
    public void selectedMessagesAreDeletedAndAllCanBeMarkedRead() {
        HelpMessageL notice = new HelpMessageL();
        // Stamped a second earlier, so it lists after the feedback. It is unread (countTwo 1),
        // which makes the unread count 2.
        notice.setId(null).setMessageId(7).setTime(System.currentTimeMillis() - 1000).setTitleOne("Firmware 2.1")
                .setCountOne(3).setCountTwo(1).setBolOne(true);
        HelpMessageTool.getOutInstance().insertBean(notice);
        HelpMessageActivity screen = Robolectric.buildActivity(HelpMessageActivity.class).setup().get();
        ListView all = screen.findViewById(R.id.all_messages_list);
        assertEquals(2, all.getAdapter().getCount());
        assertEquals("2", ((TextView) screen.findViewById(R.id.all_count_text)).getText().toString());

        // select mode from the menu, tick the newest (the feedback) and delete it
        screen.findViewById(R.id.more_menu_button).performClick();
        // Select mode is switched on from the menu dialog, after which a row click ticks the row
        // instead of opening it.
        TestApp.awaitDialogWith(R.id.toggle_select_layout, 10000).findViewById(R.id.toggle_select_layout).performClick();
        all.performItemClick(null, 0, 0);
        screen.findViewById(R.id.clear_selected_button).performClick();
        // Deleting also needs confirmation; the list then drops to one row.
        TestApp.awaitDialogWith(R.id.dialog_confirm_button, 10000).findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals(1, all.getAdapter().getCount());
        // A deleted row stays in the store with bolOne set to false rather than being removed.
        assertEquals(false, HelpMessageTool.getOutInstance().getByMessageId(1).getBolOne());
        // The notifications list still holds the notice (messageId 7).
        assertEquals(1, ((ListView) screen.findViewById(R.id.notification_list)).getAdapter().getCount());

        screen.findViewById(R.id.more_menu_button).performClick();
        // Marking all read clears every unread count in the store, so the badge hides and the
        // unread number is 0.
        TestApp.awaitDialogWith(R.id.mark_read_layout, 10000).findViewById(R.id.mark_read_layout).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.all_badge_layout).getVisibility());
        assertEquals(0, HelpMessageTool.getOutInstance().querryUnReadNum());
    }

    /**
     * Sends one GET request to the stub's app endpoint on port 8080, with the command and the JSON
     * encoded by PayloadCodec. The whole answer is read before disconnecting, so the request has
     * completed when this returns.
     */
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
}
