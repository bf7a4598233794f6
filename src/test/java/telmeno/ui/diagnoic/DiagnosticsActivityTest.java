package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeno.sdk.Telmeno;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.SelectItem;
import telmeno.server.TestApp;

/**
 * DiagnosticsActivity (home grid tile 3): the trouble codes of the three lists with their
 * definitions, read at start and saved as a record; clearing them; the freeze frame page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsActivityTest {

    /** DTC page (initDTC): counts of the stored, pending and permanent lists and their list. */
    private static final int STORED_COUNT = 2131231288;
    private static final int PENDING_COUNT = 2131231292;
    private static final int PERMANENT_COUNT = 2131231294;
    private static final int DTC_LIST = 2131231270;
    private static final int CLEAR_BUTTON = 2131231275;
    private static final int REFRESH_BUTTON = 2131231286;
    /** "Clear" of the confirmation that the clear button opens first (onClick case 2131231275). */
    private static final int CLEAR_CONFIRM = 2131231221;
    /** Freeze frame tab (onClick case 2131231251 -> showMode(2)) and its list (initFreezeFrame). */
    private static final int FREEZE_TAB = 2131231251;
    private static final int FREEZE_LIST = 2131232016;
    /** Report tab (onClick case 2131231252 -> showMode(4)), its start button, progress and MIL row. */
    private static final int REPORT_TAB = 2131231252;
    private static final int REPORT_START = 2131231680;
    private static final int REPORT_PROGRESS = 2131233695;
    private static final int MIL_SUMMARY = 2131233857;

    private CarLink car;

    private DiagnosticsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosticsActivity.class);
        return Robolectric.buildActivity(DiagnosticsActivity.class, intent).setup().get();
    }

    @Test
    public void readsTheThreeCodeListsWithDefinitionsAndSavesThem() throws Exception {
        car = CarLink.connected(CarLink.CAR);
        final DiagnosticsActivity screen = open();

        TestApp.until("the permanent list", shown(screen, PERMANENT_COUNT, "1"));

        assertEquals("2", text(screen, STORED_COUNT));
        assertEquals("1", text(screen, PENDING_COUNT));
        ListView list = screen.findViewById(DTC_LIST);
        assertEquals(4, list.getAdapter().getCount());
        SelectItem first = (SelectItem) list.getAdapter().getItem(0);
        assertEquals("P0301", first.getTitle().trim());
        // P0420 is in the code file (assets/telmeno.bin), P0301 is not.
        assertEquals("The fault Code is not found in the database", first.getShow());
        assertEquals("Catalyst System Efficiency Below Threshold (Bank 1)", ((SelectItem) list.getAdapter().getItem(1)).getShow());
        DiaRecordL saved = DiaRecordTool.getOutInstance().querryAll().get(0);
        assertEquals("P0301", saved.getCodeOne().get(0));
        assertEquals("P0171", saved.getCodeTwo().get(0));
    }

    @Test
    public void clearingLeavesOnlyThePermanentCode() throws Exception {
        car = CarLink.connected(CarLink.CAR);
        final DiagnosticsActivity screen = open();
        TestApp.until("the first read", shown(screen, PERMANENT_COUNT, "1"));

        screen.findViewById(CLEAR_BUTTON).performClick();
        ShadowDialog.getLatestDialog().findViewById(CLEAR_CONFIRM).performClick();
        TestApp.until("the clear answer", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return screen.getString(2131558614).equals(TestApp.lastToast());
            }
        });
        // The refresh zeroes the counts first; the permanent list is the last one read.
        screen.findViewById(REFRESH_BUTTON).performClick();
        TestApp.until("the second read", shown(screen, PERMANENT_COUNT, "1"));

        assertEquals("0", text(screen, STORED_COUNT));
        assertEquals("0", text(screen, PENDING_COUNT));
    }

    @Test
    public void aLinkReplyReloadsTheCodesUnderTheirOwnLoadingDialog() throws Exception {
        car = CarLink.connected(CarLink.CAR);
        DiagnosticsActivity screen = open();
        TestApp.until("the first read", shown(screen, PERMANENT_COUNT, "1"));
        screen.findViewById(REFRESH_BUTTON).performClick();
        Dialog first = TestApp.field(screen, "dialogLoading"); // the refresh's read is running
        assertTrue(first.isShowing());

        // A 203 reply that leaves the link up (status 1) reloads the DTC page on the spot.
        Telmeno.OnTelmenoListener listener = TestApp.field(screen, "listener");
        listener.onResponse(203, "{\"status\":1}");

        Dialog reload = TestApp.field(screen, "dialogLoading");
        assertFalse(first.isShowing());
        assertTrue(reload != null && reload != first && reload.isShowing());
    }

    @Test
    public void freezeFramePageListsTheFrame() throws Exception {
        car = CarLink.connected(CarLink.CAR);
        final DiagnosticsActivity screen = open();
        TestApp.until("the first read", shown(screen, PERMANENT_COUNT, "1"));

        screen.findViewById(FREEZE_TAB).performClick();
        final ListView frame = screen.findViewById(FREEZE_LIST);
        TestApp.until("the freeze frame", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return frame.getAdapter() != null && frame.getAdapter().getCount() > 0;
            }
        });
        assertEquals(View.VISIBLE, frame.getVisibility());
    }

    @Test
    public void reportPageRunsTheStepByStepScanWithReadiness() throws Exception {
        car = CarLink.connected(CarLink.CAR);
        final DiagnosticsActivity screen = open();
        TestApp.until("the first read", shown(screen, PERMANENT_COUNT, "1"));

        screen.findViewById(REPORT_TAB).performClick();
        screen.findViewById(REPORT_START).performClick();
        TestApp.until("the end of the report", shown(screen, REPORT_PROGRESS, "100%"));

        // MIL row: complete, then not complete monitors over both lists. Six are supported; since the
        // codes were cleared CAT is not complete (5 + 1), this driving cycle CAT and EVAP (4 + 2).
        assertEquals(screen.getString(2131558739) + " 9 " + screen.getString(2131558740) + "3",
                text(screen, MIL_SUMMARY));
        assertEquals(screen.getString(2131558738), text(screen, 2131233693));
    }

    @Test
    public void withoutALinkNothingIsReadAndTheListsStayEmpty() throws Exception {
        CarLink.offline();
        DiagnosticsActivity screen = open();

        assertEquals("0", text(screen, STORED_COUNT));
        assertEquals(View.GONE, screen.findViewById(DTC_LIST).getVisibility());
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static BooleanSupplier shown(final android.app.Activity screen, final int id, final String value) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return value.equals(text(screen, id));
            }
        };
    }
}
