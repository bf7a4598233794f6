/*
 * Command-line entry point that runs LaunchApp through plain JUnitCore, optionally naming the
 * activity in its first argument, prints each failure with its trace and a one-line summary, and
 * exits 0 on success and 1 otherwise.
 */
package telmeno.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric, outside any test report:
 *   mvn -q test-compile exec:exec@start                         (the manifest's launcher; screenshot: target/screenshot.png)
 *   mvn -q test-compile exec:exec@start -Dlaunch.activity=telmeno.ui.HomeActivity   (another activity)
 * Runs {@link LaunchApp} through plain JUnitCore; exit code 0 when the app started.
 */
public final class Launch {
    public static void main(String[] args) {
        // A value given with -D wins; it is set to false only when unset.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // An empty first argument is ignored, so the manifest's launcher is used.
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("launch.activity", args[0]);
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println("LAUNCH FAILED: " + f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.printf("launch: %s in %d ms%n", result.wasSuccessful() ? "OK" : "FAILED", result.getRunTime());
        // System.exit ends the JVM even if threads the app started are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
