/*
 * Checks DataInitializer.initAll against a fresh database and against one it has already filled.
 * The first test asserts that settings row 1 is absent before the call and holds its defaults
 * after, with pages and gauges present. The second test changes one setting and counts the pages
 * and gauges, runs initAll again, and expects all three unchanged.
 */
package telmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmeno.dal.DasTool;
import telmeno.dal.PageTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.server.TestApp;

/**
 * The first-start seeding every screen relies on (DataInitializer.initAll, run by
 * SpecialVehicleHomeActivity): the settings row, dashboard pages and gauges, and a second start
 * that keeps what the user changed.
 */
@RunWith(RobolectricTestRunner.class)
public class DataInitializerTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Cleared before the activity is built, so no singleton holds an earlier test's
        // Application.
        TestApp.resetSingletons();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void firstStartSeedsTheSettingsRowPagesAndGauges() {
        // Shows the database starts without row 1, so the values checked below come from initAll.
        assertFalse(SaveTool.getOutInstance().isSaveById(1L));

        new DataInitializer().initAll(activity);

        assertTrue(SaveTool.getOutInstance().isSaveById(1L));
        SaveL save = SaveTool.getOutInstance().getById(1L);
        assertEquals(0, save.getMemberBuy());
        // -1 here means the settings row points at no vehicle yet.
        assertEquals(-1L, (long) save.getVehicleNum());
        assertEquals(1, save.getObdMainItemSort());
        // Eleven entries in the default item order.
        assertEquals(11, save.getObdItemSort().size());
        assertFalse(PageTool.getOutInstance().queryAll().isEmpty());
        assertFalse(DasTool.getOutInstance().queryAll().isEmpty());
    }

    @Test
    public void aLaterStartKeepsWhatIsAlreadyStored() {
        new DataInitializer().initAll(activity);
        SaveL save = SaveTool.getOutInstance().getById(1L);
        // The value differs from the seeded 0, so an overwrite on the second run would show.
        save.setMemberBuy(2);
        SaveTool.getOutInstance().upDateById(save);
        int pages = PageTool.getOutInstance().queryAll().size();
        int gauges = DasTool.getOutInstance().queryAll().size();

        new DataInitializer().initAll(activity);

        assertEquals(2, SaveTool.getOutInstance().getById(1L).getMemberBuy());
        assertEquals(pages, PageTool.getOutInstance().queryAll().size());
        assertEquals(gauges, DasTool.getOutInstance().queryAll().size());
    }
}
