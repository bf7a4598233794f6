/*
 * Starts one activity under Robolectric with native graphics, prints the visible texts of its
 * window and saves the window as a PNG. The activity is the manifest's launcher, or the class
 * named by the launch.activity property. StubServer and the simulated dongle are started before
 * the activity is built, so its setup already finds them.
 */
package telmeno.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.telmeno.sim.SimulatedDongle;
import com.telmeno.sim.Vehicle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import telmeno.server.StubServer;

/** Not a test (its name does not match surefire's includes): run by {@link Launch}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageManager pm = ctx.getPackageManager();
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // the manifest's MAIN/LAUNCHER activity, as a launcher would resolve it
            intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        System.out.println("launching " + name + " (SDK " + Build.VERSION.SDK_INT + ")");
        // the stand-ins the app talks to: the HTTP server (stubs/server/hosts points its hosts here) and the dongle
        StubServer.start();
        SimulatedDongle.install(ctx, Vehicle.chosen());
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build: its file (or one it needs) is in the pom's"
                    + " exclude list; build-tools/compile-report.sh shows why", e);
        }
        // setup drives the activity through create, start, resume and visible; idling the main
        // looper then runs the work it posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        System.out.println("window " + decor.getWidth() + "x" + decor.getHeight() + " title=" + activity.getTitle());
        printTexts(decor, "");

        // Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
        // or height when the window was not laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The launch.screenshot property overrides the output path; missing parent directories are
        // created.
        File png = new File(System.getProperty("launch.screenshot", "target/screenshot.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IllegalStateException("compress failed");
        }
        System.out.println("screenshot " + png + " (" + png.length() + " bytes)");
    }

    private static void printTexts(View v, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(indent + v.getClass().getSimpleName() + ": " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds two spaces of indent, so the printout shows the nesting.
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent + "  ");
        }
    }
}
