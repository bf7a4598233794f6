/*
 * Tests the Tool classes over the app's Settings.db session and MyOpenHelper's upgrade path. Each
 * test inserts beans through a Tool's getOutInstance, reads them back and deletes them by entity,
 * id, time or page, checking that list fields survive storage in order. insertSettingsRow writes
 * the settings row as DataInitializer.initAll does; the vehicle and page tests insert it first.
 * The upgrade test builds a one-table database one version below DaoMaster.SCHEMA_VERSION and
 * opens it with MyOpenHelper.
 */
package telmeno.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diag.decode.PrefsUtil;
import telmeno.logic.DataInitializer;

/**
 * The stores the jobs rest on, through the Tools on the app's own session (MainApplication opens
 * Settings.db with MyOpenHelper), and the upgrade of an older database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The settings row as DataInitializer.initAll writes it. */
    private static void insertSettingsRow() {
        SaveL save = new SaveL();
        // A null id lets the database assign it; in a fresh database the row gets id 1, which the
        // tests read back with getById(1).
        save.setId(null).setSaveThis(true).setSaveDasTool(false).setSavePage(false).setSaveDefault(false)
                .setVehicleNum(-1L).setMemberBuy(0).setComConnectMethodName("").setComConnectMethodAddress("");
        SaveTool.getOutInstance().insertBean(save);
    }

    @Test
    public void aVehicleIsAddedChosenAndDeleted() {
        insertSettingsRow();
        VehicleL car = new VehicleL();
        // Lists are compared element by element after reloading, so list-typed fields must come
        // back in the order stored.
        car.setId(null).setName("Car1").setAllowPids(new ArrayList<>(Arrays.asList(12, 13))).setVin("")
                .setShow(true).setUseInputMode(1);
        car.setCarSystems(new ArrayList<>(Arrays.asList("ECM", "TCM")));
        // After insert, car.getId() holds the stored id, used next as the settings row's vehicle
        // number.
        VehicleTool.getOutInstance().insert(car);

        // WelcomeActivity reads the row with an int id, the other screens with 1L
        SaveL save = SaveTool.getOutInstance().getById(1);
        save.setVehicleNum(car.getId());
        SaveTool.getOutInstance().upDateById(save);

        // Finds the chosen car as the screens do: settings row 1, its vehicleNum, then that
        // vehicle by id.
        VehicleL chosen = VehicleTool.getOutInstance().getById(SaveTool.getOutInstance().getById(1L).getVehicleNum());
        assertEquals("Car1", chosen.getName());
        assertEquals(Arrays.asList(12, 13), chosen.getAllowPids());
        assertEquals(Arrays.asList("ECM", "TCM"), chosen.getCarSystems());

        // After deleteOne, both lookup by id and the full list show nothing left.
        VehicleTool.getOutInstance().deleteOne(chosen);
        assertNull(VehicleTool.getOutInstance().getById(car.getId()));
        assertEquals(0, VehicleTool.getOutInstance().quellAll().size());
    }

    @Test
    public void aFullReportIsSavedListedAndDeletedByItsTime() {
        DiagnoicReportL report = new DiagnoicReportL();
        report.setId(null).setTime("2026-12-15 08:00:00").setVehicleNum(1L).setSaveTime(1L)
                .setCodeOneOne(new ArrayList<>(Arrays.asList("P0300", "P0171")));
        DiagnoicReportTool.getOutInstance().insertBean(report);

        ArrayList<DiagnoicReportL> all = DiagnoicReportTool.getOutInstance().querryAll();
        assertEquals(1, all.size());
        assertEquals(Arrays.asList("P0300", "P0171"), all.get(0).getCodeOneOne());

        // Matches the exact time string given at insert.
        DiagnoicReportTool.getOutInstance().deletaByTime("2026-12-15 08:00:00");
        assertEquals(0, DiagnoicReportTool.getOutInstance().querryAll().size());
    }

    @Test
    public void deletingByTimeTakesOneOfTwoRecordsOfThatSecondAndNothingForAnUnknownTime() {
        // Two records share one time string, down to the second.
        for (int i = 0; i < 2; i++) {
            DiaRecordL record = new DiaRecordL();
            record.setId(null).setTime("2026-12-15 08:00:00").setVehicleNum(1L)
                    .setCodeOne(new ArrayList<>(Arrays.asList("P0101")));
            DiaRecordTool.getOutInstance().insertBean(record);
        }

        // A shared time removes only one of the two: 2 stored, 1 left.
        DiaRecordTool.getOutInstance().deletaByTime("2026-12-15 08:00:00");
        assertEquals(1, DiaRecordTool.getOutInstance().querryAll().size());

        // An unknown time deletes nothing and does not throw; the count stays 1.
        DiaRecordTool.getOutInstance().deletaByTime("2000-01-01 00:00:00");
        assertEquals(1, DiaRecordTool.getOutInstance().querryAll().size());
    }

    @Test
    public void deletingARecordThatIsNoLongerStoredLeavesTheOthers() {
        DiaRecordL record = new DiaRecordL();
        record.setId(null).setTime("2026-12-15 08:00:00").setVehicleNum(1L)
                .setCodeOne(new ArrayList<>(Arrays.asList("P0101")));
        DiaRecordTool.getOutInstance().insertBean(record);

        // getId() + 1 is not stored, so deleting it leaves the one record in place.
        DiaRecordTool.getOutInstance().deleteById(record.getId() + 1);
        assertEquals(1, DiaRecordTool.getOutInstance().querryAll().size());
        DiaRecordTool.getOutInstance().deleteById(record.getId());
        // Deleting an id already removed is accepted without error; the count stays 0.
        DiaRecordTool.getOutInstance().deleteById(record.getId());
        assertEquals(0, DiaRecordTool.getOutInstance().querryAll().size());
    }

    @Test
    public void theSeededDashboardPagesKeepTheirOwnIdsAndADeletedPageTakesItsGauges() {
        insertSettingsRow();
        // Expected to write three pages with distinct ids, checked next.
        DataInitializer.initPages();

        List<PageL> pages = PageTool.getOutInstance().queryAll();
        assertEquals(3, pages.size());
        assertNotEquals(pages.get(0).getId(), pages.get(1).getId());
        assertNotEquals(pages.get(1).getId(), pages.get(2).getId());

        DasL gauge = new DasL();
        gauge.setId(null);
        // Gauge page ids are int while page ids are Long, hence intValue on every use.
        gauge.setPageId(pages.get(2).getId().intValue());
        DasTool.getOutInstance().insertBean(gauge);
        PageTool.getOutInstance().deleteById(pages.get(2).getId());
        // The gauges are deleted by page id in their own call after the page is gone.
        DasTool.getOutInstance().deleteByPageId(pages.get(2).getId().intValue());

        assertEquals(2, PageTool.getOutInstance().queryAll().size());
        assertEquals(0, DasTool.getOutInstance().queryByPageId(pages.get(2).getId().intValue()).size());
    }

    @Test
    public void anUpgradeKeepsTheStoredRowsAndAddsWhatTheOldSchemaLacked() {
        // Holds only VEHICLE_L with two of its columns, at one version below the current schema,
        // so opening it through MyOpenHelper runs the upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE \"VEHICLE_L\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT,\"SHOW\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO \"VEHICLE_L\" (\"NAME\", \"SHOW\") VALUES ('Car1', 1)");
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        DaoSession session = new DaoMaster(new MyOpenHelper(app, "old.db", null).getWritableDb()).newSession();

        List<VehicleL> cars = session.getVehicleLDao().loadAll();
        assertEquals(1, cars.size());
        assertEquals("Car1", cars.get(0).getName());
        // Columns absent from the old table read back as 0 for an int field and null for a list
        // field.
        assertEquals(0, cars.get(0).getMakeInt());
        assertNull(cars.get(0).getCarSystems());
        // The page table exists after the upgrade but is empty.
        assertEquals(0, session.getPageLDao().count());
        // The helper records the version it upgraded to, and a flag for this upgrade, in
        // preferences.
        assertEquals(DaoMaster.SCHEMA_VERSION, PrefsUtil.getPref(app, "updataDBChangeLastVersion", 0));
        assertEquals(1, PrefsUtil.getPref(app, "updataDBonUpgradeOldVer6", 0));
    }
}
