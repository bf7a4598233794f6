/*
 * Opens MontiorsActivity on a connected simulated car and checks its two tabs. The readiness tab
 * is filled by the activity and handed to its fragment, so the test waits on the code count text
 * before reading the MIL row. The second test then switches to the O2 tab and finds the
 * MonitorsOTwoFragment among the fragment manager's fragments to wait on its list.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.ui.montiors.MontiorsActivity;
import telmeno.ui.montiors.MonitorsOTwoFragment;
import telmeno.server.TestApp;

/**
 * MontiorsActivity (home grid tile 1): the readiness tab filled from the 311 answer the activity
 * passes on to its fragment, and the O2 (mode 06) tab from 314.
 */
@RunWith(RobolectricTestRunner.class)
public class MontiorsActivityTest {

    @Test
    public void readinessTabShowsCodeCountMilAndMonitors() throws Exception {
        CarLink.connected(CarLink.CAR);
        final MontiorsActivity screen = Robolectric.buildActivity(MontiorsActivity.class).setup().get();

        // "DTC Count:2" matches the two stored codes of the CarLink.CAR profile that the other
        // tests of this package also see.
        TestApp.until("the readiness tab", DiagnosticsActivityTest.shown(screen, R.id.monitorsItemNumTv, "DTC Count:2"));

        // The MIL row joins a fixed prefix with a string resource, so the expected value is built
        // the same way instead of written out.
        assertEquals("MIL Status:" + screen.getString(R.string.on), DiagnosticsActivityTest.text(screen, R.id.textView9));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.testlay_scrollview).getVisibility());
    }

    @Test
    public void oxygenSensorTabListsTheTestResults() throws Exception {
        CarLink.connected(CarLink.CAR);
        final MontiorsActivity screen = Robolectric.buildActivity(MontiorsActivity.class).setup().get();
        TestApp.until("the readiness tab", DiagnosticsActivityTest.shown(screen, R.id.monitorsItemNumTv, "DTC Count:2"));

        // The tab is chosen by clicking its radio button; the O2 results are requested only after
        // this switch.
        screen.findViewById(R.id.rb_module_o_two).performClick();
        TestApp.until("the O2 results", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The fragment may not exist or may have no view yet right after the click, so
                // each poll searches the manager again and returns false until the view is there.
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (f instanceof MonitorsOTwoFragment && f.getView() != null) {
                        ListView list = f.getView().findViewById(R.id.id_monitor_list);
                        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
                    }
                }
                return false;
            }
        });
    }
}
