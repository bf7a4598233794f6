/*
 * Drives the feedback screen under Robolectric against a local StubServer that keeps each upload
 * under its name and each feedback request as JSON. setUp starts the server and rebuilds the app's
 * OBDCheck folder with one log named for today, so the log is in place before any screen is built.
 * Each test fills the form through fill, which picks the third category, then clicks submit and
 * waits on server.feedbacks() before it reads the uploads. entries opens an uploaded zip in memory
 * to list the files it carries.
 */
package telmeno.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.widget.util.TimeFormatUtil;
import app.diag.decode.PrefsUtil;
import telmeno.ui.LiveScreens;

/**
 * Feedback: the form is checked, picked photos are scaled down and uploaded, the app's logs (or,
 * while the adapter is connected, the recorded dongle log) go up as a zip (upload.do) and the
 * feedback record names them (cmd 201); a contact that is no e-mail address stops it before
 * anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackActivityTest {

    /**
     * Raw resource ids of the screen's views and strings; they hold only while the app's generated
     * R values stay as they are, and a stale one makes findViewById return null or a different
     * view.
     */
    private static final int CONTACT = 2131231376;
    private static final int CONTENT = 2131231375;
    private static final int PHONE = 2131231377;
    private static final int DIALLING_CODE = 2131233725;
    private static final int CATEGORIES = 2131232034;
    private static final int SUBMIT = 2131234074;
    private static final int FIRST_PHOTO = 2131231892;
    private static final int RECORD = 2131230987;
    private static final int RECORD_CONFIRM = 2131230947;
    private static final int CONTACT_INVALID_TEXT = 2131559015;

    private StubServer server;
    /** A log of the day, named as the app names its logs (yyyy-MM-dd.txt). */
    private File log;

    @Before
    public void setUp() throws Exception {
        // Started anew for each test; the size and emptiness checks below assume its records begin
        // empty.
        server = StubServer.start();
        LiveScreens.seeded();
        // Reset so that the toast compared in contactThatIsNoEmailAddressSendsNothing does not
        // depend on toasts shown by earlier tests.
        TestApp.clearToastThrottle();
        // the app keeps its files under a fixed path, which outlives a test run on this host
        File obdCheck = new File(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck");
        app.diag.decode.FileUtil.deleteDirectory(obdCheck.getAbsolutePath());
        File logs = new File(obdCheck, "logsrecord");
        logs.mkdirs();
        // Named by today's date so it falls among the logs the app collects;
        // feedbackGoesUpWithTheLogs looks for exactly this name in the zip, and only the name is
        // checked, not the text written below.
        log = new File(logs, TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("scan 202 status 0".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        // Only the log is removed here; the whole folder is wiped by the next setUp.
        log.delete();
    }

    private HelpFeedBackActivity fill(String contact, String content) {
        // setup() runs the activity through create, start and resume, so the views exist before
        // fill types into them.
        return fill(Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get(), contact, content);
    }

    /**
     * Takes a screen that is already built, for the dongle test, which has to start recording on
     * that screen before the form is filled.
     */
    private HelpFeedBackActivity fill(HelpFeedBackActivity screen, String contact, String content) {
        ((EditText) screen.findViewById(CONTACT)).setText(contact);
        ((EditText) screen.findViewById(CONTENT)).setText(content);
        // the third category ("other") sends at once, without the help page the first two show
        ((ViewGroup) ((ViewGroup) screen.findViewById(CATEGORIES)).getChildAt(2)).getChildAt(0).performClick();
        return screen;
    }

    @Test
    public void feedbackGoesUpWithTheLogs() throws Exception {
        HelpFeedBackActivity screen = fill("driver@mail.example", "The adapter drops the link");
        ((EditText) screen.findViewById(PHONE)).setText("7700900123");
        screen.findViewById(SUBMIT).performClick();
        // The upload checks run right after this wait, so the zip has to be recorded by the time
        // the single feedback is.
        TestApp.await(() -> server.feedbacks().size() == 1, 15000);

        Map<String, byte[]> uploads = server.uploads();
        assertEquals(1, uploads.size());
        String zip = uploads.keySet().iterator().next();
        assertTrue(zip, zip.endsWith(".zip"));
        // The second entries call only supplies the message that lists the names when the check
        // fails.
        assertTrue(entries(uploads.get(zip)).toString(), entries(uploads.get(zip)).contains(log.getName()));
        JsonObject feedback = server.feedbacks().get(0);
        assertEquals("The adapter drops the link", feedback.get("content").getAsString());
        assertEquals("driver@mail.example", feedback.get("contact").getAsString());
        assertEquals(10, feedback.get("type").getAsInt());
        // The feedback names the zip by the same key the upload was stored under.
        assertEquals(zip, feedback.get("feedbackFile").getAsString());
        // the phone number goes up behind the dialling code shown beside it
        assertEquals(((TextView) screen.findViewById(DIALLING_CODE)).getText() + "7700900123",
                feedback.get("phone").getAsString());
        // the uploaded zip is not kept
        File obdCheck = new File(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck");
        // listFiles gives null for a missing folder; OBDCheck exists because setUp created
        // logsrecord inside it.
        assertEquals(0, obdCheck.listFiles((dir, name) -> name.endsWith(".zip")).length);
        // a sent form starts empty again
        TestApp.await(() -> ((EditText) screen.findViewById(CONTENT)).getText().length() == 0, 5000);
    }

    @Test
    public void pickedPhotoIsCompressedAndNamedInTheFeedback() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dashboard.png");
        // 2160 x 1200 against a 1080 x 1920 bound: the width needs a factor of 2160 / 1080 = 2,
        // the height only 1200 / 1920 = 0.625, so the factor 2 applies and 1080 x 600 is expected
        // below.
        Bitmap bitmap = Bitmap.createBitmap(2160, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpFeedBackActivity screen = fill("driver@mail.example", "Dashboard freezes");
        screen.findViewById(FIRST_PHOTO).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Reading with a default of 0 makes a missing extra fail; 5 is the most pictures the
        // picker may return.
        assertEquals(5, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Hands the picked path back as the picker's result, as if the user chose that one file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));

        screen.findViewById(SUBMIT).performClick();
        TestApp.await(() -> server.feedbacks().size() == 1, 20000);

        // photos holds the key of the uploaded picture, which is used to fetch the sent bytes
        // next.
        String photos = server.feedbacks().get(0).get("photos").getAsString();
        assertTrue(photos, photos.endsWith(".png"));
        byte[] sent = server.uploads().get(photos);
        Bitmap scaled = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // scaled to fit 1080 x 1920, the side ratio kept
        assertEquals(1080, scaled.getWidth());
        assertEquals(600, scaled.getHeight());
    }

    @Test
    public void whileConnectedTheDongleLogIsRecordedAndSentWithTheFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        SdkBehindLicence.vehicleLinked(app, dongle);
        VehicleConnectionManager.getInstance().setConnectedDeviceName("7E8");
        HelpFeedBackActivity screen = Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get();

        // start recording (SDK 402), confirmed in the dialog
        screen.findViewById(RECORD).performClick();
        TestApp.awaitDialogWith(RECORD_CONFIRM, 5000).findViewById(RECORD_CONFIRM).performClick();
        // The feedbackrecord pref turning true is taken as the sign that recording has started.
        TestApp.await(() -> (boolean) PrefsUtil.getPref(app, "feedbackrecord", false), 10000);

        // sending stops the recording (SDK 403) and sends the feedback with the device log
        fill(screen, "driver@mail.example", "No answer from the gearbox");
        screen.findViewById(SUBMIT).performClick();
        TestApp.await(() -> server.feedbacks().size() == 1, 20000);

        // The default is true here, so a pref that was never written fails; only an explicit false
        // passes.
        assertEquals(false, PrefsUtil.getPref(app, "feedbackrecord", true));
        String zip = server.feedbacks().get(0).get("feedbackFile").getAsString();
        assertTrue(zip, zip.endsWith(".zip"));
        List<String> parts = entries(server.uploads().get(zip));
        // Only a lower bound of two entries is checked; their names are not.
        assertTrue(parts.toString(), parts.size() >= 2);
    }

    @Test
    public void contactThatIsNoEmailAddressSendsNothing() {
        HelpFeedBackActivity screen = fill("0123456789", "The adapter drops the link");
        screen.findViewById(SUBMIT).performClick();
        // Half a second for any request the click might start; requests() must then hold nothing,
        // not even an upload.
        TestApp.settle(500);

        assertEquals(screen.getString(CONTACT_INVALID_TEXT), TestApp.lastToast());
        assertTrue(server.requests().isEmpty());
    }

    /**
     * Names come in the order they are stored in the zip; a null array, as for a missing upload,
     * throws.
     */
    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                names.add(e.getName());
            }
        }
        return names;
    }
}
