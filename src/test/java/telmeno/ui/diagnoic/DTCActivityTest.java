/*
 * Robolectric tests of DTCActivity, each built by open from a state and a code extra. One test
 * links the simulated car and opens state 2 with a lowercase code that has a trailing space. It
 * waits for the definition dialog and checks that the code is shown upper-cased and trimmed, with
 * a non-empty definition. Another feeds offline 304 replies with three status values and checks
 * each toast. The last picks make row 36, searches P0420 and checks the make carried by the
 * read-code detail.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import telmeno.R;
import telmeno.dal.SelectItem;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.dtc.DTCActivity;
import telmeno.server.TestApp;

/**
 * DTCActivity: the definition of one code, looked up as the code lists open it (state 2 with the
 * code), and the lookup service's refusals shown as the screen words them.
 */
@RunWith(RobolectricTestRunner.class)
public class DTCActivityTest {

    /**
     * The activity reads state and codecode; open(0, null) puts a null code extra.
     */
    private static DTCActivity open(int state, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DTCActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("codecode", code);
        return Robolectric.buildActivity(DTCActivity.class, intent).setup().get();
    }

    @Test
    public void codeFromAListIsLookedUpAndItsDefinitionShown() throws Exception {
        CarLink.connected(CarLink.CAR);
        open(2, "p0301 ");

        // TestApp.until polls the supplier under the given label; the latest dialog must exist and
        // be showing.
        TestApp.until("the definition dialog", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The input "p0301 " must be shown as P0301, upper-cased and trimmed.
        assertEquals("P0301", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        String define = ((TextView) dialog.findViewById(R.id.notopen_info_tip)).getText().toString();
        assertTrue(define, define.length() > 0);
    }

    @Test
    public void balanceAndPackRefusalsAreToldAsTheScreenWordsThem() throws Exception {
        // The offline link lets the test deliver replies itself through answer.
        CarLink link = CarLink.offline();
        DTCActivity screen = open(0, null);

        // Each answer sends a 304 reply with one status: 305 gives the balance title, 306 the pack
        // message, and 304 the network check.
        link.answer(304, "{\"status\":305}");
        assertEquals(screen.getString(R.string.not_enough_balance_title), TestApp.lastToast());

        link.answer(304, "{\"status\":306}");
        assertEquals(screen.getString(R.string.pack_not_purchased), TestApp.lastToast());

        link.answer(304, "{\"status\":304}");
        assertEquals(screen.getString(R.string.check_network), TestApp.lastToast());
        assertNotNull(screen);
    }

    @Test
    public void theMakePickedAtRow36IsTheOneSearchedWith() throws Exception {
        CarLink.connected(CarLink.CAR);
        DTCActivity screen = open(0, null);
        ListView makes = screen.findViewById(R.id.lv_dtcs);
        // Row 36's title must match getMakeNameByIndex(0, 36), so the list rows follow the
        // manager's make order.
        assertEquals(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 36),
                ((SelectItem) makes.getAdapter().getItem(36)).getTitle());

        // The shadow's item click goes through the list's item listener, as a tap on row 36 would.
        shadowOf(makes).performItemClick(36);
        ((EditText) screen.findViewById(R.id.et_code_input)).setText("P0420");
        screen.findViewById(R.id.tv_search).performClick();

        // Here only the dialog's existence is awaited before the reply's make is read.
        TestApp.until("the definition dialog", () -> ShadowDialog.getLatestDialog() != null);
        // requestReadCode sends make 80 as 29 (row 25's 27 would go as 17); the reply carries it.
        assertEquals(29, DiagnosisDataManager.getInstance().getReadCodeDetail().getMake());
    }
}
