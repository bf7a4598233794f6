package telmeno.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.telmeno.clibrary.DiagController;
import com.telmeno.sdk.Telmeno;
import com.telmeno.sdk.TelmenoManager;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import telmeno.R;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.server.StubServer;
import telmeno.server.TestApp;
import app.diag.decode.PrefsUtil;

/**
 * Feedback: the form is checked, picked photos are scaled down and uploaded, the app's logs (or,
 * while the adapter is connected, the recorded dongle log) go up as a zip (upload.do) and the
 * feedback record names them (cmd 201); a contact that is no e-mail address stops it before
 * anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackActivityTest {

    private static final int CONTACT = 2131231376;
    private static final int CONTENT = 2131231375;
    private static final int CATEGORIES = 2131232034;
    private static final int SUBMIT = 2131234074;
    private static final int FIRST_PHOTO = 2131231892;
    private static final int RECORD = 2131230987;
    private static final int RECORD_CONFIRM = 2131230947;
    private static final int CONTACT_INVALID_TEXT = 2131559015;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        TestApp.resetSingletons();
        Activity host = Robolectric.setupActivity(Activity.class);
        new DataInitializer().initAll(host);
        clearToastThrottle();
        // the app keeps its files under a fixed path, which outlives a test run on this host
        File obdCheck = new File(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck");
        app.diag.decode.FileUtil.deleteDirectory(obdCheck.getAbsolutePath());
        File logs = new File(obdCheck, "logsrecord");
        logs.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(logs, "20260101.txt"))) {
            out.write("scan 202 status 0".getBytes(StandardCharsets.UTF_8));
        }
    }

    private HelpFeedBackActivity fill(String contact, String content) {
        return fill(Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get(), contact, content);
    }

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
        screen.findViewById(SUBMIT).performClick();
        TestApp.await(() -> server.feedbacks().size() == 1, 15000);

        Map<String, byte[]> uploads = server.uploads();
        assertEquals(1, uploads.size());
        String zip = uploads.keySet().iterator().next();
        assertTrue(zip, zip.endsWith(".zip"));
        assertTrue(entries(uploads.get(zip)).toString(), entries(uploads.get(zip)).contains("20260101.txt"));
        JsonObject feedback = server.feedbacks().get(0);
        assertEquals("The adapter drops the link", feedback.get("content").getAsString());
        assertEquals("driver@mail.example", feedback.get("contact").getAsString());
        assertEquals(10, feedback.get("type").getAsInt());
        assertEquals(zip, feedback.get("feedbackFile").getAsString());
        // the uploaded zip is not kept
        File obdCheck = new File(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck");
        assertEquals(0, obdCheck.listFiles((dir, name) -> name.endsWith(".zip")).length);
        // a sent form starts empty again
        TestApp.await(() -> ((EditText) screen.findViewById(CONTENT)).getText().length() == 0, 5000);
    }

    @Test
    public void pickedPhotoIsCompressedAndNamedInTheFeedback() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dashboard.png");
        Bitmap bitmap = Bitmap.createBitmap(2160, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpFeedBackActivity screen = fill("driver@mail.example", "Dashboard freezes");
        screen.findViewById(FIRST_PHOTO).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(5, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));

        screen.findViewById(SUBMIT).performClick();
        TestApp.await(() -> server.feedbacks().size() == 1, 20000);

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
        SimulatedDongle dongle = dongleReady(app);
        vehicleLinked(dongle);
        VehicleConnectionManager.getInstance().setConnectedDeviceName("7E8");
        HelpFeedBackActivity screen = Robolectric.buildActivity(HelpFeedBackActivity.class).setup().get();

        // start recording (SDK 402), confirmed in the dialog
        screen.findViewById(RECORD).performClick();
        awaitDialogWith(RECORD_CONFIRM).findViewById(RECORD_CONFIRM).performClick();
        TestApp.await(() -> (boolean) PrefsUtil.getPref(app, "feedbackrecord", false), 10000);

        // sending stops the recording (SDK 403) and sends the feedback with the device log
        fill(screen, "driver@mail.example", "No answer from the gearbox");
        screen.findViewById(SUBMIT).performClick();
        TestApp.await(() -> server.feedbacks().size() == 1, 20000);

        assertEquals(false, PrefsUtil.getPref(app, "feedbackrecord", true));
        String zip = server.feedbacks().get(0).get("feedbackFile").getAsString();
        assertTrue(zip, zip.endsWith(".zip"));
        List<String> parts = entries(server.uploads().get(zip));
        assertTrue(parts.toString(), parts.size() >= 2);
    }

    @Test
    public void contactThatIsNoEmailAddressSendsNothing() {
        HelpFeedBackActivity screen = fill("0123456789", "The adapter drops the link");
        screen.findViewById(SUBMIT).performClick();
        TestApp.settle(500);

        assertEquals(screen.getString(CONTACT_INVALID_TEXT), lastToast());
        assertTrue(server.requests().isEmpty());
    }

    /**
     * Bluetooth LE on and allowed, the simulated dongle plugged in, and the app's SDK set up as its
     * init does after a passed licence check (the check itself always refuses).
     */
    private static SimulatedDongle dongleReady(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SimulatedDongle dongle = SimulatedDongle.install(app, Vehicle.chosen());
        TelmenoManager manager = (TelmenoManager) get(Telmeno.class, VehicleConnectionManager.getInstance().getSdk(), "core");
        set(TelmenoManager.class, manager, "context", app);
        Method initDevice = TelmenoManager.class.getDeclaredMethod("initDevice", Context.class, int.class,
                int.class, int.class);
        initDevice.setAccessible(true);
        assertEquals(0, ((Integer) initDevice.invoke(manager, app, 2, 100, 101)).intValue());
        DiagController core = new DiagController();
        core.setContext(app);
        core.setLanguageAndUnit(0, 0);
        core.setDevice(manager.getDevice());
        core.setCallback((DiagController.RequestCallback) get(TelmenoManager.class, manager, "coreCallback"));
        core.setObbMode(0);
        set(TelmenoManager.class, null, "core", core);
        set(TelmenoManager.class, manager, "initialized", true);
        return dongle;
    }

    /** Links the dongle (SDK 202) and the car (SDK 300); the app then counts as connected (state 2). */
    private static void vehicleLinked(SimulatedDongle dongle) {
        final List<Integer> answered = new ArrayList<>();
        Telmeno.OnTelmenoListener collector = (cmd, json) -> {
            synchronized (answered) {
                if (json.contains("\"status\":0")) {
                    answered.add(cmd);
                }
            }
            return null;
        };
        Telmeno sdk = VehicleConnectionManager.getInstance().getSdk();
        sdk.addOnTelmenoListener(collector);
        try {
            sdk.run(202, "{\"name\":\"" + dongle.name() + "\",\"deviceId\":\"" + dongle.address() + "\",\"type\":2}");
            TestApp.await(() -> { synchronized (answered) { return answered.contains(202); } }, 15000);
            sdk.run(300, "{}");
            TestApp.await(() -> { synchronized (answered) { return answered.contains(300); } }, 15000);
        } finally {
            sdk.removeOnTelmenoListener(collector);
        }
        PrefsUtil.putPref(RuntimeEnvironment.getApplication(), "btDeviceConnectState", 2);
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Dialog awaitDialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        TestApp.await(() -> {
            List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                    found[0] = dialogs.get(i);
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
    }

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

    /** The text of the last toast, which ToastUtil shows with its own view (R.id.tvTip). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvTip)).getText().toString();
    }

    /** ToastUtil drops a message equal to the last one within 2 s; tests start without a last one. */
    private static void clearToastThrottle() throws Exception {
        Field f = Class.forName("telmeno.widget.util.ToastUtil").getDeclaredField("lastMessage");
        f.setAccessible(true);
        f.set(null, null);
    }
}
