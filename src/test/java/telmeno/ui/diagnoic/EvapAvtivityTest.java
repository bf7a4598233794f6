package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.ui.evap.EvapAvtivity;

/**
 * EvapAvtivity (home grid tile 10): the EVAP test run at open, both results shown when the car
 * passes.
 */
@RunWith(RobolectricTestRunner.class)
public class EvapAvtivityTest {

    @Test
    public void passedTestShowsBothResultsAsNotFaulty() throws Exception {
        CarLink.connected(CarLink.CAR);
        final EvapAvtivity screen = Robolectric.buildActivity(EvapAvtivity.class).setup().get();

        CarLink.until("the EVAP result", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return screen.findViewById(R.id.ic_ok).getVisibility() == View.VISIBLE;
            }
        });

        assertEquals(View.GONE, screen.findViewById(R.id.ic_partial).getVisibility());
    }
}
