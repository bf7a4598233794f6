package telmeno.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

/**
 * Test-side helpers shared by the logic and network tests: waiting on the main looper for a
 * reply from the server stand-in, and dropping the app's process-wide singletons, which Robolectric
 * keeps from one test's Application to the next although a real process starts without them.
 */
public final class TestApp {

    private TestApp() {
    }

    public interface Condition {
        boolean met();
    }

    /**
     * Runs the main looper until the condition holds; OkHttp answers on its own threads and the
     * client posts every callback to the main looper.
     */
    public static void await(Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Keeps running the main looper for a while, for replies that should change nothing. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Forgets the singletons that capture the Application of an earlier test. */
    public static void resetSingletons() {
        clear("telmeno.logic.VehicleConnectionManager", "instance");
        clear("telmeno.logic.DiagnosisDataManager", "instance");
        clear("telmeno.logic.VehicleMessageHandler", "instance");
        clear("telmeno.logic.ThemeStyler", "instance");
    }

    private static void clear(String className, String fieldName) {
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
