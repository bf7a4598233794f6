/*
 * Static helpers the Robolectric tests use to drive the main looper while OkHttp and the SDK
 * answer on other threads, to find dialogs, toasts and private fields, and to reset shared state
 * between tests. The wait loops all follow one pattern: idle the main looper, test the condition,
 * fail once past a wall-clock deadline, then sleep briefly. until also advances the looper's
 * clock, so posts delayed into the future run. The reflection helpers turn every lookup failure
 * into an AssertionError, so a renamed field fails the test at once.
 */
package telmeno.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import telmeno.logic.DiagnosisDataManager;
import telmeno.widget.util.LogUtils;

/**
 * Test-side helpers shared by all tests: waiting on the main looper for a reply from the server
 * stand-in or the SDK, the dialog on top, the app's toasts, a private field of a screen, and
 * dropping the app's process-wide singletons, which Robolectric keeps from one test's Application
 * to the next although a real process starts without them.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * A no-argument check polled by await on the test thread between looper runs.
     */
    public interface Condition {
        boolean met();
    }

    /**
     * Runs the main looper until the condition holds; OkHttp answers on its own threads and the
     * client posts every callback to the main looper.
     */
    public static void await(Condition condition, long timeoutMs) {
        // The deadline is wall-clock time because the replies come from real threads, not from the
        // looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling before the check means pending callbacks have run, and the condition is
            // tested at least once even when timeoutMs is 0.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            // The comparison is strictly greater, so with a timeout of 0 the loop can pass once
            // more in the same millisecond before it fails.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            try {
                // The short sleep gives network threads time to post their replies without a busy
                // spin.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper and moves its clock on (delayed posts come due) while the SDK session
     * works on its own thread, until done holds, 20 s at most.
     */
    public static void until(String what, BooleanSupplier done) {
        until(what, done, 20000);
    }

    public static void until(String what, BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Unlike await, this moves the looper's clock 50 ms per pass, so timers and delayed
            // posts in the screen under test come due and run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Keeps running the main looper for a while, for replies that should change nothing. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // There is no condition here, so the loop always runs for the full ms; an ms of 0 or less
        // returns without idling at all.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The showing dialog that holds a view with this id, the latest such one. */
    public static Dialog dialogWith(int viewId) {
        // Copied into a list so it can be walked from the newest dialog back to the oldest.
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // The shown list can include dialogs already dismissed, hence the isShowing check.
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        // Null when no showing dialog holds the id; callers assert on that result.
        return null;
    }

    public static Dialog awaitDialogWith(final int viewId, long timeoutMs) {
        await(() -> dialogWith(viewId) != null, timeoutMs);
        // Looked up again after the wait, with no looper run in between, so this finds the dialog
        // the condition saw.
        return dialogWith(viewId);
    }

    /** The text of the last toast, which ToastUtil shows with its own view (R.id.tvTip). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(telmeno.R.id.tvTip)).getText().toString();
    }

    /** ToastUtil drops a message equal to the last one within 2 s; tests start without a last one. */
    public static void clearToastThrottle() {
        clear("telmeno.widget.util.ToastUtil", "lastMessage");
    }

    /** A private field of owner, declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // Walks from the runtime class up the superclass chain, so a field declared in a
        // superclass is found; if a subclass declares the same name, its field is the one
        // returned.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong T fails only where the caller uses the value.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name);
    }

    /**
     * Storage allowed, as after the user's yes, and the app's files dir at the device path that
     * LogUtils names, where the shared report is written and FileProvider looks; no report yet.
     */
    public static void allowStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sets the context's private files directory, so the app's files land under the LogUtils
        // path.
        ReflectionHelpers.setField(app.getBaseContext(), "mFilesDir", new File(LogUtils.getFilesDir()));
        // Deleting any earlier report means assertSharedPdf can only find a file written during
        // this test.
        new File(DiagnosisDataManager.getExternalPath() + "/Share/ReportShare.pdf").delete();
    }

    /** The screen wrote the report PDF and started its share with the FileProvider uri. */
    public static void assertSharedPdf(Activity screen) throws IOException {
        // The screen's next started intent carries the send intent as its EXTRA_INTENT, the form
        // in which a chooser wraps it.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals("content://com.pelleto.dato.provider/files/Share/ReportShare.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        File pdf = new File(DiagnosisDataManager.getExternalPath() + "/Share/ReportShare.pdf");
        // A PDF begins with the ASCII header %PDF-, so decoding the bytes as US-ASCII and checking
        // that prefix shows a PDF was written.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-"));
    }

    /** Forgets the singletons that capture the Application of an earlier test. */
    public static void resetSingletons() {
        // Each named class must have a static field called instance, or clear throws; nulling it
        // drops the object that holds the earlier Application.
        clear("telmeno.logic.VehicleConnectionManager", "instance");
        clear("telmeno.logic.DiagnosisDataManager", "instance");
        clear("telmeno.logic.VehicleMessageHandler", "instance");
        clear("telmeno.logic.ThemeStyler", "instance");
    }

    private static void clear(String className, String fieldName) {
        try {
            // Both the class lookup and the field lookup fail with ReflectiveOperationException
            // subclasses, which the catch turns into a test failure; setting on a null owner works
            // only for a static field.
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
