package telmeno.ui.specialvehicle;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import telmeno.logic.DataInitializer;
import telmeno.logic.VehicleConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class SpecialVehicleTestActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = VehicleConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void opens() {
        Intent intent = new Intent(app, SpecialVehicleTestActivity.class);
        intent.putExtra("carname", "VW");
        intent.putExtra("funtype", 1);
        SpecialVehicleTestActivity activity = Robolectric.buildActivity(SpecialVehicleTestActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }
}
