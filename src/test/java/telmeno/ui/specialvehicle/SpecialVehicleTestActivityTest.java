package telmeno.ui.specialvehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeno.sdk.SdkBehindLicence;
import com.telmeno.sim.SimulatedDongle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import telmeno.dal.BeanSpecialVehicleCommon;
import app.diag.decode.PrefsUtil;
import telmeno.server.StubServer;
import telmeno.server.TestApp;

/**
 * The maker-level session screen as SpecialMaintenanceAty opens it for a VW dongle (3610): it starts
 * the session with run(501) and then shows the pages the native core asks for; a tapped live-data
 * row is charted.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialVehicleTestActivityTest {

    /** Pages that resetViews hides: the menu page (1001) and the version page (1000). */
    private static final int MENU_PAGE = 2131233212;
    private static final int VERSION_PAGE = 2131233420;
    /** The menu list of the menu page (menu types 0 and 7). */
    private static final int MENU_LIST = 2131233320;
    /** The system scan page (1006), its module list and its progress text. */
    private static final int SCAN_PAGE = 2131233387;
    private static final int SCAN_LIST = 2131233404;
    private static final int SCAN_PROGRESS = 2131233412;
    /** The search-list page (1018): the search field, its edit, the first tab's and the whole list. */
    private static final int SEARCH_FIELD = 2131233151;
    private static final int SEARCH_EDIT = 2131233152;
    private static final int SEARCH_FIRST_LIST = 2131233154;
    private static final int SEARCH_RESULT_LIST = 2131233162;
    /** The menu page's first sub-option button and its text (menu type 2). */
    private static final int SUB_OPTION_FIRST = 2131233355;
    private static final int SUB_OPTION_FIRST_TEXT = 2131233362;
    /** The live-data page's list (1002). */
    private static final int LIVE_DATA_LIST = 2131233443;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.resetSingletons();
    }

    @Test
    public void opensWaitingForTheSession() {
        SpecialVehicleTestActivity activity = open();

        assertFalse(activity.isFinishing());
        // The SDK is not initialised (the licence check refuses), so 501 is answered with status
        // 101 and no page comes: every page stays hidden and the loading dialog waits.
        assertEquals(View.GONE, activity.findViewById(MENU_PAGE).getVisibility());
        assertEquals(View.GONE, activity.findViewById(VERSION_PAGE).getVisibility());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());
    }

    @Test
    public void menuRequestFillsTheMenuList() throws Exception {
        SpecialVehicleTestActivity activity = open();

        // The native core hands a UI request to the SDK's core callback; the SDK posts it to the
        // request listener that the screen registered in onResume.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1001,\"TT\":\"Service reset\",\"CS\":1,\"WU\":false,\"IS\":["
                + "{\"ID\":1,\"LB\":\"Oil service reset\",\"MenuTypeId\":0},"
                + "{\"ID\":2,\"LB\":\"Inspection reset\",\"MenuTypeId\":0},"
                + "{\"ID\":3,\"LB\":\"Brake pad reset\",\"MenuTypeId\":0}]}}");

        assertEquals(View.VISIBLE, activity.findViewById(MENU_PAGE).getVisibility());
        ListView menu = activity.findViewById(MENU_LIST);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ListAdapter adapter = menu.getAdapter();
        assertNotNull(adapter);
        assertEquals(3, adapter.getCount());
        assertEquals("Inspection reset",
                ((BeanSpecialVehicleCommon.DATABean.ISBean) adapter.getItem(1)).getLB());
        // The page replaces the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanRequestShowsTheScanPage() throws Exception {
        SpecialVehicleTestActivity activity = open();

        // A whole-car scan in progress: the first of two systems is scanned, the second is not.
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1006,\"TT\":\"System scan\",\"CS\":2,\"WU\":false,\"IDX\":1,\"CNT\":2,"
                + "\"BS\":[{\"LB\":\"Stop\",\"EN\":true},{\"LB\":\"Pause\",\"EN\":false},{\"LB\":\"Report\",\"EN\":false}],"
                + "\"IS\":[{\"ID\":1,\"LB\":\"Engine\",\"CurSysState\":1},"
                + "{\"ID\":2,\"LB\":\"ABS\",\"CurSysState\":0}]}}");

        assertEquals(View.VISIBLE, activity.findViewById(SCAN_PAGE).getVisibility());
        assertEquals(View.GONE, activity.findViewById(MENU_PAGE).getVisibility());
        ListView modules = activity.findViewById(SCAN_LIST);
        assertEquals(2, modules.getAdapter().getCount());
        // While a system is unscanned the page shows the progress as index/count.
        assertEquals("1/2", ((TextView) activity.findViewById(SCAN_PROGRESS)).getText().toString());
    }

    @Test
    public void searchFiltersTheWholeListUntilTheTextIsCleared() throws Exception {
        SpecialVehicleTestActivity activity = open();
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":1018,\"TT\":\"Coding\",\"CS\":1,\"WU\":false,\"IS\":["
                + "{\"LB\":\"Engine\",\"IS\":[{\"ID\":1,\"LB\":\"Idle speed\"},{\"ID\":2,\"LB\":\"Start stop\"}]},"
                + "{\"LB\":\"Body\",\"IS\":[{\"ID\":3,\"LB\":\"Door lock SPEED\"}]},"
                + "{\"LB\":\"Light\",\"IS\":[]},{\"LB\":\"Comfort\",\"IS\":[]}]}}");
        ListView first = activity.findViewById(SEARCH_FIRST_LIST);
        ListView all = activity.findViewById(SEARCH_RESULT_LIST);
        assertEquals(2, first.getAdapter().getCount());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertNull(activity.findViewById(SEARCH_FIELD).getBackground());

        // Typing searches every group, case aside, and marks the search field instead of a tab.
        EditText search = activity.findViewById(SEARCH_EDIT);
        assertTrue(search.requestFocus());
        search.setText("speed");
        assertEquals(2, all.getAdapter().getCount());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        assertNotNull(activity.findViewById(SEARCH_FIELD).getBackground());

        // Clearing the text goes back to the first tab.
        search.setText("");
        assertEquals(View.VISIBLE, first.getVisibility());
        assertNull(activity.findViewById(SEARCH_FIELD).getBackground());
    }

    @Test
    public void tappedLiveDataRowChartsThatItemsValues() throws Exception {
        SpecialVehicleTestActivity activity = open();
        String frame = "{\"DATA\":{\"UT\":1002,\"TT\":\"Live data\",\"DSTypeItems\":[],\"IS\":["
                + "{\"ID\":1,\"LB\":\"Engine speed\",\"VA\":\"%s\",\"UNT\":\"rpm\"},"
                + "{\"ID\":2,\"LB\":\"Coolant\",\"VA\":\"%s\",\"UNT\":\"\\u0007\"}]}}";
        SdkBehindLicence.coreRequest(String.format(frame, "800", "20"));
        ((ListView) activity.findViewById(LIVE_DATA_LIST)).performItemClick(null, 1, 1);

        SdkBehindLicence.coreRequest(String.format(frame, "812", "85"));
        assertEquals("Coolant", ((TextView) activity.findViewById(com.pelleto.dato.R.id.value_text)).getText().toString());
        assertEquals("85℃", ((TextView) activity.findViewById(com.pelleto.dato.R.id.max_text)).getText().toString());
    }

    @Test
    public void lostDongleGreysTheMenuOptionsAndOffersARetry() throws Exception {
        // The app's first-start data (SaveL row 1, which linking a car updates), then the dongle.
        telmeno.ui.LiveScreens.seeded();
        SimulatedDongle dongle = SdkBehindLicence.dongleReady(app);
        SdkBehindLicence.vehicleLinked(app, dongle);
        SpecialVehicleTestActivity activity = open();
        SdkBehindLicence sdk = SdkBehindLicence.app();

        dongle.dropLink();

        assertEquals(0, sdk.await(203, 3000).getInt("status"));
        ShadowLooper.idleMainLooper();
        int grey = app.getResources().getColor(2131034170);
        assertEquals(grey, ((TextView) activity.findViewById(SUB_OPTION_FIRST_TEXT)).getCurrentTextColor());
        assertNotNull(activity.findViewById(SUB_OPTION_FIRST).getBackground());
        // The screen is in front, so the retry dialog shows at once.
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.pelleto.dato.R.id.tv_title);
        assertEquals(app.getString(com.pelleto.dato.R.string.connecting_wifi_through_failed), title.getText().toString());
    }

    @Test
    public void codingIsBackedUpOnTheServerAndFetchedBackForTheSameSystem() throws Exception {
        StubServer server = StubServer.start();
        SpecialVehicleTestActivity activity = open();
        String coding = "\"CARVIN\":\"WVWZZZ1KZAW000001\",\"SysDentInfo\":\"09-5K0937087\"";
        String kept = "WVWZZZ1KZAW000001" + "09-5K0937087";

        // 2004: before coding, the original coding of the system is kept and backed up (cmd 501).
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":2004," + coding + ",\"CodingData\":\"0A1B2C\"}}");
        TestApp.await(() -> !server.requests(501).isEmpty(), 10000);
        assertEquals("0A1B2C", server.requests(501).get(0).params.get("info").getAsString());
        assertEquals("0A1B2C", PrefsUtil.getPref(activity, kept, ""));

        // 2005 with no local copy: the backup is fetched (cmd 502) and kept again.
        PrefsUtil.putPref(activity, kept, "");
        SdkBehindLicence.coreRequest("{\"DATA\":{\"UT\":2005," + coding + "}}");
        TestApp.await(() -> "0A1B2C".equals(PrefsUtil.getPref(activity, kept, "")), 10000);
        assertEquals("WVWZZZ1KZAW000001", server.requests(502).get(0).params.get("vin").getAsString());
    }

    private SpecialVehicleTestActivity open() {
        // SpecialMaintenanceAty, first test entry, dongle "3610---".
        Intent intent = new Intent(app, SpecialVehicleTestActivity.class);
        intent.putExtra("carname", "VW");
        intent.putExtra("funtype", 1);
        SpecialVehicleTestActivity activity = Robolectric.buildActivity(SpecialVehicleTestActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

}
