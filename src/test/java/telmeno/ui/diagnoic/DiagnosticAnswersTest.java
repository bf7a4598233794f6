/*
 * Robolectric tests that feed JSON answers straight into DiagnosisDataManager and read back its
 * lists, fields and returned words, with no screen or dongle involved. setUp resets the singletons
 * first, so each test starts from empty lists and unset values.
 */
package telmeno.ui.diagnoic;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmeno.logic.DiagnosisDataManager;
import telmeno.server.TestApp;

/**
 * How the diagnostics screens read the SDK's answers (DiagnosisDataManager.handleResponse and
 * parseTroubleCodes): refusals, missing parts and unsupported functions.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticAnswersTest {

    private DiagnosisDataManager data;

    @Before
    public void setUp() {
        TestApp.resetSingletons();
        data = DiagnosisDataManager.getInstance();
    }

    @Test
    public void codeListsFollowTheirGroupAndAMissingListEmptiesOnlyThatGroup() {
        // The second argument picks the group: 1 fills the stored list and 2 the pending list.
        data.parseTroubleCodes("{\"status\":0,\"codes\":[{\"code\":\"P0301\",\"define\":\"misfire\"}]}", 1);
        data.parseTroubleCodes("{\"status\":0,\"codes\":[{\"code\":\"P0171\",\"define\":\"lean\"}]}", 2);
        // A status-101 answer with no codes for group 2 empties only that group, so the stored
        // code from group 1 survives.
        data.parseTroubleCodes("{\"status\":101}", 2);

        assertEquals(1, data.getStoredCodes().size());
        // Each item keeps its group number as its item, and getShow returns the define text.
        assertEquals(1, data.getStoredCodes().get(0).getItem());
        assertEquals("misfire", data.getStoredCodes().get(0).getShow());
        assertEquals(0, data.getPendingCodes().size());
    }

    @Test
    public void allCodesAreSplitByPositionAndStatusThreeEmptiesThem() {
        // For 302 the codes come as three arrays, taken by position; the third becomes the
        // permanent list, titled by code with item 3.
        data.handleResponse(302, "{\"status\":0,\"codes\":[[{\"code\":\"P0301\",\"define\":\"a\"}],"
                + "[{\"code\":\"P0171\",\"define\":\"b\"}],[{\"code\":\"P0420\",\"define\":\"c\"}]]}");
        assertEquals("P0420", data.getPermanentCodes().get(0).getTitle());
        assertEquals(3, data.getPermanentCodes().get(0).getItem());

        // Status 3 on a 302 answer empties all three lists together.
        data.handleResponse(302, "{\"status\":3}");
        assertEquals(0, data.getStoredCodes().size() + data.getPendingCodes().size() + data.getPermanentCodes().size());
    }

    @Test
    public void unsupportedAndLostLinkAnswersAreNamed() {
        // Status 10 is returned as NoSupport and 300 as disconnectevap; the same words come back
        // for 318 and 317.
        assertEquals("NoSupport", data.handleResponse(311, "{\"status\":10}"));
        assertEquals("disconnectevap", data.handleResponse(311, "{\"status\":300}"));
        assertEquals("NoSupport", data.handleResponse(318, "{\"status\":10}"));
        // An unsupported 318 leaves the VIN as an empty string and the calibration id list empty.
        assertEquals("", data.getVin2());
        assertEquals(0, data.getCalibrationIds().size());
        assertEquals("disconnectevap", data.handleResponse(317, "{\"status\":300}"));
    }

    @Test
    public void evapResultsAreTakenByPidAndAMissingOneStaysUnknown() {
        // A status-0 317 answer returns ok; data entries are matched by pid, so pid 1 sets evap
        // value 1 while pid 2, absent, stays at -1.
        assertEquals("ok", data.handleResponse(317, "{\"status\":0,\"data\":[{\"pid\":1,\"result\":1}]}"));
        assertEquals(1, data.getEvapValue1());
        assertEquals(-1, data.getEvapValue2());
    }

    @Test
    public void clearAnswerIsItsStatus() {
        // For 305 the status number itself comes back as a string, 0 or 4 here.
        assertEquals("0", data.handleResponse(305, "{\"status\":0}"));
        assertEquals("4", data.handleResponse(305, "{\"status\":4}"));
    }
}
