/*
 * Gives query and delete helpers over SpecialAllCarTestLDao through one shared instance. Each call
 * to getOutInstance reloads the static DAO from the application's current DaoSession. The instance
 * methods all use that static DAO, so getOutInstance has to run before any of them is called.
 */
package telmeno.dal;

import telmeno.MainApplication;

import java.util.List;

public class SpecialAllCarTestTool {
    /**
     * Static and set only in getOutInstance, so it stays null until that method has run once.
     */
    private static SpecialAllCarTestLDao sDiaReportDao;
    private static SpecialAllCarTestTool outInstance = new SpecialAllCarTestTool();

    // Returns the shared instance and refreshes the DAO from the current session
    public static SpecialAllCarTestTool getOutInstance() {
        if (outInstance == null) {
            synchronized (SpecialAllCarTestTool.class) {
                if (outInstance == null) {
                    outInstance = new SpecialAllCarTestTool();
                }
            }
        }
        // This line runs on every call, not only the first, so the DAO always comes from whatever
        // session MainApplication holds at that moment.
        sDiaReportDao = MainApplication.getDaoSession().getSpecialAllCarTestLDao();
        return outInstance;
    }

    public void deletaByTime(String time) {
        // One row with this time is deleted, none when no row has it.
        SpecialAllCarTestL diaReport = sDiaReportDao.queryBuilder().where(SpecialAllCarTestLDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (diaReport != null) {
            sDiaReportDao.delete(diaReport);
        }
    }

    public void deleteAll() {
        sDiaReportDao.deleteAll();
    }

    public void deleteById(Long id) {
        // The id is the primary key, so at most one row matches and unique() returns it or null.
        SpecialAllCarTestL diaReport = sDiaReportDao.queryBuilder().where(SpecialAllCarTestLDao.Properties.Id.eq(id)).build().unique();
        if (diaReport != null) {
            sDiaReportDao.delete(diaReport);
        }

    }

    public void deleteOne(SpecialAllCarTestL diaReport) {
        sDiaReportDao.delete(diaReport);
    }

    public SpecialAllCarTestL getByCarNum(Long carNum) {
        // unique() returns null when no row has this vehicle number, and greenDAO's unique()
        // throws if more than one row matches.
        return sDiaReportDao.queryBuilder().where(SpecialAllCarTestLDao.Properties.VehicleNum.eq(carNum)).build().unique();
    }

    public SpecialAllCarTestL getById(Long id) {
        return sDiaReportDao.queryBuilder().where(SpecialAllCarTestLDao.Properties.Id.eq(id)).build().unique();
    }

    public Long getIdByTime(String time) {
        // limit(1) keeps unique() from failing when several rows share the time; without an order
        // clause, which of them comes back is up to SQLite.
        SpecialAllCarTestL diaReport = sDiaReportDao.queryBuilder().where(SpecialAllCarTestLDao.Properties.Time.eq(time)).limit(1).build().unique();
        if (diaReport != null) {
            return diaReport.getId();
        }
        // No match returns -1L rather than null, so callers have to test for -1.
        return -1L;
    }


    public void insertBean(SpecialAllCarTestL bl) {
        // A null id on bl lets SQLite assign one, which the DAO then writes back into bl.
        sDiaReportDao.insert(bl);
    }

    public List<SpecialAllCarTestL> querryAll() {
        return sDiaReportDao.loadAll();

    }

}
