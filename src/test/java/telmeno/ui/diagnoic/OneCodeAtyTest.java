/*
 * Robolectric tests of OneCodeAty against the linked simulated car, reusing the text and shown
 * helpers of DiagnosticsActivityTest. Both tests wait for the third count to read 1 before
 * checking anything else. The first test checks the counts and the first two definitions, the
 * record saved with P0420 in its third list, and a title that counts 4 codes. The second picks
 * make row 36 and confirms, then checks that the current vehicle's make is 80 and that a reopened
 * screen marks row 36 as selected.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.R;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.SelectItem;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.oneCode.OneCodeAty;
import telmeno.widget.ListViewNoDividingline;
import telmeno.server.TestApp;

/**
 * OneCodeAty (OBD functions "one-tap codes"): the three code lists read at start, their
 * definitions looked up (315) and the read saved with the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class OneCodeAtyTest {

    @Test
    public void readsTheCodesLooksUpTheirDefinitionsAndSavesTheRead() throws Exception {
        CarLink.connected(CarLink.CAR);
        final OneCodeAty screen = Robolectric.buildActivity(OneCodeAty.class).setup().get();

        // Waits for the third count to read 1 before the other counts and lists are checked.
        TestApp.until("the permanent group", DiagnosticsActivityTest.shown(screen, R.id.third_count_left, "1"));

        assertEquals("2", DiagnosticsActivityTest.text(screen, R.id.first_count_left));
        assertEquals("1", DiagnosticsActivityTest.text(screen, R.id.second_count_left));
        // The stored list is a ListViewNoDividingline whose adapter rows are SelectItem entries.
        ListAdapter stored = ((ListViewNoDividingline) screen.findViewById(R.id.top_no_dividing_line_list_left)).getAdapter();
        SelectItem first = (SelectItem) stored.getItem(0);
        assertEquals("P0301", first.getTitle().trim());
        // P0420 is in the code file (assets/telmeno.bin), P0301 is not.
        assertEquals("The fault Code is not found in the database", first.getShow());
        assertEquals("Catalyst System Efficiency Below Threshold (Bank 1)", ((SelectItem) stored.getItem(1)).getShow());
        // The first record that querryAll returns must hold P0420 first in its third list.
        DiaRecordL saved = DiaRecordTool.getOutInstance().querryAll().get(0);
        assertEquals("P0420", saved.getCodeThree().get(0));
        // The title must contain " 4 " with spaces, the total of 2 + 1 + 1 codes over the three
        // counts.
        assertTrue(((TextView) screen.findViewById(R.id.tv_title)).getText().toString().contains(" 4 "));
    }

    @Test
    public void theMakePickedAtRow36IsSavedAndPreselectedOnReopening() throws Exception {
        CarLink.connected(CarLink.CAR);
        OneCodeAty screen = Robolectric.buildActivity(OneCodeAty.class).setup().get();
        TestApp.until("the permanent group", DiagnosticsActivityTest.shown(screen, R.id.third_count_left, "1"));
        ListView makes = screen.findViewById(R.id.me_radio_group_left);
        assertEquals(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 36),
                ((SelectItem) makes.getAdapter().getItem(36)).getTitle());

        shadowOf(makes).performItemClick(36);
        // Confirming applies the pick to the current vehicle, whose make must then be 80 for row
        // 36.
        screen.findViewById(R.id.confirm_bt).performClick();

        assertEquals(80, VehicleConnectionManager.getInstance().getCurrentVehicle().getMakeInt());
        // A fresh instance, not a recreated one, so row 36 can only come back selected from the
        // saved make.
        OneCodeAty again = Robolectric.buildActivity(OneCodeAty.class).setup().get();
        TestApp.until("the reopened read", DiagnosticsActivityTest.shown(again, R.id.third_count_left, "1"));
        ListAdapter reopened = ((ListView) again.findViewById(R.id.me_radio_group_left)).getAdapter();
        assertTrue(((SelectItem) reopened.getItem(36)).isSelect());
    }
}
