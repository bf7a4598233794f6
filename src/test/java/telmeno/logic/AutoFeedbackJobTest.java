/*
 * Drives the automatic feedback chain end to end against the stub server. setUp seeds the
 * database, registers one vehicle, points settings row 1 at it and writes today's log file. Each
 * test then calls sendAutoFeedback and waits on the main looper, either for the vehicle's stored
 * reason list or for the permission request (cmd 210). The positive case expects one zip upload
 * holding the log and one feedback record that names that upload, with type 102 and the vehicle's
 * VIN. The two negative cases expect nothing uploaded when the reason is already on record or the
 * server refuses.
 */
package telmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import telmeno.widget.util.TimeFormatUtil;

/**
 * Automatic feedback (FeedbackService.sendAutoFeedback, as the maker-diagnosis screen sends it):
 * the server allows it (cmd 210), the device logs go up as a zip (upload.do), the feedback record
 * names the upload (cmd 201), and the vehicle remembers the reason so it is not sent again.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFeedbackJobTest {

    /**
     * The same string is what gets sent and what the vehicle stores afterwards; the success wait
     * and the duplicate test both compare against it by equality.
     */
    private static final String REASON = "VW engine data stream";

    private StubServer server;
    /** A log of the day, named as the app names its logs (yyyy-MM-dd.txt). */
    private File log;
    private Activity activity;
    private long vehicleId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestApp.resetSingletons();
        activity = Robolectric.setupActivity(Activity.class);
        // Seeding must come first because it creates settings row 1, which the lines below read
        // and update.
        new DataInitializer().initAll(activity);
        VehicleL vehicle = new VehicleL();
        vehicle.setId(null).setName("Car1").setVin("WVWZZZ1JZXW000001").setMaker("VW").setShow(true);
        VehicleTool.getOutInstance().insert(vehicle);
        // The id is read back after insert, which filled it in even though setId(null) was passed;
        // every later lookup in these tests uses it.
        vehicleId = vehicle.getId();
        SaveL save = SaveTool.getOutInstance().getById(1L);
        // The settings row's vehicle number now names the new vehicle, whose VIN and reason list
        // the tests expect the feedback to use.
        save.setVehicleNum(vehicleId);
        SaveTool.getOutInstance().upDateById(save);
        // the app keeps its files under a fixed path, which outlives a test run on this host
        File obdCheck = new File(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck");
        // The whole folder is cleared first, so no log left from an earlier run is found there
        // beside the one written below.
        app.diag.decode.FileUtil.deleteDirectory(obdCheck.getAbsolutePath());
        File logs = new File(obdCheck, "logsrecord");
        logs.mkdirs();
        // The file is named from the current time through the app's date format, so it is today's
        // log.
        log = new File(logs, TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("connect 202 status 0".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        // Only the log is removed here; the folder itself is cleared again in the next setUp.
        log.delete();
    }

    /**
     * Lists the entry names of an in-memory zip in stream order; an empty array gives an empty
     * list.
     */
    private List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                names.add(e.getName());
            }
        }
        return names;
    }

    @Test
    public void allowedFeedbackUploadsTheLogsAndMarksTheVehicle() throws Exception {
        FeedbackService.sendAutoFeedback(activity, REASON);
        // The stored reason is the wait condition, allowing up to 15 s; the assertions below
        // expect the upload and the feedback record to be in place once it holds.
        TestApp.await(() -> {
            List<String> sent = VehicleTool.getOutInstance().getById(vehicleId).getAutoFeedbackSys();
            return sent != null && sent.contains(REASON);
        }, 15000);

        Map<String, byte[]> uploads = server.uploads();
        assertEquals(1, uploads.size());
        // With exactly one upload, the first key is the name the server received the zip under.
        String name = uploads.keySet().iterator().next();
        assertTrue(name.endsWith(".zip"));
        // The entry list doubles as the assertion message, so a failure shows what the zip did
        // hold.
        assertTrue(entries(uploads.get(name)).toString(), entries(uploads.get(name)).contains(log.getName()));
        List<JsonObject> feedbacks = server.feedbacks();
        assertEquals(1, feedbacks.size());
        // The feedback record must name the same file that was uploaded, which ties the two
        // requests together.
        assertEquals(name, feedbacks.get(0).get("feedbackFile").getAsString());
        assertEquals(102, feedbacks.get(0).get("type").getAsInt());
        assertEquals("WVWZZZ1JZXW000001", feedbacks.get(0).get("vin").getAsString());
    }

    @Test
    public void aReasonAlreadyReportedIsNotSentAgain() {
        VehicleL vehicle = VehicleTool.getOutInstance().getById(vehicleId);
        List<String> sent = new ArrayList<>();
        sent.add(REASON);
        vehicle.setAutoFeedbackSys(sent);
        // The reason is stored before the call, which is the state a previous successful send
        // leaves behind.
        VehicleTool.getOutInstance().updata(vehicle);

        FeedbackService.sendAutoFeedback(activity, REASON);
        // The wait for the cmd 210 request plus 500 ms of extra looper time gives any upload or
        // feedback reply the chance to arrive before the test asserts that none did.
        TestApp.await(() -> !server.requests(210).isEmpty(), 10000);
        TestApp.settle(500);

        assertEquals(0, server.uploads().size());
        assertEquals(0, server.feedbacks().size());
    }

    @Test
    public void nothingIsSentWhenTheServerRefuses() {
        // With the server answering no to cmd 210, the chain must stop before the upload.
        server.setFeedbackAllowed(false);
        FeedbackService.sendAutoFeedback(activity, REASON);
        TestApp.await(() -> !server.requests(210).isEmpty(), 10000);
        TestApp.settle(500);

        assertEquals(0, server.uploads().size());
        assertEquals(0, server.feedbacks().size());
    }
}
